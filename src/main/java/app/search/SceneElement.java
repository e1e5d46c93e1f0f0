/*
 * Holds one scene-element result of a search: the matched entity, three snippets, the query,
 * visibility, two extra strings, the lesson element, its download item, the scene id and the
 * picture file Uri. copyWith builds a new instance that differs only in the audio state inside
 * elementItem. After checking and storing the arguments, the constructor wraps three
 * OptionalSnippet instances in kotlin.Lazy holders, so primarySnippetOrNull, targetSnippetOrNull
 * and romanizedSnippetOrNull each compute the matching snippet or null on first read. key() passes
 * this result to FileSizeFormatter.keyOf.
 */
package app.search;

import android.net.Uri;

import app.compose.content.ContentUtils;
import app.compose.content.FileSizeFormatter;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.downloads2.ElementItem;

public final class SceneElement implements ElementResult {

    /**
     * The first thirteen fields have the same names and order as in PictureElement.
     */
    public final SearchResultType searchResultType;
    public final String languageCode;
    public final EntityType entityType;
    public final String entityId;
    public final String textContent;
    public final boolean romanized;
    public final String primaryLanguageSnippet;
    public final String targetLanguageSnippet;
    public final String targetLanguageRomanizedSnippet;
    public final String query;
    public final boolean visible;
    public final String extra1;
    public final String extra2;

    public final LessonElement elementPairView;
    public final ElementItem elementItem;
    /**
     * sceneId is required: the constructor checks it, equals compares it, and hashCode hashes it
     * without a null guard.
     */
    public final String sceneId;
    public final Uri pictureFileUri;

    /**
     * getValue() returns either a String or null here, because OptionalSnippet returns null
     * whenever AppSupportKt.containsAngleBracket rejects the snippet.
     */
    public final kotlin.Lazy primarySnippetOrNull;
    public final kotlin.Lazy targetSnippetOrNull;
    public final kotlin.Lazy romanizedSnippetOrNull;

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
    public final ElementItem getElementItem() {
        return this.elementItem;
    }

    @Override
    public final boolean equals(final Object other) {
        // Seventeen values are compared in constructor order, with sceneId between elementItem and
        // pictureFileUri. The lazy holders are left out because they derive from these values.
        if (this == other) return true;
        if (!(other instanceof SceneElement))
            return false;
        SceneElement o = (SceneElement)other;
        if (this.searchResultType!= o.searchResultType) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageCode, o.languageCode)) return false;
        if (this.entityType!= o.entityType) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.entityId, o.entityId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textContent, o.textContent)) return false;
        if (this.romanized!= o.romanized) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageSnippet, o.primaryLanguageSnippet)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.targetLanguageSnippet, o.targetLanguageSnippet)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.targetLanguageRomanizedSnippet, o.targetLanguageRomanizedSnippet))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.query, o.query)) return false;
        if (this.visible != o.visible) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extra1, o.extra1)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extra2, o.extra2)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elementPairView, o.elementPairView)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elementItem, o.elementItem)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sceneId, o.sceneId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pictureFileUri, o.pictureFileUri)) return false;
        return true;
    }

    public final int hashCode() {
        // Only the fields passed to Intrinsics.checkNotNullParameter are used here without a guard. The snippets and
        // extras may be null and contribute 0, so any new nullable field needs the same treatment.
        int result = this.searchResultType.hashCode();
        result = result * 31 + this.languageCode.hashCode();
        result = result * 31 + this.entityType.hashCode();
        result = result * 31 + this.entityId.hashCode();
        result = result * 31 + this.textContent.hashCode();
        // Boolean.hashCode adds 1231 for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(this.romanized);
        String s = this.primaryLanguageSnippet;
        // A null snippet adds 0, so running value r becomes r*31. Null fields still hash alike
        // when equal, since equals treats two nulls as equal.
        result = result * 31 + (s == null ? 0 : s.hashCode());
        s = this.targetLanguageSnippet;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        s = this.targetLanguageRomanizedSnippet;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        result = result * 31 + this.query.hashCode();
        result = result * 31 + Boolean.hashCode(this.visible);
        s = this.extra1;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        s = this.extra2;
        result = result * 31 + (s == null ? 0 : s.hashCode());
        result = result * 31 + this.elementPairView.hashCode();
        result = result * 31 + this.elementItem.hashCode();
        result = result * 31 + this.sceneId.hashCode();
        // Multiplication may overflow int and wrap; the result is still a consistent hash.
        return result * 31 + this.pictureFileUri.hashCode();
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
    public final ElementResult copyWith(final org.jw.jwlanguage.service.audio.AudioServiceState newAudioServiceState) {
        // Every field except elementItem passes through unchanged, with sceneId second to last.
        // elementItem is copied through ElementItem.copy$default with the new audio state
        // converted by enum name, and app.audio.AudioServiceState.valueOf throws
        // IllegalArgumentException when that name has no match. The constructor runs again, so the
        // copy gets its own lazy holders.
        return new SceneElement(searchResultType, languageCode, entityType, entityId, textContent, romanized, primaryLanguageSnippet, targetLanguageSnippet, targetLanguageRomanizedSnippet, query, visible, extra1, extra2, elementPairView, ElementItem.copy$default(elementItem, false, false, app.audio.AudioServiceState.valueOf(newAudioServiceState.name()), 98304), sceneId, pictureFileUri);
    }

    @Override
    public final boolean isInteractive() {
        // Returns true for every scene element, whatever its fields hold.
        return true;
    }

    @Override
    public final LessonElement getElementPairView() {
        return this.elementPairView;
    }

    @Override
    public String toString() {
        return "SceneElement(searchResultType="+this.searchResultType+", languageCode="+this.languageCode+", entityType="+this.entityType+", entityId="+this.entityId+", textContent="+this.textContent+", romanized="+this.romanized+", primaryLanguageSnippet="+this.primaryLanguageSnippet+", targetLanguageSnippet="+this.targetLanguageSnippet+", targetLanguageRomanizedSnippet="+this.targetLanguageRomanizedSnippet+", query="+this.query+", visible="+this.visible+", extra1="+this.extra1+", extra2="+this.extra2+", elementPairView="+this.elementPairView+", elementItem="+this.elementItem+", sceneId="+this.sceneId+", pictureFileUri="+this.pictureFileUri+")";
    }

    /**
     * copyWith passes all seventeen values by position, so any change to this parameter order must
     * be mirrored there. Swapping sceneId with another String parameter would still compile.
     */
    public SceneElement(final SearchResultType searchResultType,
                        final String languageCode, final EntityType entityType, final String entityId,
                        final String textContent, final boolean romanized,
                        final String primaryLanguageSnippet, final String targetLanguageSnippet,
                        final String targetLanguageRomanizedSnippet, final String query,
                        final boolean visible, final String extra1, final String extra2,
                        final LessonElement elementPairView, final ElementItem elementItem,
                        final String sceneId, final Uri pictureFileUri) {
        super();
        // Ten arguments go through Intrinsics.checkNotNullParameter here: the nine PictureElement checks plus sceneId. The
        // snippets and extras stay nullable.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultType,"searchResultType" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageCode,"languageCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityType,"entityType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textContent, "textContent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementPairView, "elementPairView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementItem, "elementItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pictureFileUri, "pictureFileUri");
        this.searchResultType = searchResultType;
        this.languageCode = languageCode;
        this.entityType = entityType;
        this.entityId = entityId;
        this.textContent = textContent;
        this.romanized = romanized;
        this.primaryLanguageSnippet = primaryLanguageSnippet;
        this.targetLanguageSnippet = targetLanguageSnippet;
        this.targetLanguageRomanizedSnippet = targetLanguageRomanizedSnippet;
        this.query = query;
        this.visible = visible;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.elementPairView = elementPairView;
        this.elementItem = elementItem;
        this.sceneId = sceneId;
        this.pictureFileUri = pictureFileUri;
        // Index 0 feeds primarySnippetOrNull, 2 feeds targetSnippetOrNull through the default
        // branch of OptionalSnippet, and 1 feeds romanizedSnippetOrNull. Nothing is computed until
        // a value is read.
        this.primarySnippetOrNull = kotlin.LazyKt.lazy(new OptionalSnippet(this, 0));
        this.targetSnippetOrNull = kotlin.LazyKt.lazy(new OptionalSnippet(this, 2));
        this.romanizedSnippetOrNull = kotlin.LazyKt.lazy(new OptionalSnippet(this, 1));
    }

}
