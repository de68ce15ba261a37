// Stand-in for Flutter's MouseCursorChannel.MouseCursorMethodHandler (io.flutter.plugin.mouse): only the member this app calls.
package io.flutter.plugin.mouse;

public interface OooO00o_2 {
   /** activateSystemCursor: shows the system cursor of the given kind. */
   void OooO00o(String kind);
}
