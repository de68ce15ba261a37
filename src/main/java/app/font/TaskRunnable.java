/*
 * Bundles many small deferred actions into one Runnable, chosen by kind, with payload and target
 * as its two operands. Kinds 0 to 3 hand a typeface to a widget, forward a result to a
 * ResultConsumer, run a task under an optional strict-mode network ban, or report a SimpleTask's
 * success. Kinds 4 to 8 resume continuations, drain a limited dispatcher's queue, complete a
 * select on timeout or finish a queued callable. Kinds 9 to 12 relay errors and results to picker
 * and loader code, and any other kind shows a toast.
 */
package app.font;

import executor.ThreadFactoryOptions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import app.picker.PickResultCallback;
import app.picker.handler.AlbumPanel;
import app.picker.handler.PictureCropHost;
import app.scan.dispatch.TaggedDispatcher;
import app.threadpool.config.TaskQueue;

import com.luck.picture.lib.thread.SimpleTask;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.selects.OnTimeout;
import kotlinx.coroutines.selects.SelectImplementation;

import config.AppSettings;

import loader.MediaLoader;

import util.ToastUtils;

import dispatch.TaskDispatcher;

public final class TaskRunnable implements Runnable
{
	public final int kind;

	/**
	 * Not final because kind 6 replaces it with each task it takes from the queue.
	 */
	public Object payload;
	public final Object target;

	public TaskRunnable(Object payload, int kind, Object target)
	{
		this.kind = kind;

		this.payload = payload;
		this.target = target;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				var widget = (androidx.appcompat.widget.o000O000_2) ((TaggedDispatcher) payload).getTarget();
				// A null target widget skips delivery.
				if (widget != null)
				{
					widget.onAsyncTypefaceReceived((Typeface) target);
				}
				return;

			case 1:
				((ResultConsumer) payload).accept(target);
				return;

			case 2:
				var pool = (ThreadFactoryOptions) target;
				if (pool.preventNetworkOperations)
				{
					// Any network call made on this thread afterwards crashes the process.
					StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
				}
				try
				{
					((Runnable) payload).run();
				}
				catch (Throwable throwable)
				{
					pool.throwableStrategy.getClass();
					Log.isLoggable("GlideExecutor", 6);
				}
				return;

			case 3:
				var worker = (SimpleTask)target;
				worker.onSuccess(payload);
				worker.onDone();
				return;
		}
		// Counts the tasks kind 6 runs in one batch, at most 16.
		var i = 0;
		switch (kind)
		{
			case 4:
				((CancellableContinuation) target).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) payload);
				return;

			case 5:
				((CancellableContinuation) payload).resumeUndispatched((HandlerContext) target);
				return;

			case 6:
				Runnable task = ((Runnable) payload);
				kotlinx.coroutines.internal.LimitedDispatcher queue = ((kotlinx.coroutines.internal.LimitedDispatcher) target);
				// Runs the current task, then pulls the next from the queue; an exception is
				// passed to the coroutine exception handler and does not stop the batch.
				do
				{
					try
					{
						task.run();
					}
					catch (Throwable e)
					{
						CoroutineExceptionHandlerKt.handleCoroutineException(e, EmptyCoroutineContext.INSTANCE);
					}
					task = queue.obtainTaskOrDeallocateWorker();
					// When the queue yields no task, the runnable ends.
					if (task == null)
					{
						return;
					}
					payload = task;
				}
				while (++i < 16);
				// After 16 tasks the runnable re-dispatches itself instead of looping on; payload
				// already holds the next task, which the next run starts with.
				TaskDispatcher dispatcher = queue.dispatcher;
				dispatcher.getClass();
				dispatcher.dispatch(queue, this);
				return;

			case 7:
				((SelectImplementation) payload).trySelect((OnTimeout) target, Unit.INSTANCE);
				return;

			case 8:
				// Calls the callable and stores its result in the shared TaskQueue; any exception
				// marks the future failed instead.
				try
				{
					var future = (com.google.gson.internal.OooO0O0_2) payload;
					var c = (Callable) target;
					var result = c.call();
					var getter = (TaskQueue) future.held;
					synchronized (getter.lock)
					{
						// Only the first completion stores its result, wakes waiters and cancels
						// the rest; later ones are ignored.
						if (!getter.finished)
						{
							getter.finished = true;
							getter.tag = result;
							getter.lock.notifyAll();
							getter.cancelAll();
						}
					}
				}
				catch (Exception throwable)
				{
					((com.google.gson.internal.OooO0O0_2) payload).fail();
				}
				return;

			// Kinds 9 and 10 pass on only the exception's message, which may be null.
			case 9:
				((PickResultCallback) ((MediaTask) target).second).onError(((Exception) payload).getMessage());
				return;

			case 10:
				((MediaLoader) target).listener.onError(((Exception) payload).getMessage());
				return;

			case 11:
				((AlbumPanel) target).handleResult((ArrayList) payload);
				return;

			case 12:
				var presenter = ((PictureCropHost) target);
				// payload must hold at least two ints, passed to setRealSize in order.
				var area = ((int[]) payload);
				presenter.magicalView.setRealSize(area[0], area[1]);
				return;
		}
		// Default kind: payload is a Context whose application context shows the toast, and the
		// text is remembered in ToastUtils.lastMessage.
		AppSettings.getInstance().getClass();
		Context context = ((Context) payload).getApplicationContext();
		String text = (String) target;
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		ToastUtils.lastMessage = text;
	}

	/**
	 * Takes target first; the boolean only tells the two constructors apart and is not stored.
	 */
	public TaskRunnable(Object target, Object payload, int kind, boolean reversed)
	{
		this.kind = kind;

		this.target = target;
		this.payload = payload;
	}
}
