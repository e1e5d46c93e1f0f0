/*
 * Kind of a manifest file; ManifestJson picks it from the file key, with LANGUAGE for every key it
 * does not recognize.
 */
package org.jw.jwlanguage.data.manifest;

public enum ManifestFileType
{
	ANDROID,
	IOS,
    WINDOWS,
	GSE,
	LANGUAGE
}
