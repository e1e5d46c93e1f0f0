/*
 * Bundles the scaffold HTML file, its base URL and its text payload with the scene's SVG markup,
 * and records up front whether the payload holds any non-whitespace text. The constructor requires
 * a non-null base URL. Equality and hashing use the four constructor inputs.
 */
package app.category;


import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import app.ui.LazyStateValue;

import java.io.File;

public final class SceneHtmlData {
    public final File htmlFile;
    public final Lazy htmlFileLazy;
    public final String htmlFileBaseUrl;
    public final String htmlFilePayload;
    /**
     * False for a null, empty or whitespace-only payload, as StringUtils.isBlank decides; this
     * keeps SceneRenderData from reporting the scene ready.
     */
    public final boolean hasHtmlFilePayload;
    public final String rawXml;

    public SceneHtmlData(File htmlFile, String rawXml, String htmlFileBaseUrl, String htmlFilePayload) {
        Intrinsics.checkNotNullParameter(htmlFileBaseUrl, "htmlFileBaseUrl");
        this.htmlFile = htmlFile;
        this.rawXml = rawXml;
        this.htmlFileBaseUrl = htmlFileBaseUrl;
        this.htmlFilePayload = htmlFilePayload;
        this.hasHtmlFilePayload = !org.apache.commons.lang3.StringUtils.isBlank(htmlFilePayload);
        // Wraps a LazyStateValue initializer, so its value is built on first access rather than
        // here.
        this.htmlFileLazy = kotlin.LazyKt.lazy(new LazyStateValue(24, this));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneHtmlData)) {
            return false;
        }
        SceneHtmlData other = (SceneHtmlData) o;
        if (!Intrinsics.areEqual(this.htmlFile, other.htmlFile) || !Intrinsics.areEqual(this.rawXml, other.rawXml) || !Intrinsics.areEqual(this.htmlFileBaseUrl, other.htmlFileBaseUrl) || !Intrinsics.areEqual(this.htmlFilePayload, other.htmlFilePayload)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on htmlFile and htmlFilePayload directly, so both must be non-null for
        // hashing, while rawXml and the base URL may be null.
        int hashCode = this.htmlFile.hashCode();
        return this.htmlFilePayload.hashCode() + ((((hashCode * 31) + java.util.Objects.hashCode(this.rawXml)) * 31) + java.util.Objects.hashCode(this.htmlFileBaseUrl)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("SceneHtmlData(htmlFile=");
        text.append(this.htmlFile);
        text.append(", rawXml=");
        text.append(this.rawXml);
        text.append(", htmlFileBaseUrl=");
        text.append(this.htmlFileBaseUrl);
        text.append(", htmlFilePayload=");
        text.append(this.htmlFilePayload);
        text.append(")");
        return text.toString();
    }
}
