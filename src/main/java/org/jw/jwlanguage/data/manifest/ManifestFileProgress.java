/*
 * Snapshot of one manifest file's download or install progress, with the percentage and its text
 * computed once in the constructor and no setters afterwards. Instances come only from the two
 * factories, which fix the progress type. Equality and hashing use the file and type alone, so
 * successive snapshots for one file and phase are equal, while compareTo orders by percentage.
 */
package org.jw.jwlanguage.data.manifest;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

public class ManifestFileProgress
    implements
        Comparable<ManifestFileProgress>
{
    public static ManifestFileProgress createDownloadProgress(ManifestFile manifestFile, int progress, int max, String displayName)
    {
        return new ManifestFileProgress(manifestFile, ManifestFileProgressType.DOWNLOAD, progress, max, displayName);
    }

    public static ManifestFileProgress createInstallProgress(ManifestFile manifestFile, int progress, int max, String displayName)
    {
        return new ManifestFileProgress(manifestFile, ManifestFileProgressType.INSTALL, progress, max, displayName);
    }

    private ManifestFile manifestFile;
    private ManifestFileProgressType progressType;

    private String displayName;

    private int progress;
    private int max;
    private int progressPercentage;
    private String progressPercentageString;

    private ManifestFileProgress(ManifestFile manifestFile, ManifestFileProgressType progressType, int progress, int max, String displayName)
    {
        this.manifestFile = manifestFile;
        this.progressType = progressType;
        this.progress = progress;
        this.max = max;
        this.displayName = displayName;

        // Float division, then truncation: 512 of 2048 gives 25, and 999 of 1000 gives 99 because
        // 99.9 is cut down. With max 0, a progress of 0 yields NaN, which casts to 0, while a
        // positive progress yields Infinity, which casts to Integer.MAX_VALUE.
        this.progressPercentage = (int)(((float)progress / (float)max) * 100f);
        this.progressPercentageString = progressPercentage + "%";
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = false;

        if(this == obj)
            isEqual = true;
        else if(!(obj instanceof ManifestFileProgress))
            isEqual = false;
        else
        {
            ManifestFileProgress that = (ManifestFileProgress)obj;
            // Progress, max and display name take no part here, matching hashCode below so the
            // equals and hashCode contract holds.
            isEqual = DataUtils.equals(this.getManifestFile(), that.getManifestFile()) &&
                      this.getProgressType().equals(that.getProgressType());
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        return DataUtils.hash(this.getManifestFile(), this.getProgressType());
    }

    @Override
    public String toString()
    {
        // Fields appear as file ID, display name, type, progress, max and percentage text, for
        // example 7, Intro, DOWNLOAD, 512, 2048, 25%.
        String[] components = new String[] {
            Integer.toString(manifestFile.getManifestFileID()),
            displayName,
            progressType.name(),
            Integer.toString(progress),
            Integer.toString(max),
            progressPercentageString
        };

        return StringUtils.join(components, ", ");
    }

    @Override
    public int compareTo(ManifestFileProgress obj)
    {

        // Compares truncated percentages only, so snapshots of different files at the same
        // percentage compare as 0.
        return this == obj ? 0 : Integer.valueOf(progressPercentage)
                .compareTo(obj.getProgressPercentage());
    }

    public ManifestFile getManifestFile()
    {
        return manifestFile;
    }

    public ManifestFileProgressType getProgressType()
    {
        return progressType;
    }

    public int getMax()
    {
        return max;
    }

    public int getProgress()
    {
        return progress;
    }

    public int getProgressPercentage()
    {
        return progressPercentage;
    }

    public String getProgressPercentageString()
    {
        return progressPercentageString;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public boolean isProgressTypeDownload()
    {
        return ManifestFileProgressType.DOWNLOAD == progressType;
    }

    public boolean isProgressTypeInstall()
    {
        return ManifestFileProgressType.INSTALL == progressType;
    }

    public boolean isCompleted()
    {
        // True at 100 percent or more; because of truncation, 999 of 1000 still reports false.
        return this.progressPercentage > 99;
    }
}
