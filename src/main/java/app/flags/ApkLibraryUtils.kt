/*
 * Finds a named native library inside the app's installed APKs, working from the base APK and any
 * split APKs returned by getApkPaths. findNativeLibrary probes entries of the form
 * lib/<abi>/<name> and returns the match inside an OooOo00_2. findNativeLibAbis scans every entry
 * with a regex to list the ABI directories that hold the library. Small path and stream helpers
 * and reply callbacks that pass results on complete the class.
 */
package app.flags

import app.bridge.PigeonChannels
import app.compress2.ValueSupplier
import app.engine.EngineInitializer
import app.manager.PropertyRequest

import android.app.Activity
import android.content.Context

import io.flutter.embedding.engine.systemchannels.OooOo00_2

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Enumeration
import java.util.HashSet
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import okio.Path
import okio.Path.Companion.toPath

class ApkLibraryUtils : ResourceEncoder, ReplyCallback, PropertyRequest, ValueSupplier {
    companion object {
        @JvmStatic
        fun findNativeLibrary(
            context: Context, supportedAbis: Array<String>, libraryName: String, log: EngineInitializer
        ): OooOo00_2? {
            // APKs are searched in getApkPaths order, so a match in the base APK is found before
            // any split APK is tried.
            for (apk in getApkPaths(context)) {
                var apkFile: ZipFile? = null
                // Opening the APK is tried up to five times.
                var j = 0
                while (j++ < 5) {
                    try {
                        apkFile = ZipFile(
                            File(apk), ZipFile.OPEN_READ
                        )
                    } catch (e: IOException) {
                        continue
                    }
                    break
                }
                // If all five opens failed, apkFile is still null and this APK is skipped without
                // an error.
                if (apkFile != null) {
                    var i = 0
                    while (i++ < 5) {
                        for (abi in supportedAbis) {
                            // On Android the separator is '/', so abi "arm64-v8a" with name
                            // "libfoo.so" gives "lib/arm64-v8a/libfoo.so".
                            val entryName = "lib" + File.separatorChar + abi + File.separatorChar + libraryName
                            EngineInitializer.logFormatted("Looking for %s in APK %s...", entryName, apk)
                            val zipEntry: ZipEntry? = apkFile!!.getEntry(entryName)
                            // The first ABI in supportedAbis that has the entry wins, so the order
                            // passed in sets the preference.
                            if (zipEntry != null) {
                                val holder = OooOo00_2(23, false)
                                // The ZipFile is handed back still open together with its entry,
                                // so the caller must close it.
                                holder.first = apkFile
                                holder.second = zipEntry
                                return holder
                            }
                        }
                    }
                    // Reached only when no ABI matched; errors from close are ignored and the
                    // search moves on to the next APK.
                    try {
                        apkFile.close()
                    } catch (e: IOException) {
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findNativeLibAbis(context: Context, libraryName: String?): Array<String> {
            val sep = File.separatorChar
            // With '/' the pattern reads lib/([^/]*)/<libraryName>, and matches() needs the whole
            // entry name, so "lib/x86_64/libfoo.so" yields "x86_64" while deeper paths never
            // match.
            val pattern = Pattern.compile("lib" + sep + "([^\\" + sep + "]*)" + sep + libraryName)
            // The set merges ABIs found in several APKs, so the returned array has no duplicates
            // and no defined order.
            val abis: MutableSet<String> = HashSet<String>()
            for (apk in getApkPaths(context)) {
                var apkFile: ZipFile? = null
                try {
                    apkFile = ZipFile(
                        File(apk), ZipFile.OPEN_READ
                    )
                } catch (e: IOException) {
                    // Unlike findNativeLibrary, a failed open is not retried; the APK is just
                    // skipped.
                    continue
                }
                val entries: Enumeration<out ZipEntry> = apkFile!!.entries()
                while (entries.hasMoreElements()) {
                    val zipEntry: ZipEntry = entries.nextElement()
                    val matcher: Matcher = pattern.matcher(zipEntry.name)
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
                apkFile.close()
            }
            return abis.toTypedArray()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val appInfo = context.applicationInfo
            val splitPaths = appInfo.splitSourceDirs
            // The base APK always comes first; e.g. two split APKs give [sourceDir, split0,
            // split1].
            return if (splitPaths == null || splitPaths.isEmpty()) {
                arrayOf(appInfo.sourceDir)
            } else {
                val res = arrayOfNulls<String>(1 + splitPaths.size)
                res[0] = appInfo.sourceDir
                System.arraycopy(splitPaths, 0, res, 1, splitPaths.size)
                res as Array<String>
            }
        }

        @JvmStatic
        fun relativize(path: Path, base: Path): Path{
            val prefix = base.toString()
            val root = "/".toPath()
            // Prefix removal is textual rather than per path segment, and backslashes become '/';
            // e.g. path "/a/b/c.so" with base "/a" leaves "/b/c.so".
            val relative = path.toString().removePrefix(prefix).replace('\\', '/')
            // Resolving against "/" makes the result absolute whether or not the remainder starts
            // with a slash.
            return root.div(relative)
        }

        @JvmStatic
        fun isNotClassFile(javaPath: Path): Boolean {
            // The check ignores case, so "Foo.CLASS" also counts as a class file.
            return !javaPath.name.endsWith(".class", true)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument does nothing and an IOException from close is swallowed; other
            // exceptions still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    override fun onReply(list: ArrayList<Any?>, z: Boolean) {
        // The strings are discarded, so the only effect is calling toString on the list and its
        // elements.
        Objects.toString(list)
        if (!z) { 
            Objects.toString(list)
        }
    }

    override fun onSingle(list: ArrayList<Any?>) {
        Objects.toString(list)
    }

    override fun get(): Any = ArrayList<Any?>()

    override fun replyWithList(
        rootView: Activity,
        pb: ArrayList<Any?>,
        result: ArrayList<Any?>,
        z: Boolean,
        reply: ReplyCallback?
    ) { PigeonChannels.sendReply(result, z, reply) }


    /**
     * Calls onReply directly instead of going through PigeonChannels, and does nothing when reply
     * is null.
     */
    override fun replyWithListOrNull(
        rootView: Activity,
        pb: ArrayList<Any?>,
        result: ArrayList<Any?>,
        z: Boolean,
        reply: ReplyCallback?
    ) { reply?.onReply(result, z) }

}
