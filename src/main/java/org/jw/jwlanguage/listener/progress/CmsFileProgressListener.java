/*
 * Three callbacks for per-file CmsFileProgress events: change, cancel and completion.
 */
package org.jw.jwlanguage.listener.progress;

public interface CmsFileProgressListener {
    void onProgressChanged(CmsFileProgress progress);

    void onProgressCanceled(CmsFileProgress progress);

    void onProgressCompleted(CmsFileProgress progress);
}
