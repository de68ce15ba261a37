/*
 * Creates executor threads by kind: 0, used by FontLoader's pool, gives a background-priority
 * FontThread; other kinds wrap the task in a DispatchRunnable.
 */
package app.font;

import app.drawable.DispatchRunnable;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory
{
	public final int kind;

	public FontThreadFactory(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final Thread newThread(Runnable r)
	{
		switch (kind)
		{
			case 0:
				return new FontThread(r);

			default:
				return new Thread(new DispatchRunnable(14, r), "glide-active-resources");
		}
	}
}
