/*
 * Wraps an Animatable so its superclass's start and stop reach it, with kind choosing between
 * calling the plain Animatable interface and calling through an AnimatableDrawable cast.
 */
package app.drawable;

import graphics.AnimatableDrawable;

import android.graphics.drawable.Animatable;

import com.bumptech.glide.OooO_2;

public final class AnimatableController extends OooO_2 {

  public final Animatable animatable;
  public final int kind;

  public AnimatableController(Animatable animatable, int kind) {
    this.kind = kind;
    this.animatable = animatable;
  }

  @Override
  public final void start() {
    switch (kind) {
      case 0 -> animatable.start();
      // Any nonzero kind casts, so the constructor's animatable must then be an AnimatableDrawable
      // or a ClassCastException is thrown.
      default -> ((AnimatableDrawable) animatable).start();
    }
  }

  @Override
  public final void stop() {
    switch (kind) {
      case 0 -> animatable.stop();
      default -> ((AnimatableDrawable) animatable).stop();
    }
  }
}
