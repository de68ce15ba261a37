/*
 * Robolectric unit tests, run at SDK 35, that pin down the observable behaviour of small helpers:
 * trace section truncation, cache path resolution, lifecycle fan-out, hostname checks against
 * generated certificates, package signature lookup, the compressor loading handoff, several value
 * holders and an undispatched flow collection. Each test builds its subject directly, drives it
 * with plain inputs and asserts exact results. The tests share nothing but the temporary folder
 * rule and the application that the Robolectric runtime supplies.
 */
package app

import android.content.pm.*
import android.os.Looper
import android.view.WindowManager
import app.bundle.*
import app.cache.CachePathProvider
import app.callback.EmptyCallback
import app.compress.*
import app.flags.GifDrawableEncoder
import app.font.ConfigReader
import app.insets.WindowInsetsHelper
import app.lifecycle.LifecycleDispatcher
import app.net.security.CertHostnameVerifier
import app.observer.LifecycleObserver
import app.options.RouteOptions
import app.sdk.SdkLevel
import app.threadpool.config.TaskQueue
import app.trace.TraceUtil
import app.version.BuildVersion
import java.io.File
import java.lang.reflect.Proxy
import java.security.KeyStore
import java.security.cert.*
import javax.net.ssl.*
import kotlin.coroutines.*
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.*
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UtilitiesTest {
	/**
	 * Gives each test a fresh directory. cert() names its keystore after the number of entries
	 * already there, so repeated calls in one test never overwrite each other.
	 */
	@get:Rule val tmp = TemporaryFolder()
	/**
	 * A getter rather than a stored value, so each access asks the runtime for the current test's
	 * application.
	 */
	private val app get() = RuntimeEnvironment.getApplication()

	@Test
	fun traceTruncatesLongSectionNames() {
		// An over-long name keeps 124 characters plus an ellipsis, 127 in all. So a 130-character
		// input is cut, while a 123-character input comes back unchanged.
		val cut = "x".repeat(124) + "..."
		assertEquals(cut, TraceUtil.truncate("x".repeat(130)))
		assertEquals("x".repeat(123), TraceUtil.truncate("x".repeat(123)))
		// Opening a real section must record the already truncated name, as the last open section
		// that ShadowTrace reports shows.
		TraceUtil.beginSection("x".repeat(130))
		assertEquals(cut, ShadowTrace.getCurrentSections().last())
	}

	@Test
	fun cachePathProviderCollapsesLeadingSlashes() {
		// The file sits at cache/cfg/a/b. One or three leading slashes, or none, must resolve to
		// the same content "v".
		File(app.cacheDir, "cfg/a").mkdirs()
		File(app.cacheDir, "cfg/a/b").writeText("v")
		val provider = CachePathProvider(app, "cfg")
		assertEquals("v", provider.resolvePath("///a/b"))
		assertEquals("v", provider.resolvePath("a/b"))
		// An empty path gives null.
		assertNull(provider.resolvePath(""))
		// Reads the private values map of the delegate ConfigReader. Both spellings above leave
		// the single key "/a/b", so paths are brought to one leading slash before they are stored.
		val read = ConfigReader::class.java.getDeclaredField("values").apply { isAccessible = true }
		assertEquals(setOf("/a/b"), (read.get(provider.delegate) as Map<*, *>).keys)
		// A null path is not treated like an empty one: it throws NullPointerException.
		assertThrows(NullPointerException::class.java) { provider.resolvePath(null) }
	}

	@Test
	fun lifecycleEventsReachObserversAndListenersStartAtOnce() {
		val events = ArrayList<String>()
		// Two identical observers each record every event. So each event appears twice in dispatch
		// order, and both observers see start before either sees stop.
		val observers = List(2) {
			object : LifecycleObserver {
				override fun onStart() { events.add("start") }
				override fun onStop() { events.add("stop") }
				override fun onDestroy() { events.add("destroy") }
			}
		}
		val dispatcher = LifecycleDispatcher()
		dispatcher.observers.addAll(observers)
		dispatcher.onStart(); dispatcher.onStop(); dispatcher.onDestroy()
		assertEquals(listOf("start", "start", "stop", "stop", "destroy", "destroy"), events)
		// EmptyCallback only has to accept null owners without throwing; nothing is recorded.
		EmptyCallback().run { onStart(null); onStop(null) }
		// The listener runs at once inside addListener, since it is the last event straight after
		// the call.
		GifDrawableEncoder(0).addListener { events.add("listener") }
		assertEquals("listener", events.last())
	}

	/**
	 * Runs the JDK keytool to generate an EC key pair into a PKCS12 store and returns its
	 * self-signed certificate, whose subject CN is cn.test. Extra keytool arguments, such as a SAN
	 * extension, are passed through. The process output is discarded.
	 */
	private fun cert(vararg ext: String): X509Certificate {
		val store = File(tmp.root, "k${tmp.root.list()!!.size}.p12")
		ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC", "-alias", "k",
			"-keystore", store.path, "-storepass", "secret1", "-dname", "CN=cn.test", *ext)
			.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor()
		val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
		return keys.getCertificate("k") as X509Certificate
	}

	/**
	 * A dynamic-proxy SSLSession that answers only getPeerCertificates. It returns a one-element
	 * chain holding the given certificate, or throws SSLPeerUnverifiedException when cert is null;
	 * every other method returns null.
	 */
	private fun session(cert: X509Certificate?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, m, _ ->
		if (m.name == "getPeerCertificates") arrayOf<Certificate>(cert ?: throw SSLPeerUnverifiedException("none")) else null
	} as SSLSession

	@Test
	fun hostnameVerifierChecksThePeerCertificate() {
		val verifier = CertHostnameVerifier()
		val san = session(cert("-ext", "san=dns:*.example.com,ip:127.0.0.1"))
		val hosts = listOf("a.example.com", "A.Example.COM.", "a.b.example.com", "example.com", "127.0.0.1", "127.0.0.2", "cn.test")
		assertEquals(listOf(true, true, false, false, true, false, false), hosts.map { verifier.verify(it, san) })
		// Without a SAN the CN is matched exactly: cn.test passes, a subdomain fails, and an IP
		// does not match the CN.
		val cn = session(cert())
		assertEquals(listOf(true, false, false), listOf("cn.test", "a.cn.test", "127.0.0.1").map { verifier.verify(it, cn) })
		// A session with no verifiable peer gives false rather than an exception.
		assertFalse(verifier.verify("cn.test", session(null)))
	}

	@Test
	fun packageSignatureReaderAsksForSignatures() {
		val pm = app.packageManager
		val signature = Signature("0102")
		// Robolectric's package manager hands back the stored signatures to the reader. An unknown
		// package, q, surfaces as NameNotFoundException.
		shadowOf(pm).installPackage(PackageInfo().apply { packageName = "p"; applicationInfo = ApplicationInfo(); signatures = arrayOf(signature) })
		assertArrayEquals(arrayOf(signature), PackageSignatureReader(0).getSigningSignatures(pm, "p"))
		assertThrows(PackageManager.NameNotFoundException::class.java) { PackageSignatureReader(0).getSigningSignatures(pm, "q") }
	}

	@Test
	fun loadedSourceBuildsTheCompressorThenHandsPendingCallbacksOnOnce() {
		val calls = ArrayList<String>()
		val manager = PermissionManager("checker", "option")
		manager.pendingCallbacks.add(object : PermissionManager.InitCallback {
			override fun onInitialized() { calls.add("ok") }
			override fun onFailed(th: Throwable?) { calls.add("failed") }
		})
		val state = CompressState(manager)
		val source = repo.Compressor(null)
		// onLoaded stores the source, builds a compressor from the source plus the manager's
		// checker and option values, and sets loadState to 1. Pending callbacks are only posted:
		// the list is already empty while nothing has been called yet.
		CompressJob(state).onLoaded(source)
		assertSame(source, state.source)
		assertEquals(listOf(source, "checker", "option"), state.compressor.run { listOf(OooO00o, OooO0O0, OooO0OO) })
		assertEquals(1, manager.loadState)
		assertTrue(manager.pendingCallbacks.isEmpty() && calls.isEmpty())
		// Running the main looper delivers onInitialized once and no onFailed.
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(listOf("ok"), calls)
	}

	@Test
	fun smallHolders() {
		val queue = TaskQueue()
		// The first cancelAll sets pending to null, so a second call throws NullPointerException.
		// A non-task entry in pending fails with ClassCastException.
		queue.cancelAll()
		assertNull(queue.pending)
		assertThrows(NullPointerException::class.java) { queue.cancelAll() }
		assertThrows(ClassCastException::class.java) { TaskQueue().apply { pending.add("x") }.cancelAll() }

		val extras = DefaultExtras(7).apply { extras["k"] = "v" }
		// The copy holds its own map, so a later change to the source map is not seen. The DEFAULT
		// holder's map is empty.
		val copy = DefaultExtras(extras)
		extras.extras["k"] = "w"
		assertEquals(mapOf("k" to "v") to mapOf<Any, Any>(), copy.extras to ExtrasDefaults.DEFAULT.extras)

		val routes = mutableMapOf("a" to setOf("x"))
		// RouteOptions copies the routes map at construction, so adding "b" afterwards leaves only
		// "a".
		val options = RouteOptions(setOf("f"), routes)
		routes["b"] = setOf()
		assertEquals(mapOf("a" to setOf("x")), options.extras)
		assertTrue(RouteOptions.EMPTY.extras.isEmpty())

		// Both version readers report the SDK level fixed by the class's @Config.
		assertEquals(35 to 35, BuildVersion.sdkInt to SdkLevel.sdkInt)
		val metrics = app.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
		// The helper must return the same insets as the window manager's current window metrics.
		assertEquals(metrics.windowInsets, WindowInsetsHelper.currentWindowInsets(app).insets)
	}

	@Test
	fun collectsUndispatchedInTheNewContext() {
		// A context element with its own fresh key. collectWithContextUndispatched must run
		// flowCollect with exactly this collector and a coroutine context equal to this element.
		val context = object : AbstractCoroutineContextElement(object : CoroutineContext.Key<CoroutineContext.Element> {}) {}
		val collector = object : FlowCollector<Int> {}
		var seen: Pair<Any, CoroutineContext>? = null
		val operator = object : ChannelFlowOperator<Int, Int>() {
			override suspend fun flowCollect(collector: FlowCollector<Int>) { seen = collector to coroutineContext }
		}
		var done: Result<Unit>? = null
		// The outer coroutine starts in EmptyCoroutineContext and completes without suspending. So
		// seen and done are both set before the assertions, with no dispatcher involved.
		suspend { operator.collectWithContextUndispatched(collector, context) }.startCoroutine(Continuation(EmptyCoroutineContext) { done = it })
		assertEquals(collector to context, seen)
		assertTrue(done!!.isSuccess)
	}
}
