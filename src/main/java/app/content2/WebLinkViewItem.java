/*
 * A web link for display: its type, the URL text and an id given at construction. Items sort by
 * the type's sort order and keep a Uri of the URL that is parsed only when first asked for.
 */
package app.content2;

import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;

import kotlin.Lazy;
import android.net.Uri;
import org.jw.jwlanguage.data.model.publication.WebLinkType;
import kotlin.jvm.internal.Intrinsics;

public final class WebLinkViewItem implements Comparable {
    public final WebLinkType webLinkType;
    public final String url;
    public final long transientId;
    public final Lazy lazyLinkValue;

    public WebLinkViewItem(WebLinkType webLinkType, String url, long transientId) {
        this.webLinkType = webLinkType;
        this.url = url;
        this.transientId = transientId;
        // Kotlin's default lazy runs Uri.parse at most once, on first access, and then returns the
        // cached Uri; the final url field means it always parses the constructor's value.
        this.lazyLinkValue = LazyKt.lazy(() -> Uri.parse(this.url));
    }

    @Override
    public final int compareTo(Object o) {
        WebLinkViewItem other = (WebLinkViewItem) o;
        // Two links of the same type compare as 0, so their relative order comes from the sorting
        // algorithm rather than from the URL.
        return ComparisonsKt.compareValues(this.webLinkType.getSortOrder(), other.webLinkType.getSortOrder());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WebLinkViewItem)) return false;
        WebLinkViewItem other2 = (WebLinkViewItem) other;
        if (this.webLinkType != other2.webLinkType) return false;
        if (!Intrinsics.areEqual(this.url, other2.url)) return false;
        // transientId takes part, so the same type and URL under two ids count as different items.
        return this.transientId == other2.transientId;
    }

    @Override
    public final int hashCode() {
        // Dereferences webLinkType and url, so both must be non-null before hashing, although the
        // constructor does not check them.
        return Long.hashCode(this.transientId) + ((this.webLinkType.hashCode() * 31) + this.url.hashCode()) * 31;
    }

    @Override
    public final String toString() {

        WebLinkType webLinkType = this.webLinkType;
        String str = this.url;
        long j = this.transientId;
        return "WebLinkViewItem(webLinkType=" + webLinkType + ", url=" + str + ", transientId=" + j + ")";
    }
}
