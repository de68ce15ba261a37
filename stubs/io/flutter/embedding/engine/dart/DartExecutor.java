// Stand-in for Flutter's DartExecutor (io.flutter.embedding.engine.dart): the messenger system channels are bound to;
// delivers messages like the plain messenger it extends.
package io.flutter.embedding.engine.dart;

public class DartExecutor extends io.flutter.plugin.common.BinaryMessenger {
}
