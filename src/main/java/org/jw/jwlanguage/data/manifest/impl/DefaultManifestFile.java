/*
 * Describes one downloadable file listed in a manifest, either a complete package or an update,
 * with its type, path, size, status and download ID. The setters check their input, while Gson can
 * fill path and size straight from JSON. Type checks such as isLanguageUpdate combine the file
 * type with the complete flag, and DefaultManifest filters on them. getLanguageCode takes the
 * language from the file name, and getFreeSpaceNeededToInstall turns the size into a disk-space
 * estimate.
 */
package org.jw.jwlanguage.data.manifest.impl;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestFileType;
import org.jw.jwlanguage.data.util.DataUtils;
import org.jw.jwlanguage.util.AppUtils;

public class DefaultManifestFile implements ManifestFile
{
    private int manifestFileID;
    private int manifestVersionID;
    /**
     * -1 marks a file version that has not been set.
     */
    private int fileVersion = -1;
    private String fileKey;
    private boolean complete = false;
    private String fileName;
    private ManifestFileType fileType;
    /**
     * Gson fills these fields by reflection from the JSON keys path and size, which skips the
     * checks in setPath and setFileSize.
     */
    @SerializedName("path")
    private String path;
    @SerializedName("size")
    private int fileSize;
    /**
     * New objects start as NEW, the status that getUpdateSize and getNewUpdatesFor look for.
     */
    private ManifestFileStatus fileStatus = ManifestFileStatus.NEW;
    /**
     * -1 means no download ID is held, and resetDownloadID puts this value back.
     */
    private long downloadID = -1;

    @Override
    public boolean equals(Object obj)
    {
        boolean result = true;
        if (this == obj)
        {
            result = true;
        }
        else if (!(obj instanceof DefaultManifestFile))
        {
            result = false;
        }
        else
        {
            DefaultManifestFile that = (DefaultManifestFile)obj;
            // Two files are equal when both path and size match. Version, status and download ID
            // are ignored, and hashCode uses the same two fields.
            if (!DataUtils.equals(this.getPath(), that.getPath()) || !DataUtils.equals(this.getFileSize(), that.getFileSize()))
            {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return DataUtils.hash(this.getPath(), this.getFileSize());
    }

    @Override
    public String toString()
    {
        // Joins version, "complete" or "update", key, name, type, status name, path, size and
        // download ID with commas. The status is never null because the field has a default and
        // setFileStatus rejects null.
        return StringUtils.join(new Object[]
                {
                        this.getFileVersion(),
                        (this.isComplete() ? "complete" : "update"),
                        this.getFileKey(),
                        this.getFileName(),
                        this.getFileType(),
                        this.getFileStatus().name(),
                        this.getPath(),
                        Integer.toString(this.getFileSize()),
                        Long.toString(this.getDownloadID())
                }, ", ");
    }

    @Override
    public int compareTo(ManifestFile obj)
    {
        int result = 0;
        if (this == obj)
        {
            result = 0;
        }
        else if (obj == null)
        {
            result = 1;
        }
        else if (!this.isComplete())
        {
            result = Integer.valueOf(this.getFileVersion()).compareTo(obj.getFileVersion());
            if (result == 0)
            {
                result = this.getFileName().compareTo(obj.getFileName());
            }
        }
        else
        {
            result = this.getFileName().compareTo(obj.getFileName());
            if (result == 0)
            {
                result = this.getPath().compareTo(obj.getPath());
            }
        }

        return result;
    }

    @Override
    public int getManifestFileID()
    {
        return manifestFileID;
    }

    public void setManifestFileID(int manifestFileID)
    {
        this.manifestFileID = manifestFileID;
    }

    @Override
    public int getManifestVersionID()
    {
        return manifestVersionID;
    }

    @Override
    public void setManifestVersionID(int manifestVersionID)
    {
        this.manifestVersionID = manifestVersionID;
    }

    @Override
    public int getFileVersion()
    {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion)
    {
        this.fileVersion = fileVersion;
    }

    @Override
    public String getFileKey()
    {
        return fileKey;
    }

    public void setFileKey(String fileKey)
    {
        this.fileKey = fileKey;
    }

    @Override
    public boolean isComplete()
    {
        return complete;
    }

    public void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    @Override
    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        if (StringUtils.isEmpty(fileName))
        {
            throw new IllegalArgumentException("fileName cannot be empty");
        }

        this.fileName = fileName;
    }

    @Override
    public ManifestFileType getFileType()
    {
        return fileType;
    }

    public void setFileType(ManifestFileType fileType)
    {
        if (fileType == null)
        {
            throw new IllegalArgumentException("fileType cannot be null");
        }

        this.fileType = fileType;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        if (StringUtils.isEmpty(path))
        {
            throw new IllegalArgumentException("path cannot be empty");
        }

        this.path = path;
    }

    @Override
    public int getFileSize()
    {
        return fileSize;
    }

    /* /////////////////////////////////////////////////////////////////////////
     * public void setFileSize(int fileSize)
     * 
     * Sets the file size of the manifest file, in bytes.
     * /////////////////////////////////////////////////////////////////////////
     */
    public void setFileSize(int fileSize)
    {
        // Zero and negative sizes throw, so a size set through here is at least one byte.
        if (fileSize < 1)
        {
            throw new IllegalArgumentException("fileSize cannot be less than 1: " + fileSize);
        }

        this.fileSize = fileSize;
    }

    @Override
    public int getFileSizeInMBs()
    {
        // intValue drops any fractional part of the converted value.
        return AppUtils.convertBytesToMBs(this.fileSize).intValue();
    }

    @Override
    public long getFreeSpaceNeededToInstall()
    {
        int zippedSize = this.getFileSize();
        // The multiplication is done in double, so it cannot overflow int, and the cast truncates.
        // A 1000-byte file needs 1000 + 1200 = 2200 bytes, and a 1001-byte file needs 1001 + 1201
        // = 2202.
        long unzippedSize = (long)(zippedSize * 1.2); // Factor in the unzipped size
        return zippedSize + unzippedSize;
    }

    @Override
    public long getDownloadID()
    {
        return downloadID;
    }

    @Override
    public void setDownloadID(long downloadID)
    {
        this.downloadID = downloadID;
    }

    @Override
    public void resetDownloadID()
    {
        this.downloadID = -1L;
    }

    @Override
    public ManifestFileStatus getFileStatus()
    {
        return fileStatus;
    }

    @Override
    public void setFileStatus(ManifestFileStatus fileStatus)
    {
        // Rejecting null lets toString call name() on the status without a check.
        if (fileStatus == null)
        {
            throw new IllegalArgumentException("fileStatus cannot be null");
        }

        this.fileStatus = fileStatus;
    }

    @Override
    public boolean isAndroid()
    {
        return ManifestFileType.ANDROID == this.getFileType();
    }

    @Override
    public boolean isIOS()
    {
        return ManifestFileType.IOS == this.getFileType();
    }

    @Override
    public boolean isWindows()
    {
        return ManifestFileType.WINDOWS == this.getFileType();
    }

    @Override
    public boolean isGse()
    {
        return ManifestFileType.GSE == this.getFileType();
    }

    @Override
    public boolean isLanguage()
    {
        return ManifestFileType.LANGUAGE == this.getFileType();
    }

    @Override
    public boolean isCompleteLanguage()
    {
        // The complete flag splits language files into complete packages and updates. A file of
        // any other type is neither.
        return this.isComplete() && this.isLanguage();
    }

    @Override
    public boolean isLanguageUpdate()
    {
        return !this.isComplete() && this.isLanguage();
    }

    @Override
    public String getLanguageCode()
    {
        // Files that are not language files return null.
        String languageCode = null;

        if (this.isLanguage())
        {
            // The language code is the last two characters before the ".zip" extension
            String truncatedFileName = this.fileName.substring(0, this.fileName.lastIndexOf(".zip"));
            // For abc_fr.zip the stem is abc_fr and the code is fr. The name must contain .zip
            // with at least two characters before it.
            languageCode = truncatedFileName.substring(truncatedFileName.length() - 2);
        }

        return languageCode;
    }

    @Override
    public String getFileNameForLogging()
    {
        // Yields, for example, "abc_fr.zip (update 4)", or "(version 4)" for a complete file.
        return this.fileName + " (" + (this.isComplete() ? "version " : "update ") + this.getFileVersion() + ")";
    }
}
