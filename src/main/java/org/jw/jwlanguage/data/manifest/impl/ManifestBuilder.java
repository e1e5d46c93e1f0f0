/*
 * Fluent builder for DefaultManifest. Each with-call sets one field through the checking setter
 * and returns the builder. create hands back the same instance, so with-calls made after create
 * still change it.
 */
package org.jw.jwlanguage.data.manifest.impl;

import org.jw.jwlanguage.data.manifest.Manifest;

public class ManifestBuilder
{
    private DefaultManifest defaultManifest = null;

    private ManifestBuilder()
    {
        this.defaultManifest = new DefaultManifest();
    }

    public static ManifestBuilder createManifest()
    {
        return new ManifestBuilder();
    }

    public Manifest create()
    {
        return this.defaultManifest;
    }

    public ManifestBuilder withManifestID(int manifestID)
    {
        this.defaultManifest.setManifestID(manifestID);
        return this;
    }

    public ManifestBuilder withFileName(String fileName)
    {
        this.defaultManifest.setFileName(fileName);
        return this;
    }
}
