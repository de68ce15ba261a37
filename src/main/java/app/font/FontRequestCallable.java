/*
 * Wraps one font fetch as a Callable so it can be handed to FontLoader's executor; call forwards
 * the stored key, context, request and timeout to FontLoader.fetchFont.
 */
package app.font;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontRequestCallable implements Callable
{
	public final int kind;

	public final String familyName;

	public final Context context;
	public final FontRequest request;
	public final int timeout;

	public FontRequestCallable(String familyName, Context context, FontRequest request, int timeout, int kind)
	{
		this.kind = kind;

		this.familyName = familyName;

		this.context = context;
		this.request = request;
		this.timeout = timeout;
	}

	@Override
	public final Object call()
	{
		switch (kind)
		{
			case 0:
				return FontLoader.fetchFont(familyName, context, request, timeout);

			// Any kind other than 0, including the 1 that requestFont passes, turns any throwable
			// from the fetch into a FontResult with code -3 instead of letting it propagate.
			default:
				try
				{
					return FontLoader.fetchFont(familyName, context, request, timeout);
				}
				catch (Throwable ignored) {}
				return new FontResult(-3);
		}
	}
}
