/*
 * Writes a GIF resource's original encoded bytes to a file as a Glide encoder. It also acts as a
 * lifecycle that starts each listener at once without keeping it. A companion object builds okio
 * Paths from strings and Files.
 */
package app.flags

import android.app.Activity
import android.util.Log

import app.bridge.PigeonChannels
import app.encoding.Encoder
import app.encoding.Options
import app.gif.GifDrawable
import app.gif.GifFrameLoader
import app.manager.Lifecycle
import app.manager.LifecycleListener
import app.manager.LifecycleMarker
import app.util.ByteBufferUtils

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource

import java.io.File
import java.io.IOException

import okio.Path
import okio.Path.Companion.toPath

class GifDrawableEncoder(@JvmField val variant: Int) :
    ResourceEncoder, Encoder, Lifecycle, LifecycleMarker {

   private fun discard(value: Any?) {}

   /**
    * The listener is started at once and never stored, so removeListener has nothing to undo.
    */
   override fun addListener(listener: LifecycleListener) {
      listener.onStart()
   }

   override fun removeListener(listener: LifecycleListener) {

   }

   override fun getEncodeStrategy(options: Options): EncodeStrategy {
      // SOURCE matches what encode writes: the GIF bytes as they were loaded, not frames encoded
      // again.
      return EncodeStrategy.SOURCE
   }


   override fun encode(data: Any, file: File, options: Options): Boolean {
      val drawable = (data as Resource).get() as GifDrawable
      var result = true
      try {
         // asReadOnlyBuffer gives a view with its own position, so writing the file leaves the
         // source buffer's position unchanged.
         ByteBufferUtils.toFile((drawable.state.frameLoader as GifFrameLoader).state.source.asReadOnlyBuffer(), file)
      } catch (e: IOException) {
         // Only the loggability check runs here; the caller learns of the failure solely from the
         // false return.
         Log.isLoggable(TAG, Log.WARN)
         result = false
      }
      return result
   }

   override fun replyWithList(
      rootView: Activity,
      pb: ArrayList<Any?>,
      result: ArrayList<Any?>,
      z: Boolean,
      reply: ReplyCallback?
   ) {
      PigeonChannels.sendReply(result, z, reply)
   }

   override fun replyWithListOrNull(
      rootView: Activity,
      pb: ArrayList<Any?>,
      result: ArrayList<Any?>,
      z: Boolean,
      reply: ReplyCallback?
   ) {
      if (reply != null) reply.onReply(result, z)
   }

   companion object {
      private const val TAG = "GifEncoder"

      @JvmStatic
      fun pathOf(name: String, normalize: Boolean): Path {
         return name.toPath(normalize)
      }

      @JvmStatic
      fun fileToPath(file : File) :  Path{
         // normalize is false, so "." and ".." segments in the File's string are kept as they are.
         return pathOf(file.toString(), false)
      }
   }
}
