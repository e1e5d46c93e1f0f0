/*
 * Callback receiving a refreshed DetailsBinding source together with its SourceInfo.
 */
package tasks;

import app.media.SourceInfo;

public interface ResultCallback {
    void onSourceRefreshed(DetailsBinding source, SourceInfo info);
}
