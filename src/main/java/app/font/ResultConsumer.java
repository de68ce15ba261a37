/*
 * Delivers a FontResult either straight to one callback (kind 0) or, for any other kind, to every
 * consumer waiting under a request key, after removing that key from FontLoader's pending map
 * under the shared lock.
 */
package app.font;

import callback.TypefaceResultCallback;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class ResultConsumer implements Consumer
{
	public final int kind;
	public final Object target;

	public ResultConsumer(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object fontResult)
	{
		switch (kind)
		{
			case 0:
				var consumer = (FontResult) fontResult;
				// A null result reaches the callback as code -3.
				if (consumer == null)
				{
					consumer = new FontResult(-3);
				}
				((TypefaceResultCallback)target).onTypefaceResult(consumer);
				return;
		}
		var results = (FontResult) fontResult;
		ArrayList<Consumer> callbacks;
		synchronized (FontLoader.lock)
		{
			var pending = FontLoader.pendingCallbacks;
			callbacks = (ArrayList<Consumer>) pending.getOrDefault((String) target, null);
			// Nothing is delivered if the key was already removed.
			if (callbacks == null) return;
			pending.remove((String) target);
		}
		// This loop runs after the lock is released, so callbacks never hold FontLoader.lock.
		for (int i = 0; i < callbacks.size(); ++i)
		{
			(callbacks.get(i)).accept(results);
		}
	}
}
