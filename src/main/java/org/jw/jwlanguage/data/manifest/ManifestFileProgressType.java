/*
 * Separates download progress from install progress in ManifestFileProgress.
 */
package org.jw.jwlanguage.data.manifest;

public enum ManifestFileProgressType
{
    DOWNLOAD,
    INSTALL
}
