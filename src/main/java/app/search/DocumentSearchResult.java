/*
 * Immutable value object for one document hit in the search results. The constructor stores the
 * search metadata, the document view, its logo Uri and the text direction of each language, and
 * derives isPictureDocument from the document view. Two lazily built snippets, primarySnippet and
 * targetSnippet, are backed by DocumentSnippetLookup instances that point back at this object, so
 * they read the raw snippet fields only on first access. equals, hashCode and toString cover every
 * stored field except the two Lazy holders, which depend only on snippet fields that are already
 * compared.
 */
package app.search;

import android.net.Uri;

import app.compose.content.FileSizeFormatter;
import app.content2.Document2;
import org.jw.jwlanguage.data.model.publication.EntityType;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and public; the overridden getters and key() are the SearchEntity
 * accessors, and nothing can change a result after construction.
 */
public final class DocumentSearchResult implements SearchEntity {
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
    public final Document2 documentPairView;
    public final boolean isPictureDocument;
    public final Uri documentLogoFileUri;
    public final boolean isPrimaryLanguageRtl;
    public final boolean isTargetLanguageRtl;
    /**
     * Holds primaryLanguageSnippet when AppSupportKt.containsAngleBracket accepts it, otherwise
     * null, and is evaluated once on first access to its value.
     */
    public final Lazy primarySnippet;
    public final Lazy targetSnippet;

    public DocumentSearchResult(SearchResultType searchResultType, String languageCode, EntityType entityType, String entityId, String textContent, boolean romanized, String primaryLanguageSnippet, String targetLanguageSnippet, String query, boolean visible, String extra1, String extra2, Document2 documentPairView, Uri documentLogoFileUri, boolean isPrimaryLanguageRtl, boolean isTargetLanguageRtl) {
        // Required parameters are checked before any field is assigned, so a null here fails
        // construction; the snippets, extras and logo Uri may be null.
        Intrinsics.checkNotNullParameter(searchResultType, "searchResultType");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(textContent, "textContent");
        Intrinsics.checkNotNullParameter(query, "query");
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
        this.documentPairView = documentPairView;
        // Dereferences documentPairView, so a null document view fails here at construction; the
        // copied pictureBook flag then stays fixed for the life of the result.
        this.isPictureDocument = documentPairView.pictureBook;
        this.documentLogoFileUri = documentLogoFileUri;
        this.isPrimaryLanguageRtl = isPrimaryLanguageRtl;
        this.isTargetLanguageRtl = isTargetLanguageRtl;
        // Kind 0 selects the primary-language snippet and kind 1 the target one; Kotlin's lazy
        // with a single initializer is synchronized, so each lookup runs at most once even when
        // read from several threads.
        this.primarySnippet = LazyKt.lazy(new DocumentSnippetLookup(this, 0));
        this.targetSnippet = LazyKt.lazy(new DocumentSnippetLookup(this, 1));
    }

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
        // The key comes from FileSizeFormatter.keyOf applied to this result, not from a field of
        // its own.
        return FileSizeFormatter.keyOf(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentSearchResult)) {
            return false;
        }
        DocumentSearchResult documentSearchResult = (DocumentSearchResult) obj;
        // Compares all seventeen stored fields, enums by identity and the rest through
        // Intrinsics.areEqual, which treats two nulls as equal; the Lazy snippet holders are left
        // out.
        return this.searchResultType == documentSearchResult.searchResultType && Intrinsics.areEqual(this.languageCode, documentSearchResult.languageCode) && this.entityType == documentSearchResult.entityType && Intrinsics.areEqual(this.entityId, documentSearchResult.entityId) && Intrinsics.areEqual(this.textContent, documentSearchResult.textContent) && this.romanized == documentSearchResult.romanized && Intrinsics.areEqual(this.primaryLanguageSnippet, documentSearchResult.primaryLanguageSnippet) && Intrinsics.areEqual(this.targetLanguageSnippet, documentSearchResult.targetLanguageSnippet) && Intrinsics.areEqual(this.query, documentSearchResult.query) && this.visible == documentSearchResult.visible && Intrinsics.areEqual(this.extra1, documentSearchResult.extra1) && Intrinsics.areEqual(this.extra2, documentSearchResult.extra2) && Intrinsics.areEqual(this.documentPairView, documentSearchResult.documentPairView) && this.isPictureDocument == documentSearchResult.isPictureDocument && Intrinsics.areEqual(this.documentLogoFileUri, documentSearchResult.documentLogoFileUri) && this.isPrimaryLanguageRtl == documentSearchResult.isPrimaryLanguageRtl && this.isTargetLanguageRtl == documentSearchResult.isTargetLanguageRtl;
    }

    @Override
    public final String getTextContent() {
        return this.textContent;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields as equals in the same order with the usual multiply-by-31 chain,
        // so equal results hash equally; the running value starts as searchResultType's hash times
        // 31 plus languageCode's hash.
        int withRomanized = (((((((this.entityType.hashCode() + ((this.searchResultType.hashCode() * 31) + java.util.Objects.hashCode(this.languageCode)) * 31) * 31) + java.util.Objects.hashCode(this.entityId)) * 31) + java.util.Objects.hashCode(this.textContent)) * 31) + java.util.Objects.hashCode(this.romanized)) * 31;
        String primaryLanguageSnippet = this.primaryLanguageSnippet;
        // logoHash stays 0 when documentLogoFileUri is null.
        int logoHash = 0;
        // Nullable fields add 0 when absent, so with a null primary snippet the running value h
        // simply becomes h * 31 at this step.
        int withPrimarySnippet = (withRomanized + (primaryLanguageSnippet == null ? 0 : primaryLanguageSnippet.hashCode())) * 31;
        String targetLanguageSnippet = this.targetLanguageSnippet;
        int withTargetSnippet = (withPrimarySnippet + (targetLanguageSnippet == null ? 0 : targetLanguageSnippet.hashCode())) * 31;
        int withVisible = ((((withTargetSnippet) + java.util.Objects.hashCode(this.query)) * 31) + java.util.Objects.hashCode(this.visible)) * 31;
        String extra1 = this.extra1;
        int withExtra1 = (withVisible + (extra1 == null ? 0 : extra1.hashCode())) * 31;
        String extra2 = this.extra2;
        // documentPairView is hashed without a null guard, relying on the constructor having
        // already dereferenced it.
        int withPictureDocument = (((this.documentPairView.hashCode() + ((withExtra1 + (extra2 == null ? 0 : extra2.hashCode())) * 31)) * 31) + java.util.Objects.hashCode(this.isPictureDocument)) * 31;
        Uri documentLogoFileUri = this.documentLogoFileUri;
        if (documentLogoFileUri != null) {
            logoHash = documentLogoFileUri.hashCode();
        }
        // isTargetLanguageRtl is added last with no trailing multiply, which closes the chain.
        return Boolean.hashCode(this.isTargetLanguageRtl) + (((withPictureDocument + logoHash) * 31) + java.util.Objects.hashCode(this.isPrimaryLanguageRtl)) * 31;
    }

    @Override
    public final String getEntityId() {
        return this.entityId;
    }

    @Override
    public final String toString() {
        // The "Document(" prefix labels the output; the Lazy holders are not printed.
        StringBuilder sb = new StringBuilder("Document(searchResultType=");
        sb.append(this.searchResultType);
        sb.append(", languageCode=");
        sb.append(this.languageCode);
        sb.append(", entityType=");
        sb.append(this.entityType);
        sb.append(", entityId=");
        sb.append(this.entityId);
        sb.append(", textContent=");
        sb.append(this.textContent);
        sb.append(", romanized=");
        sb.append(this.romanized);
        sb.append(", primaryLanguageSnippet=");
        sb.append(this.primaryLanguageSnippet);
        sb.append(", targetLanguageSnippet=");
        sb.append(this.targetLanguageSnippet);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(", extra1=");
        sb.append(this.extra1);
        sb.append(", extra2=");
        sb.append(this.extra2);
        sb.append(", documentPairView=");
        sb.append(this.documentPairView);
        sb.append(", isPictureDocument=");
        sb.append(this.isPictureDocument);
        sb.append(", documentLogoFileUri=");
        sb.append(this.documentLogoFileUri);
        sb.append(", isPrimaryLanguageRtl=");
        sb.append(this.isPrimaryLanguageRtl);
        sb.append(", isTargetLanguageRtl=");
        return sb.append(this.isTargetLanguageRtl).append(")").toString();
    }
}
