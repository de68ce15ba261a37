package app.font;

import collection.BoundedCache;
import collection.SimpleMap;

import fontcompat.ItemHolder;

import fontprovider.FontQueryResult;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.util.Consumer;

import callback.TypefaceResultCallback;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Helper class for retrieving fonts from/via a async content provider.
 */
public abstract class FontLoader
{
	public static final SimpleMap pendingCallbacks = new SimpleMap();
	/**
	 * Typefaces keyed by request key, holding 16; a hit skips the provider query entirely.
	 */
	public static final BoundedCache typefaceCache = new BoundedCache(16);
	public static final ThreadPoolExecutor executor;

	static
	{
		// Pool with at most one thread. Core threads may time out, so the thread dies after 10
		// idle seconds.
		var pool = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new FontThreadFactory(0));
		pool.allowCoreThreadTimeOut(true);
		executor = pool;
	}

	/**
	 * Guards pendingCallbacks for every reader and writer.
	 */
	public static final Object lock = new Object();

	/**
	 * Answers a cached typeface at once. Otherwise the callback waits under requestKey, and only the
	 * first waiter starts the fetch on executor; its result reaches every waiter on handler's thread.
	 */
	public static void requestFont(String requestKey, Context context, FontRequest request, int timeoutInMillis, Handler handler, TypefaceResultCallback callback)
	{
		var typeface = (Typeface) typefaceCache.get(requestKey);
		if (typeface != null)
		{
			callback.onTypefaceResult(new FontResult(typeface));
			return;
		}
		synchronized (lock)
		{
			var waiting = (ArrayList<Consumer>) pendingCallbacks.get(requestKey);
			var first = waiting == null;
			if (first)
			{
				pendingCallbacks.put(requestKey, waiting = new ArrayList<>());
			}
			waiting.add(new ResultConsumer(0, callback));
			if (!first)
			{
				return;
			}
		}
		var task = new MediaTask();
		task.target = handler;
		task.first = new FontRequestCallable(requestKey, context, request, timeoutInMillis, 1);
		task.second = new ResultConsumer(1, requestKey);
		executor.execute(task);
	}

	public static FontResult fetchFont(String requestKey, Context context, FontRequest request, int timeoutInMillis)
	{
		var typeface = (Typeface) typefaceCache.get(requestKey);
		if (typeface != null)
		{
			return new FontResult(typeface);
		}
		FontQueryResult result;
		try
		{
			result = FontProvider.getFontFamily(context, request);
		}
		catch (PackageManager.NameNotFoundException ignored)
		{
			// Status -1 means the provider package could not be found.
			return new FontResult(-1);
		}
		var code = -3;
		var fonts = result.fonts;
		var resultCode = result.statusCode;
		// provider status 0: fonts were returned, 1: family not found, anything else is a load error
		if (resultCode == 0)
		{
			code = 1;
			if (fonts != null && fonts.length != 0)
			{
				code = 0;
				// the first font with a nonzero code decides; negative codes count as load errors
				for (var font : fonts)
				{
					var fontOKCode = font.rotation;
					if (fontOKCode != 0)
					{
						if (fontOKCode >= 0)
						{
							code = fontOKCode;
						}
						else
						{
							code = -3;
						}
						break;
					}
				}
			}
		}
		else if (resultCode == 1)
		{
			code = -2;
		}
		if (code != 0)
		{
			return new FontResult(code);
		}
		// Reached only when code is 0, which needs a nonempty font array.
		Typeface typefaceLocal = ItemHolder.impl.createFromFontInfo(context, fonts, timeoutInMillis);
		if (typefaceLocal != null)
		{
			// Only typefaces that were built are cached; error results are never stored.
			typefaceCache.put(requestKey, typefaceLocal);
			return new FontResult(typefaceLocal);
		}
		// Typeface creation failed, reported as the generic -3.
		return new FontResult(-3);
	}
}
