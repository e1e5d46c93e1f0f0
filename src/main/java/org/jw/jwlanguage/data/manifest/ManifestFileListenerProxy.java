/*
 * Turns Android Handler messages into ManifestFileListener calls on the handler's thread, reading
 * Message.what as a ManifestFileMessage ordinal. The listener is held through a weak reference, so
 * the proxy does not keep it alive; once it has been collected, incoming messages are only logged.
 */
package org.jw.jwlanguage.data.manifest;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.util.JWLLogger;

public class ManifestFileListenerProxy extends Handler
{
	private final WeakReference<ManifestFileListener> listenerWeakReference;
	
	public ManifestFileListenerProxy(ManifestFileListener listener)
	{
		this.listenerWeakReference = new WeakReference<>(listener);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		ManifestFileListener listener = null;
		
		if(this.listenerWeakReference != null)
			listener = this.listenerWeakReference.get();

		// what must be a ManifestFileMessage ordinal; with seven constants, a value outside 0..6
		// throws ArrayIndexOutOfBoundsException before the listener is even checked.
		ManifestFileMessage message = ManifestFileMessage.values()[msg.what];
		
		if(listener == null)
			JWLLogger.logInfo("Listener is null; can't push message " + message.name() + ": " + msg);
		else
        {
			switch(message)
            {
            case FILE_DOWNLOAD_STARTED:
                // Senders put the manifest file ID in arg1, a boxed long download ID in obj and,
                // for progress messages, the byte count in arg2; obj must unbox to long or the
                // cast throws.
                listener.onManifestFileDownloadStarted(msg.arg1, (long)msg.obj);
                break;
            
            case FILE_DOWNLOAD_CANCELED:
            	listener.onManifestFileDownloadCanceled(msg.arg1);
                break;

			case FILE_DOWNLOAD_PROGRESS:
				listener.onManifestFileDownloadProgress(msg.arg1, (long)msg.obj, msg.arg2);
				break;

			case FILE_DOWNLOAD_COMPLETE:
				listener.onManifestFileDownloadCompleted(msg.arg1, (long)msg.obj);
				break;

			case FILE_INSTALLATION_STARTING:
				listener.onManifestFileInstallationStarting(msg.arg1);
				break;

			case FILE_INSTALLATION_PROGRESS:
				listener.onManifestFileInstallationProgress(msg.arg1, msg.arg2);
				break;

			case FILE_INSTALLATION_COMPLETED:
				listener.onManifestFileInstallationCompleted(msg.arg1);
				break;

			default:
                JWLLogger.logWarning("Couldn't forward unidentified message: " + msg);
                break;
            }
        }
	}
}
