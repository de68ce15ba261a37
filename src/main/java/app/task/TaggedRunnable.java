package app.task;

import app.dispatch.DispatchRunnable;

/**
 * Deferred action selected by kind; running it performs the matching DispatchRunnable action
 * on target and arg.
 */
public final class TaggedRunnable implements Runnable {
   public final Object target;
   public final int kind;
   public final Object arg;

   public TaggedRunnable(Object target, int kind, Object arg) {
      this.target = target;
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public void run() {
      new DispatchRunnable(target, kind, arg).run();
   }
}
