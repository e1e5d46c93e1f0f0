/*
 * An Android Handler that turns Messages into CmsFileListener calls. message.what indexes
 * CmsFileMessage.values(), arg1 carries the file id, and arg2 carries install progress. The
 * listener is held only weakly, so the handler does not keep it reachable. After the listener is
 * collected, each message is logged as an error and dropped.
 */
package org.jw.jwlanguage.listener.progress;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import timber.log.Timber;

class CmsFileListenerHandler extends Handler {
    static CmsFileListenerHandler create(CmsFileListener listener) {
        return new CmsFileListenerHandler(listener);
    }

    private final Reference<CmsFileListener> listenerReference;

    private CmsFileListenerHandler(CmsFileListener listener) {
        // A WeakReference lets the listener be garbage-collected while messages are still queued.
        this.listenerReference = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message message) {
        CmsFileListener listener = this.listenerReference != null ? this.listenerReference.get() : null;
        if (listener == null) {
            Timber.e(new RuntimeException("Listener is null; can't push any messages!"));
            return;
        }

        // what must be a valid ordinal. An out-of-range value throws
        // ArrayIndexOutOfBoundsException, and senders must use the same constant order as this
        // lookup.
        CmsFileMessage fileMessage = CmsFileMessage.values()[message.what];
        switch (fileMessage) {
            case FILE_DOWNLOAD_STARTED:
                listener.onFileDownloadStarted(message.arg1);
                break;
            case FILE_DOWNLOAD_CANCELED:
                listener.onFileDownloadCanceled(message.arg1);
                break;
            case FILE_DOWNLOAD_COMPLETE:
                listener.onFileDownloadCompleted(message.arg1);
                break;
            case FILE_INSTALLATION_STARTING:
                listener.onFileInstallationStarting(message.arg1);
                break;
            case FILE_INSTALLATION_PROGRESS:
                // Only the progress message reads arg2.
                listener.onFileInstallationProgress(message.arg1, message.arg2);
                break;
            case FILE_INSTALLATION_COMPLETED:
                listener.onFileInstallationCompleted(message.arg1);
                break;
            case FILE_UNINSTALLED:
                listener.onFileUninstalled(message.arg1);
                break;
            default:
                // Any constant not matched above is logged as a warning and not forwarded.
                Timber.w("Couldn't forward unidentified message: %s", message);
        }
    }
}
