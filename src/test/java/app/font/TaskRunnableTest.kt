package app.font

import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.o00000_2
import androidx.constraintlayout.motion.widget.oo000o
import androidx.fragment.app.OooO_2
import androidx.fragment.app.o00O000o_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.OooOOOO_2 as LayoutInfo
import androidx.window.layout.adapter.sidecar.OooOO0O_2
import app.compress.ActionRunnable
import app.dispatch.DispatchRunnable
import app.picker.PickResultCallback
import app.picker.PickerSession
import app.picker.handler.AlbumPanel
import app.picker.handler.PictureCropHost
import app.threadpool.config.TaskQueue
import com.luck.picture.lib.magical.MagicalView
import dispatch.Dispatcher
import dispatch.Request
import dispatch.TaskDispatcher
import executor.ThreadFactoryOptions
import io.flutter.embedding.android.o000000_2
import io.flutter.embedding.android.o0OO00O_2
import io.flutter.embedding.engine.systemchannels.OooOOOO_2
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.android.OooO0OO_2
import kotlinx.coroutines.selects.OooO00o_2
import kotlinx.coroutines.selects.OooOO0_2
import loader.MediaLoader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import scheduler.JobFlags
import scheduler.JobRequest
import scheduler.ScheduledJob
import util.ToastUtils

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaskRunnableTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun result(got: MutableList<Any?>) = object : OooOOOO_2 {
        override fun OooO0OO(r: Any?) { got.add(r to Thread.holdsLock(Dispatcher.lock)) }
        override fun OooO0O0(code: String?, message: String?, details: Any?) { got.add("$code $message $details") }
        override fun OooO00o() {}
    }

    @Test
    fun kind2RunsUnderTheNetworkPolicyAndSwallowsThrowables() {
        fun policyOn(prevent: Boolean): String? {
            var policy: String? = null
            var uncaught: Throwable? = null
            val t = ThreadFactoryOptions("disk", Any(), prevent).newThread {
                policy = StrictMode.getThreadPolicy().toString()
                throw IllegalStateException()
            }
            t.setUncaughtExceptionHandler { _, e -> uncaught = e }
            t.start(); t.join()
            assertNull(uncaught)
            return policy
        }
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), policyOn(true))
        assertEquals(StrictMode.ThreadPolicy.LAX.toString(), policyOn(false))
    }

    @Test
    fun kind6DrainsSixteenPerRunReportsFailuresAndRedispatches() {
        val dispatched = ArrayList<Pair<Any, Runnable>>()
        val queue = kotlinx.coroutines.internal.OooOOO0_2(TaskDispatcher { c, b -> dispatched.add(c to b) })
        var ran = 0
        repeat(20) { queue.queue.add(Runnable { ran++ }) }
        val reported = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> reported.add(e) }
        try {
            TaskRunnable(Runnable { throw IllegalStateException() }, 6, queue).run()
        } finally {
            thread.uncaughtExceptionHandler = old
        }
        assertEquals(1, reported.size)
        assertEquals(15, ran)
        assertEquals(1, dispatched.size)
        assertSame(queue, dispatched[0].first)
        dispatched[0].second.run()
        assertEquals(20, ran)
        assertEquals(1, dispatched.size)
    }

    @Test
    fun kind8CompletesTheQueueOnceAndWakesWaiters() {
        val q = TaskQueue()
        val lock = q.lock as Object
        val waiter = Thread { synchronized(lock) { while (!q.finished) lock.wait() } }
        waiter.start()
        while (waiter.state != Thread.State.WAITING) Thread.yield()
        val future = com.google.gson.internal.OooO0O0_2(0, q)
        TaskRunnable(future, 8, Callable { "first" }).run()
        waiter.join(5000)
        assertFalse(waiter.isAlive)
        TaskRunnable(future, 8, Callable { "second" }).run()
        TaskRunnable(future, 8, Callable { throw IOException() }).run()
        assertEquals("first", q.tag)
        assertNull(q.pending)
        val failed = TaskQueue().apply { tag = "x" }
        TaskRunnable(com.google.gson.internal.OooO0O0_2(0, failed), 8, Callable { throw IOException() }).run()
        assertTrue(failed.finished)
        assertNull(failed.tag)
    }

    @Test
    fun kindsReachTheirTargetsAndOthersToast() {
        val got = ArrayList<Any?>()
        TaskRunnable("r", 3, object : com.luck.picture.lib.thread.OooO0O0_2() {
            override fun OooO0Oo(result: Any?) { got.add(result) }
            override fun OooO0OO() { got.add("done") }
        }).run()
        val cont = kotlinx.coroutines.OooOOO0_2(Continuation(EmptyCoroutineContext) { got.add(it.getOrNull()) })
        val handler = OooO0OO_2(Handler(Looper.getMainLooper()))
        TaskRunnable(handler, 4, cont).run()
        TaskRunnable(cont, 5, handler).run()
        assertEquals(listOf("r", "done", Unit, Unit), got)
        val select = OooOO0_2()
        val clause = OooO00o_2(1)
        TaskRunnable(select, 7, clause).run()
        assertSame(clause, select.selectedClause)
        assertSame(kotlin.o000oOoO_2.OooO00o, select.result)
        got.clear()
        val session = PickerSession(null).apply { holder = result(got) }
        TaskRunnable(IOException("boom"), 10, MediaLoader(PickResultCallback(session, 0))).run()
        assertEquals(listOf("-1 boom boom"), got)
        val media = arrayListOf<Any>("m")
        val panel = object : AlbumPanel() { override fun handleResult(r: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) { got.add(r) } }
        TaskRunnable(media, 11, panel).run()
        assertSame(media, got.last())
        val host = PictureCropHost().apply { magicalView = MagicalView(app) }
        TaskRunnable(intArrayOf(3, 4), 12, host).run()
        assertEquals(3 to 4, host.magicalView.realWidth to host.magicalView.realHeight)
        TaskRunnable(app, 13, "hello").run()
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        assertEquals("hello", ToastUtils.lastMessage)
    }

    @Test
    fun dispatchRunnableKinds() {
        val started = ArrayList<Runnable>()
        val serial = androidx.appcompat.app.o000oOoO_2(Executor { started.add(it) })
        val order = ArrayList<String>()
        serial.execute { order.add("a"); throw IllegalStateException() }
        serial.execute { order.add("b") }
        assertThrows(IllegalStateException::class.java) { started[0].run() }
        started[1].run()
        assertEquals(listOf("a", "b"), order)

        val views = arrayOf(View(app), View(app))
        val startTag = 0x7f0a0001
        val cancelTag = 0x7f0a0002
        views.forEach { it.setTag(cancelTag, "old") }
        val transition = o00000_2().apply { OooOOOo = startTag }
        DispatchRunnable(transition, 2, views).run()
        assertTrue(views[1].getTag(startTag) is Long)
        assertEquals("old", views[1].getTag(cancelTag))
        transition.OooOOo0 = cancelTag
        DispatchRunnable(transition, 2, views).run()
        assertNull(views[1].getTag(cancelTag))

        var ran = false
        DispatchRunnable(androidx.lifecycle.OooOOO_2(), 3, Runnable { ran = true }).run()
        assertTrue(ran)

        DispatchRunnable(ProfileInstallerInitializer(), 4, app).run()
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertTrue("$delay", delay in 5000..5999)

        var info: Any? = null
        val layout = LayoutInfo(listOf())
        DispatchRunnable(OooOO0O_2 { info = it }, 5, layout).run()
        assertSame(layout, info)

        order.clear()
        val job = ScheduledJob { order.add("started") }
        val request = JobRequest({ order.add("action " + job.request) }, null, "k")
        DispatchRunnable(job, 8, request).run()
        assertEquals(listOf("action null", "started"), order)
        assertSame(request, job.request)
        val failing = ScheduledJob { order.add("x") }
        assertThrows(RuntimeException::class.java) { DispatchRunnable(failing, 8, JobRequest({ throw RuntimeException() }, null, null)).run() }
        assertNull(failing.request)
        assertEquals(2, order.size)
    }

    @Test
    fun schedulerBranchMovesTheJobToRunningAndDropsNonStickyKeys() {
        val handed = ArrayList<Any>()
        val registry = oo000o { handed.add(it) }
        val running = ScheduledJob {}
        registry.OooO0o0.add(running)
        fun job(sticky: Boolean?, key: String) = ScheduledJob {}.apply {
            request = JobRequest({}, sticky?.let { JobRequest.Options(JobFlags(it)) }, key)
            registry.OooO0o.add(this)
            registry.OooO0oO[key] = this
        }
        val jobs = listOf(job(null, "a"), job(false, "b"), job(true, "c"))
        jobs.forEach { DispatchRunnable(registry, 9, it).run() }
        assertEquals(setOf("c"), registry.OooO0oO.keys)
        assertTrue(registry.OooO0o.isEmpty())
        assertEquals(setOf(running) + jobs, registry.OooO0o0)
        assertEquals(listOf(jobs[0], running), handed.subList(0, 2))
        assertEquals(jobs[1], handed[2])
        assertEquals(9, handed.size)
    }

    @Test
    fun actionRunnableAndMediaTaskKinds() {
        val container = FrameLayout(app)
        val child = View(app)
        container.addView(child)
        container.startViewTransition(child)
        container.removeView(child)
        assertSame(container, child.parent)
        var parentAtCallback: Any? = container
        ActionRunnable(container, child, OooO_2(o00O000o_2 { parentAtCallback = child.parent }), 1).run()
        assertNull(parentAtCallback)

        val responder = o0OO00O_2().apply { pressingRecords[7L] = 70L }
        ActionRunnable(responder, o000000_2(7, 70), KeyEvent(0, 0), 2).run()
        assertTrue(responder.pressingRecords.isEmpty())

        val dialog = androidx.appcompat.app.OooOO0O_2().apply { OooO0o0 = object : View(app) { override fun canScrollVertically(d: Int) = d < 0 } }
        val up = View(app).apply { visibility = View.GONE }
        val down = View(app)
        MediaTask(dialog, up, down, 1).run()
        assertEquals(View.VISIBLE to View.INVISIBLE, up.visibility to down.visibility)

        val dispatcher = Dispatcher()
        val got = ArrayList<Any?>()
        MediaTask(dispatcher, Request { got.add(it to Thread.holdsLock(Dispatcher.lock)) }, result(got), 5).run()
        assertEquals(listOf(dispatcher to true, null to false), got)
    }
}
