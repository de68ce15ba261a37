/*
 * Drives TaskRunnable, DispatchRunnable, ActionRunnable and MediaTask through their numeric kinds,
 * where each kind routes the two constructor arguments to a different target, and checks what each
 * target ends up with. Most tests build the targets directly and run the runnable on the test
 * thread. Tests that involve the main looper or other threads idle or join them before asserting.
 * The result helper records Flutter Result answers, tagging each success with whether
 * Dispatcher.lock was held when it arrived.
 */
package app.font

import android.os.*
import android.view.*
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.*
import androidx.constraintlayout.motion.widget.JobRegistry
import androidx.fragment.app.*
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.WindowLayoutChangeCallbackWrapper
import app.compress.ActionRunnable
import app.dispatch.DispatchRunnable
import app.picker.*
import app.picker.handler.*
import app.threadpool.config.TaskQueue
import com.luck.picture.lib.magical.MagicalView
import dispatch.*
import executor.ThreadFactoryOptions
import io.flutter.embedding.android.*
import io.flutter.embedding.android.KeyPair
import io.flutter.plugin.common.Result
import java.io.IOException
import java.util.concurrent.*
import kotlin.coroutines.*
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.selects.*
import loader.MediaLoader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import scheduler.*
import util.ToastUtils

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaskRunnableTest {
	private val app get() = RuntimeEnvironment.getApplication()

	private fun result(got: MutableList<Any?>) = object : Result {
		override fun success(r: Any?) { got.add(r to Thread.holdsLock(Dispatcher.lock)) }
		override fun error(code: String?, message: String?, details: Any?) { got.add("$code $message $details") }
		override fun notImplemented() {}
	}

	@Test
	fun kind2RunsUnderTheNetworkPolicyAndSwallowsThrowables() {
		fun policyOn(prevent: Boolean): String? {
			var policy: String? = null
			var uncaught: Throwable? = null
			// The thread's body throws an Error; uncaught stays null, so the Error never reaches
			// the handler.
			val t = ThreadFactoryOptions("disk", Any(), prevent).newThread { policy = StrictMode.getThreadPolicy().toString(); throw Error() }
			t.setUncaughtExceptionHandler { _, e -> uncaught = e }
			t.start(); t.join()
			assertNull(uncaught)
			return policy
		}
		// With the flag set, the thread policy is not LAX; without it, it is.
		assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), policyOn(true))
		assertEquals(StrictMode.ThreadPolicy.LAX.toString(), policyOn(false))
	}

	@Test
	fun kind6DrainsSixteenPerRunReportsFailuresAndRedispatches() {
		val dispatched = ArrayList<Pair<Any, Runnable>>()
		// The TaskDispatcher only records each dispatch, so the test can run the re-dispatched
		// block itself.
		val queue = kotlinx.coroutines.internal.LimitedDispatcher(TaskDispatcher { c, b -> dispatched.add(c to b) })
		var ran = 0
		repeat(20) { queue.queue.add(Runnable { ran++ }) }
		val reported = ArrayList<Throwable>()
		Thread.currentThread().setUncaughtExceptionHandler { _, e -> reported.add(e) }
		TaskRunnable(Runnable { throw Error() }, 6, queue).run()
		Thread.currentThread().uncaughtExceptionHandler = null
		// Worked count: the failing task plus 15 queued ones make 16 for the run, the Error is
		// reported once, and the 5 tasks left cause one re-dispatch.
		assertEquals(listOf(1, 15, 1), listOf(reported.size, ran, dispatched.size))
		assertSame(queue, dispatched[0].first)
		dispatched[0].second.run()
		// The second run drains the remaining 5 and, with the queue empty, does not dispatch
		// again.
		assertEquals(20 to 1, ran to dispatched.size)
	}

	@Test
	fun kind8CompletesTheQueueOnceAndWakesWaiters() {
		val q = TaskQueue()
		val lock = q.lock as Object
		val waiter = Thread { synchronized(lock) { while (!q.finished) lock.wait() } }
		waiter.start()
		// Waiting until the thread is parked makes the run below exercise the wake-up, rather than
		// a flag read before waiting.
		while (waiter.state != Thread.State.WAITING) Thread.yield()
		val future = com.google.gson.internal.OooO0O0_2(0, q)
		TaskRunnable(future, 8, Callable { "first" }).run()
		waiter.join(5000)
		assertFalse(waiter.isAlive)
		// A second run leaves the queue as the first completed it: the tag stays first, and
		// nothing is pending.
		TaskRunnable(future, 8, Callable { "second" }).run()
		assertEquals("first", q.tag)
		assertNull(q.pending)
	}

	@Test
	fun kindsReachTheirTargetsAndOthersToast() {
		val got = ArrayList<Any?>()
		TaskRunnable("r", 3, object : com.luck.picture.lib.thread.SimpleTask() {
			override fun onSuccess(result: Any?) { got.add(result) }
			override fun onDone() { got.add("done") }
		}).run()
		val cont = kotlinx.coroutines.CancellableContinuation(Continuation(EmptyCoroutineContext) { got.add(it.getOrNull()) })
		val handler = HandlerContext()
		TaskRunnable(handler, 4, cont).run()
		// Kinds 4 and 5 take the same two objects in swapped order; each resumes the continuation
		// with Unit.
		TaskRunnable(cont, 5, handler).run()
		val select = SelectImplementation()
		TaskRunnable(select, 7, OnTimeout()).run()
		got.addAll(listOf(select.selectedClause is OnTimeout, select.result))
		val session = PickerSession(null).apply { holder = result(got) }
		// Kind 10 turns the IOException into an error answer with code -1 and its message as both
		// message and details.
		TaskRunnable(IOException("boom"), 10, MediaLoader(PickResultCallback(session, 0))).run()
		val panel = object : AlbumPanel() { override fun handleResult(r: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) { got.add(r) } }
		TaskRunnable(arrayListOf("m"), 11, panel).run()
		val host = PictureCropHost().apply { magicalView = MagicalView(app) }
		TaskRunnable(intArrayOf(3, 4), 12, host).run()
		got.addAll(listOf(host.magicalView.realWidth, host.magicalView.realHeight))
		assertEquals(listOf("r", "done", Unit, Unit, true, Unit, "-1 boom boom", listOf("m"), 3, 4), got)
		TaskRunnable(app, 13, "hello").run()
		// Kind 13 shows the text as a toast and records it in ToastUtils.
		assertEquals("hello" to "hello", ShadowToast.getTextOfLatestToast() to ToastUtils.lastMessage)
	}

	@Test
	fun dispatchRunnableKinds() {
		val started = ArrayList<Runnable>()
		val serial = androidx.appcompat.app.SerialExecutor(Executor { started.add(it) })
		val order = ArrayList<Any?>()
		serial.execute { order.add("a"); throw Error() }
		serial.execute { order.add("b") }
		// The first task's Error escapes its run, but the second task is still handed to the
		// executor afterwards, as started[1] shows.
		assertThrows(Error::class.java) { started[0].run() }
		started[1].run()

		val view = View(app).apply { setTag(0x7f0a0002, "old") }
		val transition = ViewTransition().apply { mSetsTag = 0x7f0a0001 }
		// Kind 2 stores a Long under mSetsTag and leaves other tags alone; once mClearsTag is set,
		// the next run clears that tag.
		DispatchRunnable(transition, 2, arrayOf(view)).run()
		order.addAll(listOf(view.getTag(0x7f0a0001) is Long, view.getTag(0x7f0a0002)))
		transition.mClearsTag = 0x7f0a0002
		DispatchRunnable(transition, 2, arrayOf(view)).run()
		order.add(view.getTag(0x7f0a0002))

		DispatchRunnable(androidx.lifecycle.DispatchQueue(), 3, Runnable { order.add(3) }).run()
		val layout = WindowLayoutInfo()
		DispatchRunnable(WindowLayoutChangeCallbackWrapper { order.add(it) }, 5, layout).run()
		val job = ScheduledJob { order.add("started") }
		val request = JobRequest({ order.add("action " + job.request) }, null, "k")
		// Kind 8 runs the request's action before the job holds the request, which is why the
		// action sees null, and then starts the job.
		DispatchRunnable(job, 8, request).run()
		assertEquals(listOf("a", "b", true, "old", null, 3, layout, "action null", "started"), order)
		assertSame(request, job.request)

		DispatchRunnable(ProfileInstallerInitializer(), 4, app).run()
		// Kind 4 posts work to the main looper about five seconds ahead.
		val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
		assertTrue("$delay", delay in 5000..5999)
	}

	@Test
	fun schedulerBranchMovesTheJobToRunningAndDropsNonStickyKeys() {
		val handed = ArrayList<Any>()
		val registry = JobRegistry { handed.add(it) }
		val running = ScheduledJob {}
		registry.runningJobs.add(running)
		fun job(sticky: Boolean?, key: String) = ScheduledJob {}.apply {
			request = JobRequest({}, sticky?.let { JobRequest.Options(JobFlags(it)) }, key)
			registry.waitingJobs.add(this)
			registry.jobsByKey[key] = this
		}
		// Only a request whose options carry a true flag keeps its key; null options count as not
		// sticky.
		val jobs = listOf(job(null, "a"), job(false, "b"), job(true, "c"))
		jobs.forEach { DispatchRunnable(registry, 9, it).run() }
		assertEquals(setOf("c"), registry.jobsByKey.keys)
		assertTrue(registry.waitingJobs.isEmpty())
		assertEquals(setOf(running) + jobs, registry.runningJobs)
		assertEquals(listOf(jobs[0], running, jobs[1]), handed.subList(0, 3))
		// The three checked entries show the moved job handed on first, and the total fits one
		// hand-off per running job per dispatch: 2 + 3 + 4 = 9.
		assertEquals(9, handed.size)
	}

	@Test
	fun actionRunnableAndMediaTaskKinds() {
		val container = FrameLayout(app)
		val child = View(app)
		container.addView(child)
		container.startViewTransition(child)
		container.removeView(child)
		// startViewTransition keeps the removed child's parent set to container until kind 1 ends
		// the transition, after which the callback sees null.
		val got = ArrayList<Any?>(listOf(child.parent))
		ActionRunnable(container, child, FragmentAnimation(AnimationCompleteCallback { got.add(child.parent) }), 1).run()

		val responder = KeyEmbedderResponder().apply { pressingRecords[7L] = 70L }
		ActionRunnable(responder, KeyPair(7, 70), KeyEvent(0, 0), 2).run()
		// Kind 2 drops the pressing record for key 7.
		got.add(responder.pressingRecords.size)

		val dialog = androidx.appcompat.app.AlertController().apply { mScrollView = object : View(app) { override fun canScrollVertically(d: Int) = d < 0 } }
		val up = View(app).apply { visibility = View.GONE }
		val down = View(app)
		// The scroll view can only scroll upward, so the up indicator is shown and the down one
		// hidden.
		MediaTask(dialog, up, down, 1).run()
		got.addAll(listOf(up.visibility, down.visibility))

		val dispatcher = Dispatcher()
		// The request runs while Dispatcher.lock is held, and the result is answered after the
		// lock is released.
		MediaTask(dispatcher, Request { got.add(it to Thread.holdsLock(Dispatcher.lock)) }, result(got), 5).run()
		assertEquals(listOf(container, null, 0, View.VISIBLE, View.INVISIBLE, dispatcher to true, null to false), got)
	}
}
