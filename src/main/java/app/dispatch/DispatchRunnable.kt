/*
 * Packs a target, an integer kind and an argument into one Runnable, so that many different
 * callbacks can be posted to handlers, executors or queues through a single class. run picks a
 * branch by kind, casts target and arg to the types that branch expects and does the work there. A
 * mismatched pair fails with ClassCastException at the cast. Kinds 0 to 8 each have their own
 * branch, and every other value falls to the job-registry branch at the end. The object holds no
 * mutable state of its own, so each run acts only on the target and argument given at
 * construction.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.o000O000_2
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.adapter.sidecar.WindowLayoutChangeCallbackWrapper
import app.bridge.TaggedDelegate
import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.BarcodeResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import scheduler.JobFlags
import scheduler.JobRequest
import scheduler.ScheduledJob
import io.flutter.plugin.common.BasicMessageChannel

/**
 * target and arg have no fixed type; kind decides how both are read, so a caller must build them
 * to match the casts in the chosen branch.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
    val arg: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val typefaceTarget = target as o000O000_2
                val typeface = arg as Typeface
                typefaceTarget.onAsyncTypefaceReceived(typeface)
            }
            1 -> {
                val host = target as androidx.appcompat.app.SerialExecutor
                val delegate = arg as Runnable
                // The finally block makes sure host.scheduleNext() runs even when the delegate throws.
                // The exception still propagates afterwards.
                try {
                    delegate.run()
                } finally {
                    host.scheduleNext()
                }
            }
            2 -> {
                val host = target as ViewTransition
                @Suppress("UNCHECKED_CAST")
                val views = arg as Array<View>
                // A tag id of -1 means no such tag is configured and the loop is skipped;
                // otherwise every view stores the current nanoTime under that id.
                val tagIdStartNewTime = host.mSetsTag
                if (tagIdStartNewTime != -1) {
                    for (v in views) v.setTag(tagIdStartNewTime, System.nanoTime())
                }
                // Clearing runs after setting, so if both ids were equal the views would end with
                // a null tag.
                val tagIdInheritOnCancel = host.mClearsTag
                if (tagIdInheritOnCancel != -1) {
                    for (v in views) v.setTag(tagIdInheritOnCancel, null)
                }
            }
            3 -> {
                val host = target as androidx.lifecycle.DispatchQueue
                val command = arg as Runnable
                // offer returns false when the queue has no room. Throwing here keeps a rejected
                // command from being lost silently, and drainQueue is reached only after a successful
                // enqueue.
                val accepted = host.queue.offer(command)
                if (!accepted) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                host.drainQueue()
            }
            4 -> {
                val host = target as ProfileInstallerInitializer
                // From API 28 the main-looper handler comes from createAsync; older versions get a
                // plain Handler on the same looper.
                val mainHandler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so jitter ranges from 0 to 999 and the write runs
                // 5000 to 5999 ms later; for example, jitter 420 gives a 5420 ms delay.
                val jitter = Random().nextInt(Math.max(1000, 1))
                val ctx = arg as Context
                mainHandler.postDelayed(
                    androidx.appcompat.app.ProfileWriteRunnable(1, ctx),
                    (jitter + 5000).toLong()
                )
            }
            5 -> {
                val adapter = target as WindowLayoutChangeCallbackWrapper
                val info = arg as androidx.window.layout.WindowLayoutInfo
                adapter.callback.accept(info)
            }
            6 -> {
                val result = target as TaggedDelegate
                val activity = result.target as com.journeyapps.barcodescanner.CaptureManager
                val rawResult = arg as BarcodeResult

                var barcodeImagePath: String? = null
                var path: String? = null
                // The image is saved only when returnBarcodeImagePath is set; otherwise both paths
                // stay null and no image extra is added.
                if (activity.returnBarcodeImagePath) {
                    val source = rawResult.sourceData
                    val frame = source.data
                    val width = frame.width
                    val height = frame.height
                    val rect = Rect(0, 0, width, height)
                    val image = YuvImage(frame.data, source.imageFormat, width, height, null)
                    val stream = ByteArrayOutputStream()
                    // The whole frame is compressed to JPEG at quality 90 and then decoded back
                    // into a Bitmap, so it can be rotated and saved.
                    image.compressToJpeg(rect, 90, stream)
                    val bytes = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each side, so a 1920x1080 frame decodes to 960x540.
                    options.inSampleSize = 2
                    var bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    val rotation = source.rotation
                    // A non-zero rotation such as 90 rebuilds the bitmap through a rotated matrix,
                    // which swaps width and height.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The file gets a generated name in the activity's cache directory. On
                        // IOException the path stays null and the result is still returned, just
                        // without the image extra.
                        val imageFile = File.createTempFile(
                            "barcodeimage", ".jpg", activity.activity.cacheDir
                        )
                        val out = FileOutputStream(imageFile)
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.close()
                        barcodeImagePath = imageFile.absolutePath
                        path = barcodeImagePath
                    } catch (e: IOException) {
                        e.toString()
                    }
                }

                val intentAction = Intent("com.google.zxing.client.android.SCAN").apply {
                    addFlags(524288)
                    putExtra("SCAN_RESULT", rawResult.result.text)
                    putExtra("SCAN_RESULT_FORMAT", rawResult.result.barcodeFormat.toString())

                    val rawBytes = rawResult.result.rawBytes
                    // Raw bytes are attached only when present and non-empty.
                    if (rawBytes != null && rawBytes!!.size > 0) {
                        putExtra("SCAN_RESULT_BYTES", rawBytes)
                    }

                    val metadata = rawResult.result.resultMetadata
                    if (metadata != null) {
                        if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                            putExtra(
                                "SCAN_RESULT_UPC_EAN_EXTENSION",
                                metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString()
                            )
                        }
                        // The orientation is read as any Number and stored as an Int extra.
                        val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                        if (orientation != null) {
                            putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                        }
                        val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                        if (ecLevel != null) {
                            putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val segments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                        if (segments != null) {
                            // Each segment gets its own extra, numbered from 0 in iteration order;
                            // two segments give SCAN_RESULT_BYTE_SEGMENTS_0 and
                            // SCAN_RESULT_BYTE_SEGMENTS_1.
                            var i = 0
                            for (seg in segments) {
                                putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", seg)
                                i++
                            }
                        }
                    }

                    if (path != null) {
                        putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath)
                    }
                }
                // The result is set before closeAndFinish so that it is in place when the activity
                // finishes.
                activity.activity.setResult(Activity.RESULT_OK, intentAction)
                activity.closeAndFinish()
            }
            7 -> {
                val reply = io.flutter.plugins.webviewflutter.EmptyCallback(0)
                val apiWrapper = target as io.flutter.plugins.webviewflutter.JavaScriptChannel
                val message = arg as String
                val registrar = apiWrapper.api.pigeonRegistrar
                val messageCodec = registrar.codec
                val sender = registrar.binaryMessenger
                // Sends the channel wrapper and the message as a two-element list over the pigeon
                // channel, using the registrar's codec and binary messenger. The reply is passed
                // to a wrapper around the EmptyCallback.
                BasicMessageChannel(
                    sender,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                    messageCodec,
                    null
                ).send(
                    listOf(apiWrapper, message),
                    androidx.core.view.OooOOO0_2(5, reply)
                )
            }
            8 -> {
                val registry = target as ScheduledJob
                val args = arg as JobRequest
                // The action runs first. The request is stored on the job and onStarted runs only
                // if the action returns normally, so a throwing action leaves the job's earlier
                // request in place.
                val dispatch = args.action
                dispatch.run()
                registry.request = args
                registry.onStarted.run()
            }
            else -> {
                // Moves the job into the running set, drops its key unless its flags keep it,
                // then hands it and the previously running jobs back to the owner
                val viewKey = target as androidx.constraintlayout.motion.widget.JobRegistry
                val layout = arg as ScheduledJob
                synchronized(viewKey) {
                    val heap = viewKey.runningJobs as HashSet<ScheduledJob>
                    // The snapshot is taken before the new job is added, so the loop below covers
                    // only jobs that were already running. Iterating the copy also keeps the loop
                    // valid if handBack changes the live set.
                    val deep: HashSet<ScheduledJob> = HashSet(heap)
                    (viewKey.waitingJobs as HashSet<Any>).remove(layout)
                    heap.add(layout)
                    val model = layout.request
                    val stub = if (model != null) model.options else null
                    // Removal needs a request with a non-null key whose flags are not sticky; with
                    // no request or no key, jobsByKey is left untouched.
                    if (!(model != null && stub != null && (stub.flags as JobFlags).isSticky()) && layout.request?.key() != null) {
                        val idMap = viewKey.jobsByKey as HashMap<Any?, Any?>
                        idMap.remove(if (layout.request != null) layout.request!!.key() else null)
                    }
                    // The new job is handed back first and then each job from the snapshot, all
                    // while the registry's lock is held.
                    viewKey.handBack(layout)
                    for (i in deep) {
                        viewKey.handBack(i)
                    }
                }
            }
        }
    }
}
