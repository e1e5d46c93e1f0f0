/*
 * Fluent builder for DefaultManifestVersion. Each with-call sets one field and returns the
 * builder. create returns the concrete type, which lets callers reach setters such as
 * setCompleteManifestFiles that the builder does not offer.
 */
package org.jw.jwlanguage.data.manifest.impl;

import org.jw.jwlanguage.data.manifest.ManifestFileStatus;

public class ManifestVersionBuilder
{
    private DefaultManifestVersion defaultManifestVersion = null;

    private ManifestVersionBuilder()
    {
        this.defaultManifestVersion = new DefaultManifestVersion();
    }

    public static ManifestVersionBuilder createManifestVersion()
    {
        return new ManifestVersionBuilder();
    }

    public DefaultManifestVersion create()
    {
        return this.defaultManifestVersion;
    }

    public ManifestVersionBuilder withManifestVersionID(int manifestVersionID)
    {
        this.defaultManifestVersion.setManifestVersionID(manifestVersionID);
        return this;
    }

    public ManifestVersionBuilder withManifestID(int manifestID)
    {
        this.defaultManifestVersion.setManifestID(manifestID);
        return this;
    }

    public ManifestVersionBuilder withVersionNbr(int versionNbr)
    {
        this.defaultManifestVersion.setVersionNumber(versionNbr);
        return this;
    }

    public ManifestVersionBuilder withVersionStatus(ManifestFileStatus versionStatus)
    {
        // Passes the status through unchanged, with no null check on this path.
        this.defaultManifestVersion.setVersionStatus(versionStatus);
        return this;
    }
}
