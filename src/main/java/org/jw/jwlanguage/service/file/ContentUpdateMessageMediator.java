/*
 * A process-wide fan-out point for content-update events. The mediator is itself a
 * ContentUpdateListener, and each of its callbacks forwards to every registered listener in
 * registration order. The constructor posts a task to the main looper that creates a
 * ContentUpdateListenerProxy wrapping this mediator, so messages sent to that proxy reach the
 * listeners on the main thread.
 */
package org.jw.jwlanguage.service.file;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ContentUpdateMessageMediator implements ContentUpdateListener
{
	private static class SingletonHolder
	{
		public static final ContentUpdateMessageMediator INSTANCE = new ContentUpdateMessageMediator();
	}

	public static ContentUpdateMessageMediator getInstance()
	{
		return ContentUpdateMessageMediator.SingletonHolder.INSTANCE;
	}

	private Queue<ContentUpdateListener> listeners = new ConcurrentLinkedQueue<>();

	private ContentUpdateListenerProxy contentUpdateListenerProxy;

	private ContentUpdateMessageMediator()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				contentUpdateListenerProxy = new ContentUpdateListenerProxy(ContentUpdateMessageMediator.this);
			}
		});
	}

	/**
	 * Returns null until the constructor's posted task has run; if getInstance() is first called
	 * on the main thread, that happens only after the current main-thread task finishes.
	 */
	public ContentUpdateListenerProxy getContentUpdateListenerProxy()
	{
		return contentUpdateListenerProxy;
	}

	/**
	 * Null and duplicates by equals are ignored. Because this is synchronized with the fan-out
	 * methods, a registration cannot interleave with a delivery from another thread.
	 */
	public synchronized void registerListener(final ContentUpdateListener listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public synchronized void unregisterListener(final ContentUpdateListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public synchronized void onUpdatesAvailable()
	{
		for (final ContentUpdateListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onUpdatesAvailable();
			}
		}
	}

	@Override
	public synchronized void onUpdatesDownloading()
	{
		for (final ContentUpdateListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onUpdatesDownloading();
			}
		}
	}

	@Override
	public synchronized void onUpdatesDownloaded()
	{
		for (final ContentUpdateListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onUpdatesDownloaded();
			}
		}
	}

	@Override
	public synchronized void onUpdatesInstalling()
	{
		for (final ContentUpdateListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onUpdatesInstalling();
			}
		}
	}

	@Override
	public synchronized void onUpdatesCompleted()
	{
		for (final ContentUpdateListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onUpdatesCompleted();
			}
		}
	}
}
