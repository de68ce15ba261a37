/*
 * Flutter plugin that answers "getPlatformVersion" on the "flutter_color_plugin" channel with the
 * Android release string and reports every other method as not implemented.
 */
package app.flutter.color

import android.os.Build

import io.flutter.plugin.common.BinaryMessenger
import app.messaging.MethodCall
import app.messaging.MethodCallHandler
import channel.Compressor as MethodChannel
import app.lifecycle.FlutterPlugin
import app.plugin.PluginBinding

import io.flutter.plugin.common.Result

/** FlutterColorPlugin */
class FlutterColorPlugin : FlutterPlugin, MethodCallHandler {
    lateinit var channel: MethodChannel

    override fun onDetachedFromEngine(binding: PluginBinding) {
        // channel is lateinit, so detaching before onAttachedToEngine has run throws.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToEngine(flutterPluginBinding: PluginBinding) {
        // The Dart side must open a channel with this same name to reach the handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger as BinaryMessenger, "flutter_color_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            // For example "Android 14".
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            result.notImplemented()
        }
    }
}
