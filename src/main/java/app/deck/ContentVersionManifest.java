/*
 * Wraps a map from relative URL strings to version strings, which ManifestSerializer reads and
 * writes as a bare JSON object. Equality and hash come from the map alone, and a null map hashes
 * to 0.
 */
package app.deck;

import java.util.Map;


import kotlin.jvm.internal.Intrinsics;

public final class ContentVersionManifest
{
	public static final ContentVersionManifestCompanion Companion;
	public final Map contentVersionsByRelativeUrl;
	
	static
	{
		Companion = new ContentVersionManifestCompanion();
	}
	
	public ContentVersionManifest(final Map contentVersionsByRelativeUrl) {
		this.contentVersionsByRelativeUrl = contentVersionsByRelativeUrl;
	}
	
	@Override
	public boolean equals(final Object o) {
		return this == o || (o instanceof ContentVersionManifest && Intrinsics.areEqual(this.contentVersionsByRelativeUrl, ((ContentVersionManifest)o).contentVersionsByRelativeUrl));
	}
	
	@Override
	public int hashCode() {
		final Map contentVersionsByRelativeUrl = this.contentVersionsByRelativeUrl;
		int hashCode;
		if (contentVersionsByRelativeUrl == null) {
			hashCode = 0;
		}
		else {
			hashCode = contentVersionsByRelativeUrl.hashCode();
		}
		return hashCode;
	}
	
	@Override
	public String toString() {
		// The text is labelled CmsManifestFile rather than with this class's name.
		return "CmsManifestFile(contentVersionsByRelativeUrl=" + this.contentVersionsByRelativeUrl + ")";
	}
}
