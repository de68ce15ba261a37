// Stand-in for Flutter's BinaryMessenger/BasicMessageChannel reply (io.flutter.plugin.common), an obfuscated class that also
// serves as a two-value holder and as a picker permission callback: only the members this app uses.
package io.flutter.embedding.engine.systemchannels;

import app.picker.handler.PictureSelectorFragment;

import imagepicker.PermissionResultCallback;

public class OooOo00_2 implements PermissionResultCallback {
   public final int kind;
   public Object first;
   public Object second;

   public OooOo00_2(int kind, boolean flag) {
      this.kind = kind;
   }

   /** Kind 9: permission callback for a picker fragment (first) asking for the permissions in second. */
   public OooOo00_2(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /** Answers the message; subclasses forward the answer, this base drops it. */
   public void reply(Object value) {
   }

   /** The fragment checks the permissions again and launches the picker or cancels. */
   @Override
   public void onGranted() {
      ((PictureSelectorFragment) first).onPermissionsResult((String[]) second);
   }

   @Override
   public void onDenied() {
      ((PictureSelectorFragment) first).onPermissionsResult((String[]) second);
   }
}
