/*
 * A Handler that turns content-update messages into ContentUpdateListener calls on the thread of
 * its looper. It reads msg.what as a ContentUpdateMessage ordinal. It holds the listener weakly,
 * so the listener can be collected; messages that arrive after that are logged and dropped. The
 * no-argument Handler constructor binds the handler to the looper of the constructing thread.
 */
package org.jw.jwlanguage.service.file;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.util.JWLLogger;

public class ContentUpdateListenerProxy extends Handler
{
	private final WeakReference<ContentUpdateListener> listenerWeakReference;

	public ContentUpdateListenerProxy(final ContentUpdateListener listener)
	{
		this.listenerWeakReference = new WeakReference<>(listener);
	}

	@Override
	public void handleMessage(final Message msg)
	{
		ContentUpdateListener listener = null;
		if (listenerWeakReference != null)
		{
			listener = listenerWeakReference.get();
		}
		// The lookup runs before the null check, so a what outside the enum's ordinals throws
		// ArrayIndexOutOfBoundsException even when the listener is gone.
		final ContentUpdateMessage message = ContentUpdateMessage.values()[msg.what];
		if (listener == null)
		{
			JWLLogger.logInfo("Listener is null; can't push message " + message.name() + ": " + msg);
			return;
		}

		switch (message)
		{
			case UPDATES_AVAILABLE:
			{
				listener.onUpdatesAvailable();
				break;
			}

			case UPDATES_DOWNLOADING:
			{
				listener.onUpdatesDownloading();
				break;
			}

			// A ready-for-install message is delivered as onUpdatesDownloaded.
			case UPDATES_READY_FOR_INSTALL:
			{
				listener.onUpdatesDownloaded();
				break;
			}

			case UPDATES_INSTALLING:
			{
				listener.onUpdatesInstalling();
				break;
			}

			case UPDATES_COMPLETED:
			{
				listener.onUpdatesCompleted();
				break;
			}

			default:
			{
				JWLLogger.logWarning("Couldn't forward unidentified message: " + msg);
			}
		}
	}
}
