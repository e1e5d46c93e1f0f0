/*
 * Receives ManifestFileProgress snapshots when progress changes, is canceled or completes.
 */
package org.jw.jwlanguage.data.manifest;

public interface ManifestFileProgressListener
{
    void onProgressChanged(ManifestFileProgress manifestFileProgress);
    void onProgressCanceled(ManifestFileProgress manifestFileProgress);
    void onProgressCompleted(ManifestFileProgress manifestFileProgress);
}
