/*
 * Turns linear animation progress into a fractional frame position, so each frame holds for its
 * own share of the total duration. The three fields must be filled before the first call.
 */
package app.drawable;

import android.animation.TimeInterpolator;

public final class FrameInterpolator implements TimeInterpolator {

  public int[] mFrameDurations;
  public int mFrameCount;
  public int mTotalDuration;

  // Maps elapsed time to a position across frames of unequal duration
  @Override
  public final float getInterpolation(float input) {
    var elapsed = (int) ((input * mTotalDuration) + 0.5f);
    var frameCount = mFrameCount;
    var durations = mFrameDurations;
    int frames;

    for (frames = 0; frames < frameCount; frames++) {
      var frameDuration = durations[frames];
      if (elapsed < frameDuration) break;
      elapsed -= frameDuration;
    }

    // Durations 100 and 300 (total 400) at input 0.5 give elapsed 200, which passes frame 0 with
    // 100 left, so the result is 1/2 + 100/400 = 0.75.
    return (float) frames / frameCount + (frames < frameCount ? (float) elapsed / mTotalDuration : 0.0f);
  }
}
