/*
 * Thread named for font work that drops its own priority to the background level before running
 * its task.
 */
package app.font;

public final class FontThread extends Thread
{
	public final int priority;
	public FontThread(Runnable runnable)
	{
		super(runnable, "fonts-androidx");
		priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
	}

	@Override
	public final void run()
	{
		android.os.Process.setThreadPriority(priority);
		super.run();
	}
}
