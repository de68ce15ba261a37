// Stand-in for image_picker_android's ImagePickerPlugin and its delegate (io.flutter.plugins.imagepicker): picks through the system picker and answers the picked files copied into the cache.
package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import androidx.appcompat.widget.o0O0o0;

import imagepicker.ImagePickerHelper;

import io.flutter.plugin.common.Result;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import plugin.ActivityResultListener;

public final class ImagePickerPlugin implements ImagePickerApi, ActivityResultListener {
   public static final int REQUEST_CODE = 2342;

   private final Activity activity;
   private Result pending;

   /** Joins the activity binding's result listeners. */
   @SuppressWarnings("unchecked")
   public ImagePickerPlugin(o0O0o0 binding) {
      this.activity = (Activity) binding.OooO00o;
      ((HashSet<Object>) binding.OooO0OO).add(this);
   }

   public void pickImages(Object source, Object options, Object generalOptions, Result result) {
      pick(new Intent().setType("image/*"), generalOptions, result);
   }

   public void pickVideos(Object source, Object options, Object generalOptions, Result result) {
      pick(new Intent().setType("video/*"), generalOptions, result);
   }

   public void pickMedia(Object mediaSelectionOptions, Object generalOptions, Result result) {
      pick(new Intent().setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"}), generalOptions, result);
   }

   /** generalOptions is null or the GeneralOptions fields [allowMultiple, usePhotoPicker, limit]. */
   private void pick(Intent intent, Object generalOptions, Result result) {
      pending = result;
      boolean multiple = generalOptions != null && Boolean.TRUE.equals(((List<?>) generalOptions).get(0));
      activity.startActivityForResult(intent.setAction(Intent.ACTION_GET_CONTENT).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple), REQUEST_CODE);
   }

   public Object retrieveLostResults() {
      return null;
   }

   /** Answers the pending pick with the cache copies of the picked files; a cancel answers an empty list. */
   @Override
   public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode != REQUEST_CODE) {
         return false;
      }
      List<String> paths = new ArrayList<>();
      if (resultCode == Activity.RESULT_OK && data != null) {
         ClipData clip = data.getClipData();
         for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            paths.add(ImagePickerHelper.copyUriToCache(activity, clip.getItemAt(i).getUri()));
         }
         if (clip == null && data.getData() != null) {
            paths.add(ImagePickerHelper.copyUriToCache(activity, data.getData()));
         }
      }
      pending.success(paths);
      pending = null;
      return true;
   }
}
