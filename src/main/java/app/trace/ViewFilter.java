package app.trace;

import android.view.View;

/** Defines a condition on {@link View} parameter. */
public interface ViewFilter {

  /** Returns {@code true} if the {@code view} satisfies the condition. */
  boolean accept(View view);
}
