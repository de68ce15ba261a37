/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator. A
 * FrameInterpolator spaces the frames by their own durations. The constructor fills the
 * interpolator's duration table in playback order and sets the animator's length to their sum.
 * Start, stop and reverse then hand off to that animator, and the reversible flag fixed at
 * construction answers canReverse.
 */
package app.drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import com.bumptech.glide.OooO_2;

public final class AnimationDrawableAnimator extends OooO_2 {

  public final ObjectAnimator animator;
  public final boolean reversible;

  public AnimationDrawableAnimator(AnimationDrawable drawable, boolean reverseIndices, boolean reversible) {
    // With reverseIndices the index runs from the last frame down to 0, for example 3 to 0 for
    // four frames.
    var startIndex = reverseIndices ? drawable.getNumberOfFrames() - 1 : 0;
    var endIndex = reverseIndices ? 0 : drawable.getNumberOfFrames() - 1;
    var interpolator = new FrameInterpolator();

    // Record each frame's duration in playback order, and their sum
    var frameCount = drawable.getNumberOfFrames();
    interpolator.mFrameCount = frameCount;
    if (interpolator.mFrameDurations == null || interpolator.mFrameDurations.length < frameCount) {
      interpolator.mFrameDurations = new int[frameCount];
    }
    var durations = interpolator.mFrameDurations;
    var totalDuration = 0;
    for (int i = 0; i < frameCount; i++) {
      // Durations are stored in the order frames are shown, so reversed playback reads frame
      // frameCount - 1 first.
      totalDuration += (durations[i] = drawable.getDuration(reverseIndices ? frameCount - i - 1 : i));
    }
    interpolator.mTotalDuration = totalDuration;

    var animator = ObjectAnimator.ofInt(drawable, "currentIndex", startIndex, endIndex);
    // Auto-cancel makes a later ObjectAnimator started on the same drawable and property cancel
    // this one.
    animator.setAutoCancel(true);
    animator.setDuration(interpolator.mTotalDuration);
    animator.setInterpolator(interpolator);

    this.reversible = reversible;
    this.animator = animator;
  }

  @Override
  public final boolean canReverse() {
    return reversible;
  }

  @Override
  public final void reverse() {
    animator.reverse();
  }

  @Override
  public final void start() {
    animator.start();
  }

  @Override
  public final void stop() {
    // Cancel leaves the drawable on whatever frame was current.
    animator.cancel();
  }
}
