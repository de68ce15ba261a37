// Stand-in for Flutter's JNI bridge (io.flutter.embedding.engine): only the members this app calls.
package io.flutter.embedding.engine;

public class FlutterJNI {
}
