/*
 * Checks that AnimationDrawableAnimator plays an AnimationDrawable's frames through an animator
 * whose length is the sum of the frame durations and whose interpolator maps elapsed time to frame
 * position, forward or reversed. It also checks that AnimatableController starts and stops a
 * drawable according to its kind. The main looper advances only when the test idles it.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import graphics.AnimatableDrawable
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FrameAnimationTest {
	private fun frames() = AnimationDrawable().apply { listOf(100, 200, 300).forEach { addFrame(ColorDrawable(it), it) } }

	private fun AnimationDrawable.index() = (0..2).first { getFrame(it) === current }

	@Test
	fun playsFramesForwardOrReversedByTheirDurations() {
		val forward = frames()
		val reversed = frames()
		val a = AnimationDrawableAnimator(forward, false, true)
		val b = AnimationDrawableAnimator(reversed, true, false)
		assertEquals(600L, a.animator.duration)
		// Half of 600 ms covers the 100 and 200 ms frames exactly, two of three; reversed, the 300
		// ms frame alone fills it, one of three.
		assertEquals(2f / 3, a.animator.interpolator.getInterpolation(0.5f), 1e-6f)
		assertEquals(1f / 3, b.animator.interpolator.getInterpolation(0.5f), 1e-6f)
		val two = FrameInterpolator().apply { mFrameDurations = intArrayOf(100, 300); mFrameCount = 2; mTotalDuration = 400 }
		// 200 of 400 ms: one of two frames done (0.5) plus 100 leftover ms over the 400 ms total
		// (0.25).
		assertEquals(0.75f, two.getInterpolation(0.5f), 1e-6f)
		assertEquals(1f, two.getInterpolation(1f), 1e-6f)
		assertTrue(a.canReverse())
		assertFalse(b.canReverse())
		a.start()
		b.start()
		assertEquals(0 to 2, forward.index() to reversed.index())
		ShadowLooper.idleMainLooper(700, MILLISECONDS)
		assertEquals(2 to 0, forward.index() to reversed.index())
		a.reverse()
		ShadowLooper.idleMainLooper(700, MILLISECONDS)
		assertEquals(0, forward.index())
		a.start()
		// Stopping right after start keeps the first frame, even once the looper has run past the
		// full duration.
		a.stop()
		ShadowLooper.idleMainLooper(700, MILLISECONDS)
		assertEquals(0, forward.index())
	}

	@Test
	fun controllerStartsAndStopsByKind() {
		val calls = ArrayList<String>()
		val drawable = object : AnimatableDrawable {
			override fun start() { calls.add("start") }
			override fun stop() { calls.add("stop") }
			override fun isRunning() = false
		}
		for (kind in 0..1) AnimatableController(drawable, kind).run { start(); stop() }
		assertEquals(listOf("start", "stop", "start", "stop"), calls)
		val plain = object : Animatable by drawable {}
		AnimatableController(plain, 0).start()
		// Kind 1 requires an AnimatableDrawable; a plain Animatable works only with kind 0.
		assertThrows(ClassCastException::class.java) { AnimatableController(plain, 1).start() }
	}
}
