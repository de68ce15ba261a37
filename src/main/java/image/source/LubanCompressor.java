/*
 * Turns an image source into a file: compressFile resolves the source to a filesystem path, picks
 * a target file in the disk cache, and either compresses into it or returns the original.
 * handleMessage forwards each result posted to a Handler, the output path or null on failure, to
 * the holder in channel. cacheDir is filled lazily on first need and reused afterwards.
 */
package image.source;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.o000O000_2;

import io.flutter.embedding.engine.systemchannels.ValueHolder;

import java.io.File;
import java.io.IOException;

import app.flags.ApkLibraryUtils;
import app.flags.GifDrawableEncoder;
import app.util.FileNameUtils;

import top.zibin.luban.Checker;

public final class LubanCompressor implements Handler.Callback {
  public GifDrawableEncoder pathRule;
  public Handler handler;
  public String cacheDir;
  public ApkLibraryUtils compressConfig;

  public int minSize;
  public ValueHolder channel;

  /**
   * Returns luban_disk_cache under the external cache directory, creating it if needed; null when
   * there is no external cache or the directory can't be made.
   */
  public static File createDiskCacheDir(Context context) {
    File cacheDir = context.getExternalCacheDir();
    if (cacheDir != null) {
      File result = new File(cacheDir, "luban_disk_cache");
      if (result.mkdirs() || result.exists() && result.isDirectory()) {
        return result;
      }
    } else {
      Log.isLoggable("Luban", Log.ERROR);
    }

    // default dir created failed
    return null;
  }

  public final File compressFile(Context context, SourceInfo source) throws IOException {
    Checker checker = Checker.SINGLE;

    String extSuffix = checker.extSuffix(source);
    // Default target name is millis and a random 0 to 999 joined with no separator, so millis 5000
    // and random 42 give 500042.jpg when the checker finds no suffix.
    File result = new File((TextUtils.isEmpty(cacheDir) ? cacheDir = createDiskCacheDir(context).getAbsolutePath() : cacheDir) + "/"
            + System.currentTimeMillis()
            + ((int) (Math.random() * 1000))
            + (TextUtils.isEmpty(extSuffix) ? ".jpg" : extSuffix));

    String sourcePath;
    // Content URIs are mapped back to a file path according to their document provider; anything
    // unresolved becomes an empty path.
    if (Checker.isContent(source.getPath())) {
      Uri uri = Uri.parse(source.getPath());
      Context ctx = context.getApplicationContext();
      if (DocumentsContract.isDocumentUri(ctx, uri)) {
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
          String[] split = DocumentsContract.getDocumentId(uri).split(":");

          // Ids look like primary:DCIM/a.jpg; only the primary volume maps, to the app pictures
          // directory from Q on, else to the shared storage root.
          sourcePath = "primary".equalsIgnoreCase(split[0])
                  ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                  ? (ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + split[1])
                  : (Environment.getExternalStorageDirectory() + "/" + split[1]))
                  : "";
        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
          String id = DocumentsContract.getDocumentId(uri);
          // The numeric download id is appended to the public downloads URI, whose data column
          // gives the path.
          uri =
                  ContentUris.withAppendedId(
                          Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
          sourcePath = com.bumptech.glide.OooO0OO_2.getDataColumn(ctx, uri, null, null);
        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
          String[] split = DocumentsContract.getDocumentId(uri).split(":");
          String type = split[0];
          Uri contentUri = null;
          if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
          }
          String selection = "_id=?";
          String[] selectionArgs = new String[] {split[1]};
          // A type other than image, video or audio leaves contentUri null for this query.
          sourcePath = com.bumptech.glide.OooO0OO_2.getDataColumn(ctx, contentUri, selection, selectionArgs);
        } else {
          sourcePath = "";
        }
      } else if ("content".equalsIgnoreCase(uri.getScheme())) {
        sourcePath =
                "com.google.android.apps.photos.content".equals(uri.getAuthority())
                        ? uri.getLastPathSegment()
                        : com.bumptech.glide.OooO0OO_2.getDataColumn(ctx, uri, null, null);
      } else if ("file".equalsIgnoreCase(uri.getScheme())) {
        sourcePath = uri.getPath();
      } else {
        sourcePath = "";
      }
    } else {
      sourcePath = source.getPath();
    }


    // With a config set, the target becomes a CMP_ name keeping the source extension, so /a/b.png
    // gives .png and a dotless path gives .jpg.
    if (compressConfig != null){
      String extension;
      int i = sourcePath.lastIndexOf(".");
      if (i != -1){
        extension = sourcePath.substring(i);
      } else {
        extension = ".jpg";
      }

      String newFileName = FileNameUtils.createFileName("CMP_") + extension;
      if (TextUtils.isEmpty(cacheDir)) {
        cacheDir = createDiskCacheDir(context).getAbsolutePath();
      }
      result = new File(cacheDir + "/" + newFileName);
    }

    // With pathRule set, GIFs and sources below the minSize threshold come back unchanged; without
    // it, anything needing compression, GIFs included, is compressed into result.
    return pathRule != null
            ? (sourcePath.endsWith(".gif") || !checker.needCompress(minSize, sourcePath)
            ? new File(sourcePath)
            : new o000O000_2(source, result).compress())
            : (checker.needCompress(minSize, sourcePath)
            ? new o000O000_2(source, result).compress()
            : new File(sourcePath));
  }

  @Override
  public final boolean handleMessage(Message message) {
    // what 0 carries the output File in obj and what 2 a Throwable; both read the source key from
    // the message data.
    switch (message.what) {
      case 0:
        if (channel != null){
          String source = message.getData().getString("source");
          File file = (File) message.obj;
          ((top.zibin.luban.io.OooO00o_2) channel.value).putCompressResult(source, file.getAbsolutePath());
        }
        break;
      case 1:break;
      case 2:
        if (channel != null){
          String source = message.getData().getString("source");
          Throwable error = (Throwable) message.obj;
          ((top.zibin.luban.io.OooO00o_2) channel.value).putCompressResult(source, null);
        }
        break;
    }
    // Returning false lets the Handler's own handleMessage run afterwards too.
    return false;
  }
}
