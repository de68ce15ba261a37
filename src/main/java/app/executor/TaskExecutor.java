package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor for loading work; runs each command on the wrapped executor service.
 */
public class TaskExecutor implements Executor {
   public final ExecutorService delegate;

   public TaskExecutor(ExecutorService delegate) {
      this.delegate = delegate;
   }

   @Override
   public void execute(Runnable command) {
      delegate.execute(command);
   }
}
