/*
 * Bundles one language code with the category, document, element, video, scene, sentence,
 * sentence-tag and CMS-file transformations into a single value. The constructor stores each part
 * as given. equals compares all nine parts, hashCode folds them together by multiplying by 31 and
 * adding the next part, and toString prints them in constructor order using each part's own
 * toString.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation;

public final class CmsLanguageJsonTransformation {
    public final String languageCode;
    public final CmsLanguageCategoryTransformation categoryTransformation;
    public final CmsLanguageDocumentTransformation documentTransformation;
    public final CmsLanguageElementTransformation elementTransformation;
    public final CmsLanguageVideoTransformation videoTransformation;
    public final CmsLanguageSceneTransformation sceneTransformation;
    public final CmsLanguageSentenceTransformation sentenceTransformation;
    public final CmsLanguageSentenceTagTransformation sentenceTagTransformation;
    public final CmsFileJsonTransformation cmsFileTransformation;

    public CmsLanguageJsonTransformation(String languageCode,
                                         CmsLanguageCategoryTransformation categoryTransformation,
                                         CmsLanguageDocumentTransformation documentTransformation,
                                         CmsLanguageElementTransformation elementTransformation,
                                         CmsLanguageVideoTransformation videoTransformation,
                                         CmsLanguageSceneTransformation sceneTransformation,
                                         CmsLanguageSentenceTransformation sentenceTransformation,
                                         CmsLanguageSentenceTagTransformation sentenceTagTransformation,
                                         CmsFileJsonTransformation cmsFileTransformation) {
        this.languageCode = languageCode;
        this.categoryTransformation = categoryTransformation;
        this.documentTransformation = documentTransformation;
        this.elementTransformation = elementTransformation;
        this.videoTransformation = videoTransformation;
        this.sceneTransformation = sceneTransformation;
        this.sentenceTransformation = sentenceTransformation;
        this.sentenceTagTransformation = sentenceTagTransformation;
        this.cmsFileTransformation = cmsFileTransformation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageJsonTransformation)) {
            return false;
        } else {
            CmsLanguageJsonTransformation that = (CmsLanguageJsonTransformation)other;
            // Fields are compared in declaration order with Intrinsics.areEqual, and the first
            // mismatch returns false. Nested transformations compare by their own equals, so two
            // bundles built from equal sets are equal even when the nested objects are different
            // instances.
            if (!Intrinsics.areEqual(this.languageCode, that.languageCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.categoryTransformation, that.categoryTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.documentTransformation, that.documentTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.elementTransformation, that.elementTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoTransformation, that.videoTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sceneTransformation, that.sceneTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentenceTransformation, that.sentenceTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentenceTagTransformation, that.sentenceTagTransformation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cmsFileTransformation, that.cmsFileTransformation)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Every part, and each nested set, is dereferenced here, so hashCode needs them all to be
        // non-null. Each step computes result * 31 + part, and int overflow wraps around.
        int result = this.languageCode.hashCode();
        // Hashing the nested sets directly gives the same numbers as the nested hashCode methods,
        // since each of those returns its set's hash code.
        result = result * 31 + this.categoryTransformation.categoryLanguages.hashCode();
        result = result * 31 + this.documentTransformation.documentLanguages.hashCode();
        result = result * 31 + this.elementTransformation.elementLanguages.hashCode();
        result = result * 31 + this.videoTransformation.videoLanguages.hashCode();
        result = result * 31 + this.sceneTransformation.sceneLanguages.hashCode();
        // The sentence transformation is hashed through its own hashCode. That covers its language
        // code, sentence languages, controls and permutations, but not its derived lists.
        result = result * 31 + this.sentenceTransformation.hashCode();
        result = result * 31 + this.sentenceTagTransformation.sentenceTagLanguages.hashCode();
        // Eight multiply-and-add steps follow the language code. If every other part hashed to 0,
        // the result would be the code's hash times 31 to the eighth power, wrapped to an int.
        return result * 31 + this.cmsFileTransformation.getCmsFiles().hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageJsonTransformation(languageCode=" + this.languageCode + ", categoryTransformation=" + this.categoryTransformation + ", documentTransformation=" + this.documentTransformation + ", elementTransformation=" + this.elementTransformation + ", videoTransformation=" + this.videoTransformation + ", sceneTransformation=" + this.sceneTransformation + ", sentenceTransformation=" + this.sentenceTransformation + ", sentenceTagTransformation=" + this.sentenceTagTransformation + ", cmsFileTransformation=" + this.cmsFileTransformation + ")";
    }
}
