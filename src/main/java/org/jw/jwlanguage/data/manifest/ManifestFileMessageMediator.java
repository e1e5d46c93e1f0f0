/*
 * Fans manifest file download and install events out to every registered ManifestFileListener,
 * acting itself as one listener. A ManifestFileListenerProxy wrapping this mediator is built on
 * the main looper, so messages sent to that proxy reach the listeners on the main thread.
 * Registration, removal and each dispatch are synchronized on the mediator, so the set of
 * listeners cannot change partway through a dispatch.
 */
package org.jw.jwlanguage.data.manifest;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ManifestFileMessageMediator
	implements
		ManifestFileListener
{
	private ManifestFileListenerProxy manifestFileListenerProxy;
	/**
	 * Listeners in registration order; registerListener keeps each one present at most once.
	 */
	private Queue<ManifestFileListener> listeners = new ConcurrentLinkedQueue<>();

	// Singleton ------------------------------------------------------------------------------------------------------
	public static ManifestFileMessageMediator getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder
	{
		public static final ManifestFileMessageMediator INSTANCE = new ManifestFileMessageMediator();
	}

	/**
	 * The proxy is built inside a Runnable posted to the main looper, so its Handler binds to the
	 * main thread whichever thread first calls getInstance.
	 */
	private ManifestFileMessageMediator()
	{
		new Handler(Looper.getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					manifestFileListenerProxy = new ManifestFileListenerProxy(ManifestFileMessageMediator.this);
				}
			}
		);
	}

	// Public Methods --------------------------------------------------------------------------------------------------

	public ManifestFileListenerProxy getManifestFileListenerProxy()
	{
		// Returns null until the posted Runnable has run on the main thread, so a main-thread
		// caller that reads it right after the first getInstance still gets null.
		return this.manifestFileListenerProxy;
	}

	public synchronized void registerListener(ManifestFileListener listener)
	{
		// Null listeners and ones already present by equals are ignored, so registering twice
		// still delivers each event once.
		if(listener != null && !this.listeners.contains(listener))
			this.listeners.add(listener);
	}

	public synchronized void unregisterListener(ManifestFileListener listener)
	{
		this.listeners.remove(listener);
	}

	@Override
	public synchronized void onManifestFileDownloadCanceled(int manifestFileID)
	{
		// Listeners are called in registration order while the mediator's lock is held; another
		// thread that registers or unregisters waits until the dispatch ends.
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileDownloadCanceled(manifestFileID);
	}
	
	@Override
	public synchronized void onManifestFileDownloadStarted(int manifestFileID, long downloadID)
	{
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileDownloadStarted(manifestFileID, downloadID);
	}
	
	@Override
	public synchronized void onManifestFileDownloadProgress(int manifestFileID, long downloadID, int bytesDownloaded)
	{
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileDownloadProgress(manifestFileID, downloadID, bytesDownloaded);
	}

	@Override
	public synchronized void onManifestFileDownloadCompleted(int manifestFileID, long downloadID)
	{
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileDownloadCompleted(manifestFileID, downloadID);
    }
	
	@Override
	public synchronized void onManifestFileInstallationStarting(int manifestFileID)
	{
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileInstallationStarting(manifestFileID);
    }

	@Override
	public synchronized void onManifestFileInstallationProgress(int manifestFileID, int bytesExtracted)
	{
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileInstallationProgress(manifestFileID, bytesExtracted);
	}
	
	@Override
	public synchronized void onManifestFileInstallationCompleted(int manifestFileID)
	{
		for(ManifestFileListener listener : this.listeners)
			if(listener != null)
				listener.onManifestFileInstallationCompleted(manifestFileID);
    }
}
