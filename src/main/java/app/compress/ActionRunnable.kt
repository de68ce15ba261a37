/*
 * Runs one deferred task chosen by kind, casting the three captured arguments to the types that
 * branch expects. Kind 0 looks up the emoji font provider config and delivers a result to it. Kind
 * 1 finishes a fragment view transition and then reports animation completion. Kind 2 synthesizes
 * a key event. Every other kind forwards a web resource request to a client's api.
 */
package app.compress

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentAnimation
import androidx.fragment.app.AnimationCompleteCallback
import app.emoji.EmojiFontRequest
import app.fonts.FailureCallback
import app.fonts.FontProviderLookup
import io.flutter.embedding.android.KeyPair
import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.plugins.webviewflutter.EmptyCallback
import io.flutter.plugins.webviewflutter.WebViewClientCompatImpl
import io.flutter.plugins.webviewflutter.WebViewClientImpl
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several deferred tasks, chosen by kind, on the three captured arguments.
class ActionRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Any kind other than 0 to 3 falls to the last branch, so its arguments must match that
        // branch's types. A mismatch throws ClassCastException rather than being skipped.
        when (kind) {
            0 -> {
                val request = first as EmojiFontRequest
                val callback = second as FailureCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A null config is turned into an exception so it takes the same catch path as
                    // any other failure.
                    val lookup = FontProviderLookup.createConfig(request.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val state = lookup.loader as ProviderState
                    // The executor is assigned under the state's lock, so code that reads it under
                    // the same lock sees the new value.
                    synchronized(state.lock) {
                        state.executor = executor
                    }
                    val result = lookup.loader as ResultCallback
                    result.onResult(PictureCropHost(callback, executor))
                } catch (throwable: Throwable) {
                    // Every failure in this branch is reported to the callback, including the
                    // missing provider and a failed cast.
                    callback.onFailure(throwable)
                    // The executor is shut down after a failure, so it is not left running once
                    // the load has failed.
                    executor.shutdown()
                }
            }

            1 -> {
                val container = first as ViewGroup
                val view = second as View
                val fragment = third as FragmentAnimation
                // The view's transition is ended before the completion callback runs, so the
                // callback sees the container with that transition already finished.
                container.endViewTransition(view)
                val callback = fragment.completion.callback as AnimationCompleteCallback
                callback.onAnimationComplete(fragment)
            }

            2 -> {
                val view = first as KeyEmbedderResponder
                val keyboard = second as KeyPair
                val event = third as KeyEvent
                // The synthesized event reuses the triggering KeyEvent's time rather than the
                // current time.
                view.synthesizeEvent(false, keyboard.logicalKey, keyboard.physicalKey, event.eventTime)
            }

            3 -> {
                val listener = first as WebViewClientCompatImpl
                val webView = second as WebView
                val request = third as WebResourceRequest
                // Kind 3 and the last branch differ only in the listener type and the value passed
                // to EmptyCallback (2 versus 3).
                val callback = EmptyCallback(2)
                listener.api.requestLoading(listener, webView, request, callback)
            }

            else -> {
                val notifier = first as WebViewClientImpl
                val webView = second as WebView
                val request = third as WebResourceRequest
                val callback = EmptyCallback(3)
                notifier.api.requestLoading(notifier, webView, request, callback)
            }
        }
    }
}
