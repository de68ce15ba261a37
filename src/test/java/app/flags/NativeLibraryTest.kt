/*
 * Checks ApkLibraryUtils on zip files built in a temporary folder: listing the base and split APK
 * paths from the ApplicationInfo, finding a native library by ABI preference, and the path, filter
 * and close helpers. It also checks the pool sizes of AppExecutor, the shared engine executor from
 * EngineInitializer, and the names and background priority of FontThreadFactory threads.
 */
package app.flags

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.os.Process
import app.config.EngineConfig
import app.engine.EngineInitializer
import app.engine.PrefixFilter
import app.font.FontThreadFactory
import app.threadpool.AppExecutor
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import okio.Path.Companion.toPath
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NativeLibraryTest {
	@get:Rule val tmp = TemporaryFolder()
	private val app get() = RuntimeEnvironment.getApplication()

	private fun apk(name: String, vararg entries: String) = tmp.newFile(name).apply {
		// Every entry holds the single byte 1, which find reads back to show that the returned zip
		// and entry are usable.
		ZipOutputStream(outputStream()).use { z -> entries.forEach { z.putNextEntry(ZipEntry(it)); z.write(1) } }
	}.path

	private fun context(base: String, vararg splits: String) = object : ContextWrapper(app) {
		// With no splits the array is null; the single-path assertion below covers that case.
		val info = ApplicationInfo().apply { sourceDir = base; splitSourceDirs = if (splits.isEmpty()) null else arrayOf(*splits) }
		override fun getApplicationInfo() = info
	}

	@Test
	fun findsLibrariesInTheApksByAbiOrder() {
		val base = apk("base.apk", "lib/x86/libb.so", "lib/x86/liba.txt")
		// This APK is never written; the listing keeps it, and the search passes over it.
		val missing = tmp.root.path + "/gone.apk"
		val split = apk("split.apk", "lib/armeabi-v7a/liba.so", "lib/x86/liba.so")
		val c = context(base, missing, split)
		assertArrayEquals(arrayOf(base, missing, split), ApkLibraryUtils.getApkPaths(c))
		assertArrayEquals(arrayOf(base), ApkLibraryUtils.getApkPaths(context(base)))
		val engine = EngineInitializer.getInstance()
		fun find(abis: Array<String>, name: String) = ApkLibraryUtils.findNativeLibrary(c, abis, name, engine)?.let {
			val zip = it.first as ZipFile
			val entry = it.second as ZipEntry
			assertEquals(1, zip.getInputStream(entry).read())
			zip.name + "!" + entry.name
		}
		// The preferred ABI wins over zip order: arm64-v8a is absent everywhere, so x86 comes
		// next, and the split's x86 entry is chosen although its armeabi-v7a entry comes first in
		// that file. The base APK only has liba.txt, which does not match.
		assertEquals("$split!lib/x86/liba.so", find(arrayOf("arm64-v8a", "x86", "armeabi-v7a"), "liba.so"))
		assertEquals("$split!lib/armeabi-v7a/liba.so", find(arrayOf("armeabi-v7a", "x86"), "liba.so"))
		assertEquals("$base!lib/x86/libb.so", find(arrayOf("x86"), "libb.so"))
		assertNull(find(arrayOf("mips"), "liba.so"))
		// Collects each ABI folder holding the library in any APK; the order is not checked.
		assertEquals(setOf("armeabi-v7a", "x86"), ApkLibraryUtils.findNativeLibAbis(c, "liba.so").toSet())
		assertEquals(File(app.getDir("lib", 0), "libflutter.so"), engine.getLibraryFile(app))
	}

	@Test
	fun pathsFiltersAndQuietClose() {
		val rel = ApkLibraryUtils.relativize("/a/b\\c".toPath(), "/a".toPath())
		// The backslash counts as a separator, and the result keeps a leading slash.
		assertEquals("/b/c", rel.toString())
		// The .class suffix matches regardless of case, and only at the end of the name.
		assertFalse(ApkLibraryUtils.isNotClassFile("/x/A.CLASS".toPath()))
		assertTrue(ApkLibraryUtils.isNotClassFile("/x/a.class.txt".toPath()))
		var closed = false
		ApkLibraryUtils.closeQuietly(null)
		ApkLibraryUtils.closeQuietly(Closeable { closed = true; throw IOException() })
		assertTrue(closed)
		listOf("libfoo.so", "Libbar.so", "other").forEach { tmp.newFile(it) }
		// The prefix is case-sensitive, so Libbar.so is left out.
		assertArrayEquals(arrayOf("libfoo.so"), tmp.root.list(PrefixFilter("lib")))
	}

	@Test
	fun executorsAndThreads() {
		val n = Runtime.getRuntime().availableProcessors() + 1
		with(AppExecutor.instance.executor) {
			// With n = processors + 1, eight cores give a core size of 9 and a maximum of 17.
			assertEquals(n, corePoolSize)
			assertEquals(2 * n - 1, maximumPoolSize)
			assertTrue(allowsCoreThreadTimeOut())
		}
		val engine = EngineInitializer.getInstance()
		assertSame(engine, EngineInitializer.getInstance())
		val pool = engine.executor as ThreadPoolExecutor
		assertSame(pool, (engine.config as EngineConfig).service)
		assertEquals(Int.MAX_VALUE, pool.maximumPoolSize)
		assertTrue(pool.submit<String> { Thread.currentThread().name }.get().startsWith("flutter-worker-"))
		for ((kind, name) in listOf(0 to "fonts-androidx", 1 to "glide-active-resources")) {
			var priority = 0
			// The priority is read inside the runnable, so the factory sets it on the new thread
			// before running it.
			val t = FontThreadFactory(kind).newThread { priority = Process.getThreadPriority(Process.myTid()) }
			t.start(); t.join()
			assertEquals(name, t.name)
			assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority)
		}
	}
}
