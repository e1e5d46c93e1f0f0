/*
 * Carries a load-error report to a listener when run. Index 0 sends it to a ContentDocument with
 * the window index and source key read from an AnimationCoroutine; any other index unpacks a Pair
 * holding the window index and SourceKey and sends it to the LoadListener held by an
 * ArchiveDownloadPipeline. The request, response, IOException and flag pass through unchanged in
 * both branches.
 */
package tasks;

import android.util.Pair;

import app.listeners.LoadListener;
import app.bridge.ArchiveDownloadPipeline;
import app.shape.ListenerHolder;

import java.io.IOException;

public final class ErrorTask implements Runnable {
    /**
     * Only 0 is special; every other value, negatives included, takes the pipeline branch.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final ContentRefAction request;
    public final ContentEntityMetricComparisonKeys response;
    public final IOException error;
    public final boolean flag;

    public ErrorTask(Object first, Object second, ContentRefAction request, ContentEntityMetricComparisonKeys response, IOException error, boolean flag, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.request = request;
        this.response = response;
        this.error = error;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                AnimationCoroutine animation = (AnimationCoroutine)this.first;
                int animationId = animation.windowIndex;
                Object target = this.second;
                ContentRefAction request = this.request;
                ContentEntityMetricComparisonKeys response = this.response;
                IOException error = this.error;
                boolean flag = this.flag;
                ((ContentDocument)target).onLoadError(animationId, animation.sourceKey, request, response, error, flag);
                break;
            }
            default: {
                // first must be an ArchiveDownloadPipeline whose holder is a ListenerHolder, and
                // second a Pair whose elements cast to Integer and SourceKey.
                ListenerHolder archiveDownloadPipeline = (ListenerHolder)((ArchiveDownloadPipeline)this.first).holder;
                LoadListener callback = (LoadListener)archiveDownloadPipeline.listener;
                Pair entry = (Pair)this.second;
                callback.onLoadError((Integer)entry.first, (SourceKey)entry.second, this.request, this.response, this.error, this.flag);
            }
        }
    }
}
