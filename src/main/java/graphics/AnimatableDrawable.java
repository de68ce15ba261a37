package graphics;

import android.graphics.drawable.Animatable;

/**
 * A drawable animation that can be started and stopped.
 */
public interface AnimatableDrawable extends Animatable {
}
