// Stand-in for the image_picker_android Pigeon ImagePickerApi (io.flutter.plugins.imagepicker): the calls its channels serve.
package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.Result;

public interface ImagePickerApi {
   /** Answers the picked paths through result. */
   void pickImages(Object source, Object options, Object generalOptions, Result result);

   void pickVideos(Object source, Object options, Object generalOptions, Result result);

   void pickMedia(Object mediaSelectionOptions, Object generalOptions, Result result);

   /** The result of a pick lost when the activity was destroyed, or null. */
   Object retrieveLostResults();
}
