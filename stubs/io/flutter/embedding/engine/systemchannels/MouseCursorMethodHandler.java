// Stand-in for Flutter's MouseCursorChannel.MouseCursorMethodHandler (io.flutter.embedding.engine.systemchannels): only the member this app calls.
package io.flutter.embedding.engine.systemchannels;

public interface MouseCursorMethodHandler {
   /** Shows the system cursor of the given kind. */
   void activateSystemCursor(String kind);
}
