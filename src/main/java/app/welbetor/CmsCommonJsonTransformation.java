/*
 * Bundles ten transformation results into one immutable value. Nine of them are wrapper classes
 * from this package, each holding one or two sets, and the tenth is a CmsFileJsonTransformation.
 * Every part must be non-null and is kept by reference, so the bundle changes only if a part's
 * sets change. Equality, hashing and text form walk the parts in declaration order, so two bundles
 * are equal only when all ten parts are equal.
 */
package app.welbetor;

import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation;

public final class CmsCommonJsonTransformation {
    /**
     * These public final fields are the only way in, since there are no getters, so callers read
     * the parts directly.
     */
    public final CmsCommonLanguageTransformation languageTransformation;
    public final CmsCommonAppStringTransformation appStringTransformation;
    public final CmsCommonCategoryTransformation categoryTransformation;
    public final CmsCommonDocumentTransformation documentTransformation;
    public final CmsCommonElementTransformation elementTransformation;
    public final CmsCommonVideoTransformation videoTransformation;
    public final CmsCommonSceneTransformation sceneTransformation;
    public final CmsCommonSentenceTransformation sentenceTransformation;
    public final CmsCommonSentenceTagTransformation sentenceTagTransformation;
    /**
     * The one part from outside this package; it adds to the hash through getCmsFiles() rather
     * than through its own hashCode.
     */
    public final CmsFileJsonTransformation cmsFileTransformation;

    /**
     * Each of the ten arguments goes through Intrinsics.checkNotNullParameter, with its own name, before any field is
     * assigned.
     */
    public CmsCommonJsonTransformation(CmsCommonLanguageTransformation languageTransformation, CmsCommonAppStringTransformation appStringTransformation, CmsCommonCategoryTransformation categoryTransformation, CmsCommonDocumentTransformation documentTransformation, CmsCommonElementTransformation elementTransformation, CmsCommonVideoTransformation videoTransformation, CmsCommonSceneTransformation sceneTransformation, CmsCommonSentenceTransformation sentenceTransformation, CmsCommonSentenceTagTransformation sentenceTagTransformation, CmsFileJsonTransformation cmsFileTransformation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageTransformation, "languageTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStringTransformation, "appStringTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryTransformation, "categoryTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentTransformation, "documentTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementTransformation, "elementTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoTransformation, "videoTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneTransformation, "sceneTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sentenceTransformation, "sentenceTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sentenceTagTransformation, "sentenceTagTransformation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cmsFileTransformation, "cmsFileTransformation");
        this.languageTransformation = languageTransformation;
        this.appStringTransformation = appStringTransformation;
        this.categoryTransformation = categoryTransformation;
        this.documentTransformation = documentTransformation;
        this.elementTransformation = elementTransformation;
        this.videoTransformation = videoTransformation;
        this.sceneTransformation = sceneTransformation;
        this.sentenceTransformation = sentenceTransformation;
        this.sentenceTagTransformation = sentenceTagTransformation;
        this.cmsFileTransformation = cmsFileTransformation;
    }

    /**
     * Checks identity first, then each part in declaration order, and returns false at the first
     * mismatch. areEqual is null-safe, but the constructor has already ruled out null parts.
     */
    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonJsonTransformation)) {
            return false;
        }
        CmsCommonJsonTransformation other = (CmsCommonJsonTransformation) that;
        // The language part comes first, the same order hashCode and toString use.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageTransformation, other.languageTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appStringTransformation, other.appStringTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryTransformation, other.categoryTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.documentTransformation, other.documentTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elementTransformation, other.elementTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoTransformation, other.videoTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sceneTransformation, other.sceneTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentenceTransformation, other.sentenceTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentenceTagTransformation, other.sentenceTagTransformation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cmsFileTransformation, other.cmsFileTransformation)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the parts with h = h * 31 + next, starting from the language part's full hash; int
     * overflow wraps silently. For single-set parts it hashes the inner set, which equals that
     * wrapper's own hashCode, while the scene and sentence parts use their own two-set hashCode.
     * For example, a language hash of 2 and an app-string hash of 5 give 2 * 31 + 5 = 67, and the
     * next step is 67 * 31 plus the categories hash.
     */
    @Override
    public final int hashCode() {
        // If getCmsFiles() returned null this would throw NullPointerException, because hashCode
        // is called on its result directly.
        return (((((((((((((((((this.languageTransformation.hashCode() * 31) + this.appStringTransformation.appStrings.hashCode()) * 31) + this.categoryTransformation.categories.hashCode()) * 31) + this.documentTransformation.documents.hashCode()) * 31) + this.elementTransformation.elements.hashCode()) * 31) + this.videoTransformation.videos.hashCode()) * 31) + this.sceneTransformation.hashCode()) * 31) + this.sentenceTransformation.hashCode()) * 31) + this.sentenceTagTransformation.sentenceTags.hashCode()) * 31) + this.cmsFileTransformation.getCmsFiles().hashCode();
    }

    /**
     * Embeds each part's own toString in declaration order, so every set is printed in full and
     * large inputs give long strings.
     */
    @Override
    public final String toString() {
        return "CmsCommonJsonTransformation(languageTransformation=" + this.languageTransformation + ", appStringTransformation=" + this.appStringTransformation + ", categoryTransformation=" + this.categoryTransformation + ", documentTransformation=" + this.documentTransformation + ", elementTransformation=" + this.elementTransformation + ", videoTransformation=" + this.videoTransformation + ", sceneTransformation=" + this.sceneTransformation + ", sentenceTransformation=" + this.sentenceTransformation + ", sentenceTagTransformation=" + this.sentenceTagTransformation + ", cmsFileTransformation=" + this.cmsFileTransformation + ")";
    }
}
