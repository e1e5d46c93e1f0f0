/*
 * Describes one scene card: the primary-language strings, the scene pair view and an optional logo
 * URI. The content key and sort order are read from the scene pair view through two lazies on
 * first use and then kept. Cards sort by that order. Two dependencies obtained through Koin's
 * inject are held as Object in static fields.
 */
package app.pictures;

import android.net.Uri;


import app.content2.ScenePairView;
import app.content3.ContentRepository;
import app.content3.ExcludedContentRepository;
import app.core.StringResolver;
import app.downloads.LocalizedStringDictionary;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SceneCardModel implements Comparable {
    public static final EmptyHolder Companion = new EmptyHolder();
    public static final Object pictureDocumentServiceType = org.koin.java.KoinJavaComponent.inject(StringResolver.class);
    public static final Object pictureServiceType = org.koin.java.KoinJavaComponent.inject(ExcludedContentRepository.class);
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final ScenePairView scenePairView;
    /**
     * Nullable; hashCode substitutes 0 when it is absent.
     */
    public final Uri logoFileUri;
    /**
     * Caches the content key from SceneCardLambda kind 0. It is evaluated on the first getValue,
     * and a missing key makes that read throw.
     */
    public final Lazy pairLazy;
    /**
     * Caches sceneOrder from SceneCardLambda kind 1; compareTo reads it back as a Number.
     */
    public final Lazy sortKeyLazy;

    static {
        org.koin.java.KoinJavaComponent.inject(ContentRepository.class);
    }

    public SceneCardModel(LocalizedStringDictionary primaryLanguageLocalizedStrings, ScenePairView scenePairView, Uri logoFileUri) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.scenePairView = scenePairView;
        this.logoFileUri = logoFileUri;
        pairLazy = LazyKt.lazy(new SceneCardLambda(this, 0));
        sortKeyLazy = LazyKt.lazy(new SceneCardLambda(this, 1));
    }

    @Override
    public final int compareTo(Object o) {
        SceneCardModel other = (SceneCardModel) o;
        Intrinsics.checkNotNullParameter(other, "other");
        return Integer.compare(((Number) sortKeyLazy.getValue()).intValue(), ((Number) other.sortKeyLazy.getValue()).intValue());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneCardModel)) {
            return false;
        }
        SceneCardModel other = (SceneCardModel) o;
        LocalizedStringDictionary otherPrimaryLanguageLocalizedStrings = other.primaryLanguageLocalizedStrings;
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, otherPrimaryLanguageLocalizedStrings)) {
            return false;
        }
        if (!Intrinsics.areEqual(scenePairView, other.scenePairView)) {
            return false;
        }
        if (!Intrinsics.areEqual(logoFileUri, other.logoFileUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = primaryLanguageLocalizedStrings.hashCode() * 31;
        int hash2 = (scenePairView.hashCode() + hash) * 31;
        Uri uri = this.logoFileUri;
        return hash2 + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public final String toString() {
        return "SceneCardModel(primaryLanguageLocalizedStrings=" + primaryLanguageLocalizedStrings + ", scenePairView=" + scenePairView + ", logoFileUri=" + logoFileUri
                + ")";
    }
}
