/*
 * Holds one sentence-permutation result of a search: the matched entity, primary and target
 * snippets, the query, visibility, two extra strings, the paired view and two right-to-left flags.
 * It is a SearchEntity but not an ElementResult, so it has no copyWith and no audio state. The
 * constructor checks the required arguments, stores every field and then wraps four
 * NonNullExtraSupplier instances in kotlin.Lazy holders, each computed on first read. key() passes
 * this result to FileSizeFormatter.keyOf.
 */
package app.search;

import app.compose.content.FileSizeFormatter;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.SentencePermutationPairView;

public final class SentencePermutation implements SearchEntity {

    /**
     * The first twelve fields match PictureElement's in name and order, without
     * targetLanguageRomanizedSnippet.
     */
    public final SearchResultType searchResultType;
    public final String languageCode;
    public final EntityType entityType;
    public final String entityId;
    public final String textContent;
    public final boolean romanized;
    public final String primaryLanguageSnippet;
    public final String targetLanguageSnippet;
    public final String query;
    public final boolean visible;
    public final String extra1;
    public final String extra2;

    /**
     * This field is not checked in the constructor, yet hashCode calls its hashCode without a
     * guard. A null pair view therefore throws NullPointerException only when the result is
     * hashed, for example on insertion into a HashSet.
     */
    public final SentencePermutationPairView sentencePermutationPairView;

    /**
     * Is sentence written in a right-to-left language?
     */
    public final boolean isPrimaryLanguageRtl;
    /**
     * Both flags take part in equals and hashCode, so results that differ only in a direction flag
     * are distinct.
     */
    public final boolean isTargetLanguageRtl;

    /**
     * Indexes 0 and 3 give a snippet or null. Indexes 1 and 2 give extra1 and extra2 and throw on
     * the first read if that extra is null.
     */
    public final kotlin.Lazy primaryLanguageSnippetOrNull;
    public final kotlin.Lazy targetLanguageSnippetOrNull;
    public final kotlin.Lazy extra1NonNull;
    public final kotlin.Lazy extra2NonNull;

    @Override
    public final SearchResultType getSearchResultType() {
        return this.searchResultType;
    }

    @Override
    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override
    public final String key() {
        // keyOf is called on every request, and no key is stored.
        return FileSizeFormatter.keyOf(this);
    }

    @Override
    public final boolean equals(final Object other) {
        // Fifteen values are compared in constructor order, enums and booleans with != and the
        // rest with Intrinsics.areEqual. The four lazy holders are left out because they derive
        // from these values.
        if (this == other) return true;
        if (!(other instanceof SentencePermutation))
            return false;
        SentencePermutation o = (SentencePermutation)other;
        if (this.searchResultType!= o.searchResultType) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageCode, o.languageCode)) return false;
        if (this.entityType!= o.entityType) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.entityId, o.entityId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textContent, o.textContent)) return false;
        if (this.romanized!= o.romanized) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageSnippet, o.primaryLanguageSnippet)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.targetLanguageSnippet, o.targetLanguageSnippet)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.query, o.query)) return false;
        if (this.visible != o.visible) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extra1, o.extra1)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extra2, o.extra2)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentencePermutationPairView, o.sentencePermutationPairView)) return false;
        if (this.isPrimaryLanguageRtl!= o.isPrimaryLanguageRtl) return false;
        if (this.isTargetLanguageRtl!= o.isTargetLanguageRtl) return false;
        return true;
    }

    public final int hashCode() {
        // Only the snippets and extras get a null-to-0 guard. The other references, including
        // sentencePermutationPairView, are hashed directly.
        int result = this.searchResultType.hashCode();
        result = result * 31 + this.languageCode.hashCode();
        result = result * 31 + this.entityType.hashCode();
        result = result * 31 + this.entityId.hashCode();
        result = result * 31 + this.textContent.hashCode();
        result = result * 31 + Boolean.hashCode(this.romanized);
        String s = this.primaryLanguageSnippet;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        s = this.targetLanguageSnippet;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        result = result * 31 + this.query.hashCode();
        result = result * 31 + Boolean.hashCode(this.visible);
        s = this.extra1;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        s = this.extra2;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        result = result * 31 + this.sentencePermutationPairView.hashCode();
        result = result * 31 + Boolean.hashCode(this.isPrimaryLanguageRtl);
        // Booleans add 1231 for true and 1237 for false, so with running value r and
        // isTargetLanguageRtl true this returns r*31+1231.
        return result * 31 + Boolean.hashCode(this.isTargetLanguageRtl);
    }

    @Override
    public final String getEntityId() {
        return this.entityId;
    }

    @Override
    public final String getTextContent() {
        return this.textContent;
    }

    @Override
    public String toString() {
        return "SentencePermutation(searchResultType="+this.searchResultType+", languageCode="+this.languageCode+", entityType="+this.entityType+", entityId="+this.entityId+", textContent="+this.textContent+", romanized="+this.romanized+", primaryLanguageSnippet="+this.primaryLanguageSnippet+", targetLanguageSnippet="+this.targetLanguageSnippet+", query="+this.query+", visible="+this.visible+", extra1="+this.extra1+", extra2="+this.extra2+", sentencePermutationPairView="+this.sentencePermutationPairView+", isPrimaryLanguageRtl="+this.isPrimaryLanguageRtl+", isTargetLanguageRtl="+this.isTargetLanguageRtl+")";
    }

    /**
     * This class has no copy method, so a changed result needs all fifteen values passed again by
     * position, in this order.
     */
    public SentencePermutation(
            final SearchResultType searchResultType, final String languageCode,
            final EntityType entityType, final String entityId,
            final String textContent, final boolean romanized,
            final String primaryLanguageSnippet, final String targetLanguageSnippet,
             final String query, final boolean visible,
            final String extra1, final String extra2,
            final SentencePermutationPairView sentencePermutationPairView,
            final boolean isPrimaryLanguageRtl, final boolean isTargetLanguageRtl) {
        super();
        // Only these six arguments pass through Intrinsics.checkNotNullParameter. The snippets and extras are accepted as
        // null, and the two Rtl flags are primitives.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultType, "searchResultType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageCode,"languageCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityType,"entityType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textContent, "textContent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        this.searchResultType = searchResultType;
        this.languageCode = languageCode;
        this.entityType = entityType;
        this.entityId = entityId;
        this.textContent = textContent;
        this.romanized = romanized;
        this.primaryLanguageSnippet = primaryLanguageSnippet;
        this.targetLanguageSnippet = targetLanguageSnippet;
        this.query = query;
        this.visible = visible;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.sentencePermutationPairView = sentencePermutationPairView;
        this.isPrimaryLanguageRtl = isPrimaryLanguageRtl;
        this.isTargetLanguageRtl = isTargetLanguageRtl;
        // Each holder gets this and an index: 0 for primaryLanguageSnippetOrNull, 3 for
        // targetLanguageSnippetOrNull through the default branch, 1 for extra1NonNull and 2 for
        // extra2NonNull.
        this.primaryLanguageSnippetOrNull = kotlin.LazyKt.lazy(new NonNullExtraSupplier(this, 0));
        this.targetLanguageSnippetOrNull = kotlin.LazyKt.lazy(new NonNullExtraSupplier(this, 3));
        this.extra1NonNull = kotlin.LazyKt.lazy(new NonNullExtraSupplier(this, 1));
        this.extra2NonNull = kotlin.LazyKt.lazy(new NonNullExtraSupplier(this, 2));
    }
}
