// Stand-in for Flutter's BinaryMessenger/BasicMessageChannel reply (io.flutter.plugin.common), an obfuscated class that also
// serves as a two-value holder and as a picker permission callback: only the members this app uses.
package io.flutter.embedding.engine.systemchannels;

import app.picker.handler.PictureSelectorFragment;

import imagepicker.PermissionResultCallback;

public class OooOo00_2 implements PermissionResultCallback {
   public final int kind;
   public Object OooO0O0_3;
   public Object OooO0OO;

   public OooOo00_2(int kind, boolean flag) {
      this.kind = kind;
   }

   /** Kind 9: permission callback for a picker fragment (first) asking for the permissions in second. */
   public OooOo00_2(Object first, int kind, Object second) {
      this.kind = kind;
      this.OooO0O0_3 = first;
      this.OooO0OO = second;
   }

   /** reply: answers the message; subclasses forward the answer, this base drops it. */
   public void OooOO0o(Object value) {
   }

   /** The fragment checks the permissions again and launches the picker or cancels. */
   @Override
   public void onGranted() {
      ((PictureSelectorFragment) OooO0O0_3).onPermissionsResult((String[]) OooO0OO);
   }

   @Override
   public void onDenied() {
      ((PictureSelectorFragment) OooO0O0_3).onPermissionsResult((String[]) OooO0OO);
   }
}
