/*
 * Bundles static helpers for copying a content URI into the app cache, checking and requesting
 * runtime permissions, and cleaning file names, plus many small callback implementations whose
 * behavior depends on the constructor's mode. In copyUriToCache, data flows from the content
 * resolver's display name and MIME type, through getFileExtension and sanitizeFileName, then
 * through the getSafeFile path check, and is finally streamed into a fresh cache folder.
 * requestPermissions keeps only the permissions not yet granted and stores the callback on the
 * fragment before asking the platform, so the fragment can report the outcome later. The three
 * companion fields are shared mutable statics, and getInstance fills only the first.
 */
package imagepicker

import permissionhelper.DeniedPermissionHandler
import compat.PermissionCompat
import compress.CompressEngine
import compress.CompressSource
import digest.DigestUpdater
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.StreamLoader
import loader.UrlModel
import permissions.PermissionCallback
import permissions.PermissionInterceptor
import app.messaging.MethodCall as ChannelCall
import app.messaging.MethodCallHandler as ChannelCallHandler
import picture.PictureFragmentBase
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Base64
import androidx.core.widget.NestedScrollView
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.R
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.ByteBufferMediaDataSource
import com.bumptech.glide.load.resource.bitmap.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.MediaInitializer
import io.flutter.plugin.common.Result
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

// The mode selects which variant the switching methods below provide
open class ImagePickerHelper(@JvmField val mode: Int) : CompressEngine, DigestUpdater, LoaderFactory, NestedScrollView.OnScrollChangeListener, Preference.SummaryProvider, androidx.profileinstaller.DiagnosticsCallback, BitmapPool, DecodeCallbacks, MediaInitializer, com.google.gson.internal.ObjectConstructor<Any>, ChannelCallHandler, PermissionInterceptor {

    companion object {
        /**
         * getInstance reads and writes only this field, creating a helper with mode 0 on first
         * use; secondInstance and thirdInstance are public slots it never touches.
         */
        @JvmField
        var instance: ImagePickerHelper? = null
        @JvmField
        var secondInstance: ImagePickerHelper? = null
        @JvmField
        var thirdInstance: ImagePickerHelper? = null

        @JvmStatic
        fun getInstance(): ImagePickerHelper {
            // The outer check skips the lock once a helper exists, and the inner check stops two
            // threads that both saw null from each creating a helper.
            if (instance == null) {
                synchronized(ImagePickerHelper::class.java) {
                    if (instance == null) {
                        instance = ImagePickerHelper(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun hasPermissions(activity: android.content.Context, permissions: Array<String>): Boolean {
            // Returns false at the first permission that is not granted, so an empty array yields
            // true; the check always goes through the application context.
            for (permission in permissions) {
                if (PermissionCompat.checkSelfPermission(activity.applicationContext, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun getFileExtension(context: android.content.Context, uri: android.net.Uri): String? {
            return try {
                val extension: kotlin.String?
                if (uri.scheme!! == ContentResolver.SCHEME_CONTENT) {
                    val mime = android.webkit.MimeTypeMap.getSingleton()
                    extension = mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
                } else {
                    extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path!!)).toString())
                }
                // The extension is sanitized too, so a slash or ".." coming from a MIME mapping or
                // a path cannot reach the file name built from it.
                if (!extension.isNullOrEmpty()) ".${sanitizeFileName(extension)}" else null
            } catch (e: java.lang.Exception) {
                null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getSafeFile(path: String, cacheDir: String): File {
            // canonicalPath resolves ".." and symlinks before the prefix test, so
            // "cache/x/../../data" fails it. The test is a plain string prefix, so cacheDir must
            // itself be canonical, as copyUriToCache passes it. The returned File keeps the path
            // as given, not the canonical one.
            val file = File(path)
            val canonicalPath = file.canonicalPath
            if (!canonicalPath.startsWith(cacheDir)) {
                throw IllegalArgumentException("Trying to open path outside of the expected directory. " + "File: $canonicalPath was expected to be within directory: $cacheDir.")
            }
            return file
        }

        @JvmStatic
        fun sanitizeFileName(fileName: String?): String? {
            if (fileName == null) {
                return null
            }
            val invalidCharacters = arrayOf("..", "/")
            var sanitizedFileName: String = fileName
            // Same splitting rules as String.split: trailing empty segments are dropped
            val pathSegments = Pattern.compile("/").split(sanitizedFileName)
            sanitizedFileName = pathSegments[pathSegments.size - 1]
            for (invalidChar in invalidCharacters) {
                sanitizedFileName = sanitizedFileName.replace(invalidChar, "_")
            }
            return sanitizedFileName
        }

        @JvmStatic
        fun requestPermissions(fragment: PictureFragmentBase, permissions: Array<String>, callback: PermissionResultCallback) {
            val permissionSets = listOf(permissions)
            // When the host activity is reported destroyed the method returns without calling the
            // callback at all.
            if (com.bumptech.glide.OooOO0_2.isDestroy(fragment.getHostActivity())) {
                return
            }
            // Before API level 23, runtime permissions do not exist, so the callback is granted at
            // once.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                callback.onGranted()
            } else {
                val context = fragment.getHostActivity()
                val requiresRequestPermissionPerSet: kotlin.collections.MutableList<String> = kotlin.collections.mutableListOf<String>()
                for (permissionSet in permissionSets) {
                    for (permission in permissionSet) {
                        if (PermissionCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            requiresRequestPermissionPerSet.add(permission)
                        }
                    }
                }
                // Only the permissions not granted yet are requested
                if (requiresRequestPermissionPerSet.size > 0) {
                    // The callback has to be stored before the request goes out, because the
                    // result comes back later through the fragment under PERMISSION_REQUEST_CODE,
                    // and the fragment hears which permissions were asked for before the system
                    // dialog appears.
                    fragment.permissionResultCallback = callback
                    val permissionsArray = requiresRequestPermissionPerSet.toTypedArray()
                    fragment.onPermissionsRequested(permissionsArray)
                    androidx.core.app.ActivityCompat.requestPermissions(context, permissionsArray, PictureFragmentBase.PERMISSION_REQUEST_CODE)
                } else {
                    callback.onGranted()
                }
            }
        }

        @JvmStatic
        fun copyUriToCache(context: android.content.Context, uri: android.net.Uri): String? {
            try {
                context.contentResolver.openInputStream(uri).use { inputStream ->
                    val generatedUUID = java.util.UUID.randomUUID().toString()
                    val cacheDir: File = File(context.cacheDir, generatedUUID)
                    cacheDir.mkdir()
                    cacheDir.deleteOnExit()

                    var inputFileName: String? = null

                    // Attempt to obtain the original name (avoids special characters)
                    context.contentResolver.query(uri, arrayOf(android.provider.MediaStore.MediaColumns.DISPLAY_NAME),
                        null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst() && cursor.columnCount >= 1) {
                            inputFileName = sanitizeFileName(cursor.getString(0))
                        }
                    }

                    val originalFileExtension = getFileExtension(context, uri)

                    // Default to "image_picker" if no display name was found
                    val fileName = if (inputFileName == null) {
                        Objects.toString(uri)
                        "image_picker" + (originalFileExtension ?: ".jpg")
                    } else if (originalFileExtension != null) {
                        inputFileName!!.substringBeforeLast('.') + originalFileExtension
                    } else {
                        inputFileName!!
                    }

                    // Even after sanitizing, the joined path must still resolve inside the new
                    // folder; if it does not, IllegalArgumentException is thrown and caught below.
                    val file = getSafeFile(File(cacheDir, fileName).path, cacheDir.canonicalPath)
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(4 * 1024) // 4kb chunk size
                        var read: Int
                        // The also block assigns read before the comparison, so each chunk of up
                        // to 4096 bytes is written, and -1 ends the loop.
                        while (inputStream!!.read(buffer).also { read = it } != -1) {
                            outputStream.write(buffer, 0, read)
                        }
                        outputStream.flush()
                        // Returning from inside both use blocks still closes the output stream and
                        // then the input stream.
                        return file.getPath()
                    }
                }
            } catch (e: java.io.IOException) {
                return null
            } catch (e: java.lang.SecurityException) {
                return null
            } catch (e: java.lang.IllegalArgumentException) {
                return null
            }
        }

        @JvmStatic
        fun hasStoragePermission(imageGalleryType: Int, context: android.content.Context): Boolean {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                when (imageGalleryType) {
                    1 -> {
                        return hasPermissions(context, arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES))
                    }
                    2 -> {
                        return hasPermissions(context, arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO))
                    }
                    3 -> {
                        return hasPermissions(context, arrayOf(android.Manifest.permission.READ_MEDIA_AUDIO))
                    }
                    else -> {
                        // Check both image and video permissions for TIRAMISU+
                        return hasPermissions(context, arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)) &&
                            hasPermissions(context, arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO))
                    }
                }
            } else {
                // For Android < TIRAMISU
                return hasPermissions(context, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }
    }

    /**
     * get and getDirty each allocate a new bitmap, and put recycles what it receives, so no bitmap
     * is ever reused.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Wraps the registry's loader from UrlModel to InputStream in a StreamLoader, with 1 as
        // its second argument.
        return StreamLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    override fun initialize(retriever: MediaMetadataRetriever, source: Any) {
        // Mode 18 expects source to be a ByteBuffer, and every other mode expects a
        // ParcelFileDescriptor; a source of the other type throws ClassCastException.
        when (mode) {
            18 -> {
                retriever.setDataSource(ByteBufferMediaDataSource(source as ByteBuffer))
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun process(source: CompressSource, pool: top.zibin.luban.io.OooO00o_2) {}

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapPool) {}

    override fun onResultReceived(code: Int, serializable: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            serializable as Throwable?
        }
    }

    override fun resolveFile(source: CompressSource): File? {
        return null
    }

    override fun updateDigest(keyBytes: ByteArray, value: Any, digest: MessageDigest) {}

    override fun deniedPermissionRequest(activity: Activity, allPermissions: ArrayList<String>, deniedPermissions: ArrayList<String>, allDenied: Boolean, callback: PermissionCallback?) {
        // Denials are passed on to DeniedPermissionHandler along with the all-denied flag and the
        // callback, which may be null.
        DeniedPermissionHandler.handle(deniedPermissions, allDenied, callback)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        // The bitmap is recycled at once, so callers must not draw or read it after handing it
        // here.
        bitmap.recycle()
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast throws ClassCastException for any preference that is not a ListPreference. A
        // null or empty entry falls back to the "not set" string resource.
        val listPreference = preference as ListPreference
        var summary: CharSequence? = listPreference.entry
        if (TextUtils.isEmpty(summary)) {
            summary = listPreference.mContext.getString(R.string.not_set)
        }
        return summary
    }

    override fun teardown() {}

    override fun trimMemory(level: Int) {}

    override fun grantedPermissionRequest(activity: Activity, allPermissions: ArrayList<String>, grantedPermissions: ArrayList<String>, allGranted: Boolean, callback: PermissionCallback?) {
        // Forwards only the granted list and the all-granted flag; with a null callback nothing
        // happens.
        callback?.onGranted(grantedPermissions, allGranted)
    }

    override fun onScrollChange(view: NestedScrollView) {}

    override fun onObtainBounds() {}

    // Serializes the list with Java serialization and returns it as Base64 text
    @Throws(IOException::class)
    fun encodeList(list: List<*>): String {
        // Every element must be Serializable, or writeObject throws NotSerializableException.
        // Base64.DEFAULT inserts line breaks, so decoding must allow them.
        val byteStream = ByteArrayOutputStream()
        val objectStream = ObjectOutputStream(byteStream)
        objectStream.writeObject(list)
        objectStream.flush()
        return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
    }

    fun isValidInput(text: CharSequence?): Boolean {
        return false
    }

    override fun onMethodCall(call: ChannelCall, result: Result) {
        // Replies with null for every mode, so a caller always gets a successful but empty result.
        when (mode) {
            24 -> result.success(null)
            else -> result.success(null)
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty container: mode 20 a thread-safe map, 21 a map that keeps
        // insertion order, 22 a sorted set whose elements must be mutually comparable, and any
        // other mode a deque.
        return when (mode) {
            20 -> ConcurrentHashMap<Any, Any>()
            21 -> LinkedHashMap<Any, Any>()
            22 -> TreeSet<Any>()
            else -> ArrayDeque<Any>()
        }
    }
}
