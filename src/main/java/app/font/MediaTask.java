/*
 * Runs one of several media jobs picked by kind: posting a font request result to a handler,
 * updating alert dialog scroll indicators, showing a video's first frame in an ImageView, writing
 * picked image bytes to a file and compressing it, dispatching a request under a shared lock, and
 * compressing an image source while reporting through a handler. Kind 4 chains into kind 3 by
 * posting a new task to the main looper with itself as target, so kind 3 reads the compressor and
 * callback from the kind 4 task. Each slot must hold the type its kind casts it to, or run throws
 * ClassCastException.
 */
package app.font;

import app.bridge.PigeonChannels;
import app.picker.PickResultCallback;

import compress.Compressor;
import compress.PathProvider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;

import com.bumptech.glide.Glide;
import com.leeson.image_pickers.activitys.PhotosActivity;

import io.flutter.plugin.common.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import photos.ActivityHolder;

import images.ImageSaver;
import images.PickResult;

import dispatch.Dispatcher;
import dispatch.Request;

import image.source.ImageSource;
import image.source.LubanCompressor;
import image.source.SourceInfo;

/**
 * Runnable whose work is picked by {@code kind}; the three object slots hold
 * the receiver and arguments of that work.
 */
public final class MediaTask implements Runnable {
  /**
   * Fixed once constructed; values 0 to 5 select specific jobs, and any other value runs the
   * image-source compression branch.
   */
  public final int kind;
  public Object target;
  public Object first;
  public Object second;

  public MediaTask() {
     kind = 0;
  }

  @Override
  public final void run() {
     switch (kind) {
        case 0:
           {
              Object result = null;
              try {
                // Any exception from the call is swallowed, so a null result is still posted.
                result = ((FontRequestCallable) first).call();
              }
              catch (Exception e){}
              TaskRunnable runnable = new TaskRunnable((ResultConsumer) second, 1, result);
              ((Handler) target).post(runnable);
              return;
           }
        case 1:
           AlertController.manageScrollIndicators(((AlertController) target).mScrollView, (View) first, (View) second);
           return;
        case 2:
           {
              MediaMetadataRetriever retriever = new MediaMetadataRetriever();
              String path = (String) first;
              // The prefix test also matches https URLs.
              boolean remote = path.startsWith("http");
              ImageView view = (ImageView) second;
              if (remote) {
                 // remote videos cache their first frame as a png named after the url
                 String fileName = PigeonChannels.appendAndBuild(new StringBuilder(),
                         path.substring(path.lastIndexOf("/") + 1).replaceAll("\\.", "_"), ".png");
                 ActivityHolder holder;
                 PathProvider pathProvider = new PathProvider(6, (holder = (ActivityHolder) target).activity);
                 File file2 = new File(pathProvider.getDirectory(), fileName);
                 // A frame already on disk is loaded with Glide, skipping the remote fetch.
                 if (file2.exists()) {
                    PhotosActivity activity = holder.activity;
                    Glide.get(activity).requestManagerRetriever.get(activity).as(Drawable.class).load(file2)
                            .into(view);
                 } else {
                    try {
                       retriever.setDataSource(path, new HashMap());
                       Bitmap bitmap = retriever.getFrameAtTime();
                       view.setImageBitmap(bitmap);
                       // Saving the frame makes the next call with the same URL take the cached
                       // branch.
                       ImageSaver.saveBitmap(pathProvider.getDirectory(), fileName, bitmap);
                       retriever.release();
                    } catch (Exception exception) {
                       exception.printStackTrace();
                    }
                 }
              } else {
                 try {
                    retriever.setDataSource(path);
                    view.setImageBitmap(retriever.getFrameAtTime());
                    retriever.release();
                 } catch (Exception exception) {
                    exception.printStackTrace();
                 }
              }
              return;
           }
        case 3:
           {
              // Target is the kind 4 task that posted this one; its target is the Compressor and
              // its second slot the callback.
              MediaTask parent = (MediaTask) target;
              Compressor compressor = (Compressor) parent.target;
              File file = (File) first;
              PickResult result = compressor.compress(file.getAbsolutePath(), (String) second);
              // The compressed path goes to removeStale before being replaced, so the callback
              // receives the path of the file written by kind 4.
              compressor.removeStale(result.path);
              result.path = file.getAbsolutePath();
              ((PickResultCallback) parent.second).onSuccess(result);
              return;
           }
        case 4:
           {
              byte[] bytes = (byte[]) first;
              Compressor compressor = (Compressor) target;
              try {
                 BitmapFactory.Options options = new BitmapFactory.Options();
                 // Decode byte array in bounds mode
                 // (Pixel data not allocated; cheaper decoding)
                 options.inJustDecodeBounds = true;
                 options.inSampleSize = 3;
                 BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                 // For bytes the decoder cannot read, outMimeType is null, so contains throws and
                 // the catch branch reports the error.
                 String _mime = options.outMimeType;
                 File f2 = new File(compressor.pathProvider.getDirectory());
                 if (!f2.exists()) {
                   f2.mkdirs();
                 }
                 // GIF data keeps a .gif name and all other formats are saved as .png, under a
                 // name made of the current time in milliseconds.
                 String extension = _mime.contains("gif") ? ".gif" : ".png";
                 String _target = System.currentTimeMillis() + extension;
                 File f3 = new File(f2, _target);
                 // convert byte array to file
                 boolean appendMode = false;
                 // Append mode is off, so any existing file of that name is overwritten.
                 FileOutputStream fos = new FileOutputStream(f3, appendMode);
                 fos.write(bytes, 0, bytes.length);
                 fos.flush();
                 fos.close();
                 // Compression continues on the main thread in a kind 3 task that receives this
                 // task as parent, the new file and its name.
                 new Handler(compressor.context.getMainLooper()).post(new MediaTask(this, f3, _target, 3));
              } catch (Exception e) {
                 e.printStackTrace();
                 new Handler(compressor.context.getMainLooper()).post(new TaskRunnable(this, e, 9, false));
              }
              return;
           }
        case 5:
           // Dispatch runs under the shared Dispatcher lock; success is reported only after the
           // lock is released.
           synchronized (Dispatcher.lock) {
              Dispatcher.dispatch((Dispatcher) target, (Request) first);
           }
           ((Result) second).success(null);
           return;
        default:
           {
              ImageSource source = (ImageSource) second;
              LubanCompressor compressor = (LubanCompressor) target;
              try {
                Handler h2 = compressor.handler;
                // Message 1 is sent before compression starts; message 0 carries the file, size
                // and source path on success, and message 2 carries size and path on failure.
                h2.sendMessage(h2.obtainMessage(1));
                Context context = (Context) first;
                File file;
                try {
                  file = compressor.compressFile(context, source);
                } finally {
                  source.release();
                }
                Message message = compressor.handler.obtainMessage(0);
                message.arg1 = source.getSize();
                message.obj = file;
                Bundle bundle = new Bundle();
                bundle.putString("source", source.getPath());
                message.setData(bundle);
                compressor.handler.sendMessage(message);
              } catch (Exception localException2) {
                Message message = compressor.handler.obtainMessage(2);
                message.arg1 = source.getSize();
                Bundle bundle = new Bundle();
                bundle.putString("source", source.getPath());
                message.setData(bundle);
                compressor.handler.sendMessage(message);
              }
              return;
           }
     }
  }

  public MediaTask(Object target, Object first, Object second, int kind) {
     this.kind = kind;
     this.target = target;
     this.first = first;
     this.second = second;
  }
}
