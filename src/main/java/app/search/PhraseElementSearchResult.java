/*
 * Immutable value object for one phrase-element hit in the search results, carrying the search
 * metadata, three snippet strings (primary, target and romanized target) and the lesson element
 * and element item it refers to. Three Lazy holders wrap PhraseElementSnippetLookup with kinds 0,
 * 2 and 1, and each returns its snippet only when AppSupportKt.containsAngleBracket accepts it.
 * copyWith returns a fresh result whose ElementItem copy carries a new audio state, with all other
 * fields passed through. equals, hashCode and toString cover the fifteen stored fields but not the
 * Lazy holders.
 */
package app.search;


import app.compose.content.ContentUtils;
import app.compose.content.FileSizeFormatter;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.downloads2.ElementItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhraseElementSearchResult implements ElementResult {
    public final SearchResultType searchResultType;
    public final String languageCode;
    public final EntityType entityType;
    public final String entityId;
    public final String textContent;
    public final boolean romanized;
    public final String primaryLanguageSnippet;
    public final String targetLanguageSnippet;
    /**
     * Serves as the romanized snippet: it feeds targetRomanizedSnippet, and toString prints it
     * under the label targetLanguageRomanizedSnippet.
     */
    public final String targetRomanizedText;
    public final String query;
    public final boolean visible;
    public final String extra1;
    public final String extra2;
    public final LessonElement elementPairView;
    public final ElementItem elementItem;
    public final Lazy primarySnippet;
    public final Lazy targetSnippet;
    public final Lazy targetRomanizedSnippet;

    public PhraseElementSearchResult(SearchResultType searchResultType, String languageCode, EntityType entityType, String entityId, String textContent, boolean romanized, String primaryLanguageSnippet, String targetLanguageSnippet, String targetRomanizedText, String query, boolean visible, String extra1, String extra2, LessonElement elementPairView, ElementItem elementItem) {
        // Eight parameters are required and are checked before assignment, including
        // elementPairView and elementItem; the snippets, romanized text and extras may be null.
        Intrinsics.checkNotNullParameter(searchResultType, "searchResultType");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(textContent, "textContent");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(elementPairView, "elementPairView");
        Intrinsics.checkNotNullParameter(elementItem, "elementItem");
        this.searchResultType = searchResultType;
        this.languageCode = languageCode;
        this.entityType = entityType;
        this.entityId = entityId;
        this.textContent = textContent;
        this.romanized = romanized;
        this.primaryLanguageSnippet = primaryLanguageSnippet;
        this.targetLanguageSnippet = targetLanguageSnippet;
        this.targetRomanizedText = targetRomanizedText;
        this.query = query;
        this.visible = visible;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.elementPairView = elementPairView;
        this.elementItem = elementItem;
        // Kind 0 is the primary snippet, kind 1 the romanized target text and any other kind, here
        // 2, the plain target snippet; targetSnippet and targetRomanizedSnippet are therefore
        // built in the opposite order to their kind numbers.
        this.primarySnippet = LazyKt.lazy(new PhraseElementSnippetLookup(this, 0));
        this.targetSnippet = LazyKt.lazy(new PhraseElementSnippetLookup(this, 2));
        this.targetRomanizedSnippet = LazyKt.lazy(new PhraseElementSnippetLookup(this, 1));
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
    public final boolean isInteractive() {
        // Phrase results always report themselves as not interactive, whatever their element or
        // audio state.
        return false;
    }

    @Override
    public final String key() {
        // The key comes from FileSizeFormatter.keyOf applied to this result.
        return FileSizeFormatter.keyOf(this);
    }

    @Override
    public final ElementItem getElementItem() {
        return this.elementItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhraseElementSearchResult)) {
            return false;
        }
        PhraseElementSearchResult phraseElementSearchResult = (PhraseElementSearchResult) obj;
        // Compares all fifteen stored fields, enums by identity and the others with
        // Intrinsics.areEqual; the Lazy holders are excluded since they derive from snippet fields
        // that are compared.
        return this.searchResultType == phraseElementSearchResult.searchResultType && Intrinsics.areEqual(this.languageCode, phraseElementSearchResult.languageCode) && this.entityType == phraseElementSearchResult.entityType && Intrinsics.areEqual(this.entityId, phraseElementSearchResult.entityId) && Intrinsics.areEqual(this.textContent, phraseElementSearchResult.textContent) && this.romanized == phraseElementSearchResult.romanized && Intrinsics.areEqual(this.primaryLanguageSnippet, phraseElementSearchResult.primaryLanguageSnippet) && Intrinsics.areEqual(this.targetLanguageSnippet, phraseElementSearchResult.targetLanguageSnippet) && Intrinsics.areEqual(this.targetRomanizedText, phraseElementSearchResult.targetRomanizedText) && Intrinsics.areEqual(this.query, phraseElementSearchResult.query) && this.visible == phraseElementSearchResult.visible && Intrinsics.areEqual(this.extra1, phraseElementSearchResult.extra1) && Intrinsics.areEqual(this.extra2, phraseElementSearchResult.extra2) && Intrinsics.areEqual(this.elementPairView, phraseElementSearchResult.elementPairView) && Intrinsics.areEqual(this.elementItem, phraseElementSearchResult.elementItem);
    }

    @Override
    public final LessonElement getElementPairView() {
        return this.elementPairView;
    }

    @Override
    public final String getTextContent() {
        return this.textContent;
    }

    @Override
    public final ElementResult copyWith(org.jw.jwlanguage.service.audio.AudioServiceState audioServiceState) {
        // Converts the given service-layer audio state to app.audio.AudioServiceState by constant
        // name, so both enums must share that name or valueOf throws IllegalArgumentException.
        // Only elementItem is replaced, via ElementItem.copy$default, and every other field is
        // passed through unchanged.
        return new PhraseElementSearchResult(searchResultType, languageCode, entityType, entityId, textContent, romanized, primaryLanguageSnippet, targetLanguageSnippet, targetRomanizedText, query, visible, extra1, extra2, elementPairView, ElementItem.copy$default(elementItem, false, false, app.audio.AudioServiceState.valueOf(audioServiceState.name()), 98304));
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier chain over the same fields as equals, in declaration order,
        // so equal results produce equal hashes.
        int withRomanized = (((((((this.entityType.hashCode() + ((this.searchResultType.hashCode() * 31) + java.util.Objects.hashCode(this.languageCode)) * 31) * 31) + java.util.Objects.hashCode(this.entityId)) * 31) + java.util.Objects.hashCode(this.textContent)) * 31) + java.util.Objects.hashCode(this.romanized)) * 31;
        String primaryLanguageSnippet = this.primaryLanguageSnippet;
        // extra2Hash stays 0 for a null extra2.
        int extra2Hash = 0;
        int withPrimarySnippet = (withRomanized + (primaryLanguageSnippet == null ? 0 : primaryLanguageSnippet.hashCode())) * 31;
        String targetLanguageSnippet = this.targetLanguageSnippet;
        int withTargetSnippet = (withPrimarySnippet + (targetLanguageSnippet == null ? 0 : targetLanguageSnippet.hashCode())) * 31;
        String targetRomanizedText = this.targetRomanizedText;
        int withVisible = (((((withTargetSnippet + (targetRomanizedText == null ? 0 : targetRomanizedText.hashCode())) * 31) + java.util.Objects.hashCode(this.query)) * 31) + java.util.Objects.hashCode(this.visible)) * 31;
        String extra1 = this.extra1;
        int withExtra1 = (withVisible + (extra1 == null ? 0 : extra1.hashCode())) * 31;
        String extra2 = this.extra2;
        if (extra2 != null) {
            extra2Hash = extra2.hashCode();
        }
        // elementPairView and elementItem are hashed without null guards because the constructor
        // rejects nulls for both; elementItem is added last with no trailing multiply.
        return this.elementItem.hashCode() + ((this.elementPairView.hashCode() + ((withExtra1 + extra2Hash) * 31)) * 31);
    }

    @Override
    public final String getEntityId() {
        return this.entityId;
    }

    @Override
    public final String toString() {
        // The field targetRomanizedText is printed under the label targetLanguageRomanizedSnippet,
        // and the Lazy holders are omitted.
        return "PhraseElement(searchResultType=" + this.searchResultType + ", languageCode=" + this.languageCode + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ", textContent=" + this.textContent + ", romanized=" + this.romanized + ", primaryLanguageSnippet=" + this.primaryLanguageSnippet + ", targetLanguageSnippet=" + this.targetLanguageSnippet + ", targetLanguageRomanizedSnippet=" + this.targetRomanizedText + ", query=" + this.query + ", visible=" + this.visible + ", extra1=" + this.extra1 + ", extra2=" + this.extra2 + ", elementPairView=" + this.elementPairView + ", elementItem=" + this.elementItem + ")";
    }
}
