/*
 * Progress of one CMS file in one phase, download or install, with max fixed at 100 by both
 * factories. setProgress recomputes the percentage and its string together, so the three values
 * stay in step. AbstractCompositeFileProgress reads the id, type and percentage from these events.
 * Equality and hash use the file id alone, so the download and install records of one file are
 * equal.
 */
package org.jw.jwlanguage.listener.progress;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

public class CmsFileProgress implements Comparable<CmsFileProgress>, Progress {
    static CmsFileProgress createDownloadProgress(int cmsFileId, int progress) {
        return new CmsFileProgress(cmsFileId, CmsFileProgressType.DOWNLOAD, progress, 100);
    }

    static CmsFileProgress createInstallProgress(int cmsFileId, int progress) {
        return new CmsFileProgress(cmsFileId, CmsFileProgressType.INSTALL, progress, 100);
    }

    private final int cmsFileId;
    private final CmsFileProgressType progressType;

    /**
     * The divisor in setProgress. Both factories pass 100, so the percentage tracks the raw
     * progress value.
     */
    private final int max;

    private int progress;
    private int progressPercentage;
    private String progressPercentageString;

    private CmsFileProgress(int cmsFileId, CmsFileProgressType progressType, int progress, int max) {
        this.cmsFileId = cmsFileId;
        this.progressType = progressType;
        this.max = max;

        // Routed through setProgress so the derived percentage fields are filled from the start.
        setProgress(progress);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CmsFileProgress)) {
            return false;
        }
        CmsFileProgress that = (CmsFileProgress) obj;
        return this.cmsFileId == that.getCmsFileId();
    }

    @Override
    public int hashCode() {
        return DataUtils.hash(cmsFileId);
    }

    @Override
    public String toString() {
        return StringUtils.join(new Object[] { "cmsFileId=" + cmsFileId,
                                               "progressType=" + progressType.name(),
                                               "progress=" + progress,
                                               "max=" + max,
                                               "percentage=" + progressPercentageString}, ", ");
    }

    @Override
    public int compareTo(CmsFileProgress that) {
        if (this == that) {
            return 0;
        }
        // Compares by percentage only. A null argument throws NullPointerException when its
        // percentage is read.
        return Integer.compare(this.progressPercentage, that.getProgressPercentage());
    }

    public int getCmsFileId() {
        return cmsFileId;
    }

    public CmsFileProgressType getProgressType() {
        return progressType;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Float division, then the int cast truncates toward zero. For example, progress 50 over
        // max 100 gives 0.5 × 100 = 50.
        this.progressPercentage = (int)(((float)this.progress / (float)this.max) * 100);
        this.progressPercentageString = this.progressPercentage + "%";
    }

    @Override
    public int getProgressPercentage() {
        return progressPercentage;
    }

    @Override
    public String getProgressPercentageString() {
        return progressPercentageString;
    }

    public boolean isProgressTypeDownload() {
        return CmsFileProgressType.DOWNLOAD == progressType;
    }

    public boolean isProgressTypeInstall() {
        return CmsFileProgressType.INSTALL == progressType;
    }

    public boolean isCompleted() {
        // True at 100 percent or more.
        return progressPercentage > 99;
    }
}
