/*
 * Fluent builder for DefaultManifestFile. Its with-calls forward to the checking setters, so bad
 * input fails at the call that supplies it rather than at create. create returns the instance
 * being built, not a copy. Type and status arrive as enum constant names and are converted here.
 */
package org.jw.jwlanguage.data.manifest.impl;

import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestFileType;

public class ManifestFileBuilder
{
    private DefaultManifestFile defaultManifestFile = null;

    private ManifestFileBuilder()
    {
        this.defaultManifestFile = new DefaultManifestFile();
    }

    public static ManifestFileBuilder createManifestFile()
    {
        return new ManifestFileBuilder();
    }

    public ManifestFile create()
    {
        return this.defaultManifestFile;
    }

    public ManifestFileBuilder withManifestFileID(int manifestFileID)
    {
        this.defaultManifestFile.setManifestFileID(manifestFileID);
        return this;
    }

    public ManifestFileBuilder withManifestVersionID(int manifestVersionID)
    {
        this.defaultManifestFile.setManifestVersionID(manifestVersionID);
        return this;
    }

    public ManifestFileBuilder withFileVersion(int versionNumber)
    {
        this.defaultManifestFile.setFileVersion(versionNumber);
        return this;
    }

    public ManifestFileBuilder withFileKey(String fileKey)
    {
        this.defaultManifestFile.setFileKey(fileKey);
        return this;
    }

    public ManifestFileBuilder withComplete(boolean complete)
    {
        this.defaultManifestFile.setComplete(complete);
        return this;
    }

    public ManifestFileBuilder withFileName(String fileName)
    {
        this.defaultManifestFile.setFileName(fileName);
        return this;
    }

    public ManifestFileBuilder withFileType(String fileType)
    {
        // Enum.valueOf needs the exact constant name. Any other string throws
        // IllegalArgumentException, and null throws NullPointerException before setFileType's own
        // null check is reached.
        this.defaultManifestFile.setFileType(ManifestFileType.valueOf(fileType));
        return this;
    }

    public ManifestFileBuilder withPath(String path)
    {
        this.defaultManifestFile.setPath(path);
        return this;
    }

    public ManifestFileBuilder withFileSize(int fileSize)
    {
        // Sizes below 1 throw here, inside setFileSize.
        this.defaultManifestFile.setFileSize(fileSize);
        return this;
    }

    public ManifestFileBuilder withDownloadID(long downloadID)
    {
        this.defaultManifestFile.setDownloadID(downloadID);
        return this;
    }

    public ManifestFileBuilder withStatus(String status)
    {
        // Uses the same conversion as withFileType, so an unmatched status name throws before the
        // file's status changes.
        this.defaultManifestFile.setFileStatus(ManifestFileStatus.valueOf(status));
        return this;
    }
}
