package app.task;

import app.dispatch.DispatchRunnable;

/**
 * Deferred action selected by kind; running it performs the matching DispatchRunnable action
 * on target and arg.
 */
public final class TaggedRunnable implements Runnable {
   public final DispatchRunnable action;

   public TaggedRunnable(Object target, int kind, Object arg) {
      this.action = new DispatchRunnable(target, kind, arg);
   }

   @Override
   public void run() {
      action.run();
   }
}
