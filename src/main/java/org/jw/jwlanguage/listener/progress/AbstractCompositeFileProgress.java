/*
 * Treats a fixed set of CMS file ids as one unit. The constructor seeds every id at 0 for both
 * download and install, then registers with ProgressMonitor, which delivers per-file
 * CmsFileProgress events to the three listener callbacks. Each event for an id in the set
 * overwrites that id's entry in the download or install map, and a composite FileStatus is then
 * rebuilt from the smallest and largest entries. Overall progress moves only when an install
 * completes: it is the count of installed ids against the set size. Subclasses hear of this
 * through onOverallProgressChanged, and through onOverallProgressComplete after this unit
 * unregisters at 100.
 */
package org.jw.jwlanguage.listener.progress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.util.AppUtils;

abstract class AbstractCompositeFileProgress implements Comparable<AbstractCompositeFileProgress>, CmsFileProgressListener, Progress {
    /**
     * The ids this unit covers. isRelevant drops events for any other id, and the set size is the
     * denominator of overall progress.
     */
    private final Set<Integer> cmsFileIds = new ConcurrentSkipListSet<>();
    /**
     * Latest download percentage per id. It holds -1 after a cancel and 100 after a completion.
     */
    private final Map<Integer, Integer> downloadProgressByCmsFileId = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> installProgressByCmsFileId = new ConcurrentHashMap<>();
    /**
     * Ids whose install has completed. Because it is a set, a repeated completion for the same id
     * is counted once.
     */
    private final Set<Integer> installedCmsFileIds = new ConcurrentSkipListSet<>();
    private final String uniqueId;

    /**
     * Overall percentage. It changes only in onProgressCompleted for install events.
     */
    private int progress = 0;
    private FileStatus compositeFileStatus = FileStatus.WAITING_TO_DOWNLOAD;

    protected AbstractCompositeFileProgress(String uniqueId, Set<Integer> cmsFileIds) {
        this.uniqueId = uniqueId;

        this.cmsFileIds.addAll(cmsFileIds);
        for (Integer cmsFileId : cmsFileIds) {
            downloadProgressByCmsFileId.put(cmsFileId, 0);
            installProgressByCmsFileId.put(cmsFileId, 0);
        }

        // Registration happens here, so events can arrive as soon as construction returns.
        // onProgressCompleted removes it once progress reaches 100.
        ProgressMonitor.getInstance().registerCmsFileProgressListener(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractCompositeFileProgress)) {
            return false;
        }
        AbstractCompositeFileProgress that = (AbstractCompositeFileProgress) obj;
        // Equality uses the unique id alone, so two units with the same id but different file sets
        // are equal.
        return DataUtils.equals(this.getUniqueId(), that.getUniqueId());
    }

    @Override
    public int hashCode() {
        return DataUtils.hash(getUniqueId());
    }

    @Override
    public String toString() {
        return StringUtils.join(new Object[] { "Unique ID=" + getUniqueId(),
                                               "Progress=" + getProgress() + "%"}, ", ");
    }

    @Override
    public int compareTo(AbstractCompositeFileProgress that) {
        if (this == that) {
            return 0;
        }
        if (that == null) {
            return 1;
        }

        // Orders by overall progress only, so two units with different ids and equal progress
        // compare as 0.
        return Integer.compare(this.getProgress(), that.getProgress());
    }

    public String getUniqueId() {
        return uniqueId;
    }

    FileStatus getCompositeFileStatus() {
        return compositeFileStatus;
    }

    private boolean isRelevant(CmsFileProgress cmsFileProgress) {
        // A null event, or one for a file outside this unit, is ignored by all three callbacks.
        return cmsFileProgress != null && cmsFileIds.contains(cmsFileProgress.getCmsFileId());
    }

    /**
     * Canceled entries hold -1. Examples: installs {100, 100} give INSTALLED. Installs {0, 40}
     * give INSTALLING. Downloads {100, 0} with no installs give DOWNLOADING, so every download
     * must finish for READY_FOR_INSTALL.
     */
    private void refreshCompositeProgress() {
        FileStatus newStatus = compositeFileStatus;

        // After sorting, index 0 is the minimum and the last index is the maximum. The subclass
        // factories build no unit with an empty id set, so get(0) has an entry.
        List<Integer> downloadValues = new ArrayList<>(downloadProgressByCmsFileId.values());
        Collections.sort(downloadValues);
        int minDownload = downloadValues.get(0);
        int maxDownload = downloadValues.get(downloadValues.size() - 1);

        List<Integer> installValues = new ArrayList<>(installProgressByCmsFileId.values());
        Collections.sort(installValues);
        int minInstall = installValues.get(0);
        int maxInstall = installValues.get(installValues.size() - 1);

        // Both bounds above 98 means every install entry is at 99 or more.
        if ((minInstall > 98) && (maxInstall > 98)) {
            newStatus = FileStatus.INSTALLED;
        }
        else if (maxInstall > 0) {
            newStatus = FileStatus.INSTALLING;
        }
        else if (minInstall < 1) {
            if (minDownload > 99) {
                newStatus = FileStatus.READY_FOR_INSTALL;
            }
            else if (maxDownload > 0) {
                newStatus = FileStatus.DOWNLOADING;
            }
            else {
                newStatus = FileStatus.WAITING_TO_DOWNLOAD;
            }
        }

        if (compositeFileStatus != newStatus) {
            compositeFileStatus = newStatus;
        }
    }

    @Override
    public void onProgressChanged(CmsFileProgress cmsFileProgress) {
        if (!isRelevant(cmsFileProgress)) {
            return;
        }

        if (cmsFileProgress.isProgressTypeDownload()) {
            // The event type picks the map. An event of neither type leaves both maps alone but
            // still triggers a refresh.
            downloadProgressByCmsFileId.put(cmsFileProgress.getCmsFileId(), cmsFileProgress.getProgressPercentage());
        }
        else if (cmsFileProgress.isProgressTypeInstall()) {
            installProgressByCmsFileId.put(cmsFileProgress.getCmsFileId(), cmsFileProgress.getProgressPercentage());
        }
        refreshCompositeProgress();
    }

    @Override
    public void onProgressCanceled(CmsFileProgress cmsFileProgress) {
        if (!isRelevant(cmsFileProgress)) {
            return;
        }

        if (cmsFileProgress.isProgressTypeDownload()) {
            // -1 pulls the minimum below 0, so READY_FOR_INSTALL and INSTALLED cannot be reached
            // until a later event overwrites this entry.
            downloadProgressByCmsFileId.put(cmsFileProgress.getCmsFileId(), -1);
        }
        else if (cmsFileProgress.isProgressTypeInstall()) {
            installProgressByCmsFileId.put(cmsFileProgress.getCmsFileId(), -1);
        }
        refreshCompositeProgress();
    }

    @Override
    public void onProgressCompleted(CmsFileProgress cmsFileProgress) {
        if (!isRelevant(cmsFileProgress)) {
            return;
        }

        if (cmsFileProgress.isProgressTypeDownload()) {
            // Completion stores 100 whatever percentage the event carries.
            downloadProgressByCmsFileId.put(cmsFileProgress.getCmsFileId(), 100);
            refreshCompositeProgress();
        }
        else if (cmsFileProgress.isProgressTypeInstall()) {
            installProgressByCmsFileId.put(cmsFileProgress.getCmsFileId(), 100);
            refreshCompositeProgress();

            // Added after the status refresh, so subclasses see the updated status in
            // onOverallProgressChanged.
            installedCmsFileIds.add(cmsFileProgress.getCmsFileId());

            // For example, with 4 ids and 3 installed, the inputs are 3 and 4.
            progress = AppUtils.calculatePercentage(installedCmsFileIds.size(), cmsFileIds.size());

            onOverallProgressChanged();
        }

        // A download completion also reaches this check, but it cannot raise progress. The
        // listener is removed before the subclass is told of completion.
        if (getProgress() >= 100) {
            ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this);
            onOverallProgressComplete();
        }
    }

    @Override
    public int getMax() {
        // Fixed at 100 because progress is already a percentage. The overall aggregators add this
        // value up per unit.
        return 100;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public int getProgressPercentage() {
        return progress;
    }

    @Override
    public String getProgressPercentageString() {
        return progress + "%";
    }

    protected abstract void onOverallProgressChanged();

    protected abstract void onOverallProgressComplete();
}
