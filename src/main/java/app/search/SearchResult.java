/*
 * Flat, parcelable row for the search list that can hold any result kind. The payload for each
 * kind sits in the nullable documentEntity, elementEntity or sentencePermutationEntity fields,
 * next to shared metadata and an audio playback state. Ordering uses compareValuesBy over the
 * twelve TaskCallback sort keys in turn, so the first key that differs decides and later keys only
 * break ties. writeToParcel lays out every field in declaration order, with 0/1 int flags before
 * optional nested entities and enums written by name. hasEntityId and
 * isCompleteSentencePermutation tell whether a row carries enough identifiers for its kind.
 */
package app.search;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;


import app.content2.Document2;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content2.SentencePermutationPairView;
import app.parcel.ParcelCreator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchResult implements Comparable, Parcelable {
    /**
     * Static factory instance exposed as Companion; its behaviour lives in SearchResultFactory.
     */
    public static final SearchResultFactory Companion = new SearchResultFactory();
    /**
     * Android looks up this static CREATOR field when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<SearchResult> CREATOR = new ParcelCreator(28);
    public final SearchResultType resultType;
    public final int maxPossibleResults;
    public final String languageCode;
    public final EntityType entityType;
    public final String entityId;
    public final String textContent;
    public final boolean romanized;
    public final String snippet;
    public final String query;
    public final boolean visible;
    public final String extra1;
    public final String extra2;
    public final Document2 documentEntity;
    public final Uri documentLogoFileUri;
    public final LessonElement elementEntity;
    public final Uri pictureElementFileUri;
    public final SentencePermutationPairView sentencePermutationEntity;
    /**
     * Only this field and resultType are required to be non-null; every other reference field may
     * be null, and equals, hashCode and writeToParcel each handle that case.
     */
    public final org.jw.jwlanguage.service.audio.AudioServiceState audioServiceState;

    public SearchResult(SearchResultType resultType, int maxPossibleResults, String languageCode, EntityType entityType, String entityId, String textContent, boolean romanized, String snippet, String query, boolean visible, String extra1, String extra2, Document2 documentEntity, Uri documentLogoFileUri, LessonElement elementEntity, Uri pictureElementFileUri, SentencePermutationPairView sentencePermutationEntity, org.jw.jwlanguage.service.audio.AudioServiceState audioServiceState) {
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
        this.resultType = resultType;
        this.maxPossibleResults = maxPossibleResults;
        this.languageCode = languageCode;
        this.entityType = entityType;
        this.entityId = entityId;
        this.textContent = textContent;
        this.romanized = romanized;
        this.snippet = snippet;
        this.query = query;
        this.visible = visible;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.documentEntity = documentEntity;
        this.documentLogoFileUri = documentLogoFileUri;
        this.elementEntity = elementEntity;
        this.pictureElementFileUri = pictureElementFileUri;
        this.sentencePermutationEntity = sentencePermutationEntity;
        this.audioServiceState = audioServiceState;
    }

    public final boolean hasEntityId() {
        // True only for PICTURE_ELEMENT, SCENE_ELEMENT and PHRASE_ELEMENT, the types whose
        // isElement flag is set, and only when entityId has a non-whitespace character; a
        // PHRASE_ELEMENT whose entityId is three spaces gives false, as does any DOCUMENT.
        return this.resultType.isElement && this.entityId != null && !StringsKt.isBlank(this.entityId);
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast happens first, so an argument that is not a SearchResult throws
        // ClassCastException, and a null one fails the check that follows.
        SearchResult searchResult = (SearchResult) obj;
        Intrinsics.checkNotNullParameter(searchResult, "other");
        // compareValuesBy applies each selector to both results and returns the first non-zero
        // comparison; a null value on one side sorts that side first, and if all twelve keys tie
        // the result is 0.
        return ComparisonsKt.compareValuesBy(this, searchResult, TaskCallback.FIRST_SORT_KEY, TaskCallback.SECOND_SORT_KEY, TaskCallback.THIRD_SORT_KEY, TaskCallback.FOURTH_SORT_KEY, TaskCallback.FIFTH_SORT_KEY, TaskCallback.SIXTH_SORT_KEY, TaskCallback.SEVENTH_SORT_KEY, TaskCallback.EIGHTH_SORT_KEY, TaskCallback.NINTH_SORT_KEY, TaskCallback.TENTH_SORT_KEY, TaskCallback.ELEVENTH_SORT_KEY, TaskCallback.TWELFTH_SORT_KEY);
    }

    @Override
    public final int describeContents() {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult searchResult = (SearchResult) obj;
        // All eighteen constructor fields take part, enums by identity and the rest through
        // Intrinsics.areEqual, so two nulls match.
        return this.resultType == searchResult.resultType && this.maxPossibleResults == searchResult.maxPossibleResults && Intrinsics.areEqual(this.languageCode, searchResult.languageCode) && this.entityType == searchResult.entityType && Intrinsics.areEqual(this.entityId, searchResult.entityId) && Intrinsics.areEqual(this.textContent, searchResult.textContent) && this.romanized == searchResult.romanized && Intrinsics.areEqual(this.snippet, searchResult.snippet) && Intrinsics.areEqual(this.query, searchResult.query) && this.visible == searchResult.visible && Intrinsics.areEqual(this.extra1, searchResult.extra1) && Intrinsics.areEqual(this.extra2, searchResult.extra2) && Intrinsics.areEqual(this.documentEntity, searchResult.documentEntity) && Intrinsics.areEqual(this.documentLogoFileUri, searchResult.documentLogoFileUri) && Intrinsics.areEqual(this.elementEntity, searchResult.elementEntity) && Intrinsics.areEqual(this.pictureElementFileUri, searchResult.pictureElementFileUri) && Intrinsics.areEqual(this.sentencePermutationEntity, searchResult.sentencePermutationEntity) && this.audioServiceState == searchResult.audioServiceState;
    }

    public final boolean isCompleteSentencePermutation() {
        // True only when the type is SENTENCE_PERMUTATION and entityId, extra1 and extra2 all hold
        // non-whitespace text; a blank extra2, for instance, makes an otherwise filled permutation
        // row incomplete.
        return this.resultType == SearchResultType.SENTENCE_PERMUTATION && this.entityId != null && !StringsKt.isBlank(this.entityId) && this.extra1 != null && !StringsKt.isBlank(this.extra1) && this.extra2 != null && !StringsKt.isBlank(this.extra2);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals; each nullable field contributes 0 when
        // null, so the running value h just becomes h * 31 at that step.
        int withMaxResults = ((this.resultType.hashCode() * 31) + java.util.Objects.hashCode(this.maxPossibleResults)) * 31;
        String languageCode = this.languageCode;
        int permutationHash = 0;
        int withLanguageCode = (withMaxResults + (languageCode == null ? 0 : languageCode.hashCode())) * 31;
        EntityType entityType = this.entityType;
        int withEntityType = (withLanguageCode + (entityType == null ? 0 : entityType.hashCode())) * 31;
        String entityId = this.entityId;
        int withEntityId = (withEntityType + (entityId == null ? 0 : entityId.hashCode())) * 31;
        String textContent = this.textContent;
        int withTextContent = (withEntityId + (textContent == null ? 0 : textContent.hashCode())) * 31;
        int withRomanized = ((withTextContent) + java.util.Objects.hashCode(this.romanized)) * 31;
        String snippet = this.snippet;
        int withSnippet = (withRomanized + (snippet == null ? 0 : snippet.hashCode())) * 31;
        String query = this.query;
        int withVisible = (((withSnippet + (query == null ? 0 : query.hashCode())) * 31) + java.util.Objects.hashCode(this.visible)) * 31;
        String extra1 = this.extra1;
        int withExtra1 = (withVisible + (extra1 == null ? 0 : extra1.hashCode())) * 31;
        String extra2 = this.extra2;
        int withExtra2 = (withExtra1 + (extra2 == null ? 0 : extra2.hashCode())) * 31;
        Document2 documentEntity = this.documentEntity;
        int withDocument = (withExtra2 + (documentEntity == null ? 0 : documentEntity.hashCode())) * 31;
        Uri documentLogoFileUri = this.documentLogoFileUri;
        int withDocumentLogo = (withDocument + (documentLogoFileUri == null ? 0 : documentLogoFileUri.hashCode())) * 31;
        LessonElement lessonElement = this.elementEntity;
        int withElement = (withDocumentLogo + (lessonElement == null ? 0 : lessonElement.hashCode())) * 31;
        Uri pictureElementFileUri = this.pictureElementFileUri;
        int withPictureUri = (withElement + (pictureElementFileUri == null ? 0 : pictureElementFileUri.hashCode())) * 31;
        SentencePermutationPairView sentencePermutationPairView = this.sentencePermutationEntity;
        if (sentencePermutationPairView != null) {
            permutationHash = sentencePermutationPairView.hashCode();
        }
        // audioServiceState is added without a null guard, since the constructor rejects null, and
        // with no trailing multiply.
        return this.audioServiceState.hashCode() + ((withPictureUri + permutationHash) * 31);
    }

    @Override
    public final String toString() {
        SearchResultType resultType = this.resultType;
        int maxPossibleResults = this.maxPossibleResults;
        String languageCode = this.languageCode;
        EntityType entityType = this.entityType;
        String entityId = this.entityId;
        String textContent = this.textContent;
        boolean romanized = this.romanized;
        String snippet = this.snippet;
        String query = this.query;
        boolean visible = this.visible;
        String extra1 = this.extra1;
        String extra2 = this.extra2;
        Document2 documentEntity = this.documentEntity;
        Uri documentLogoFileUri = this.documentLogoFileUri;
        LessonElement lessonElement = this.elementEntity;
        Uri pictureElementFileUri = this.pictureElementFileUri;
        return "SearchResult(resultType=" + resultType + ", maxPossibleResults=" + maxPossibleResults + ", languageCode=" + languageCode + ", entityType=" + entityType + ", entityId=" + entityId + ", textContent=" + textContent + ", romanized=" + romanized + ", snippet=" + snippet + ", query=" + query + ", visible=" + visible + ", extra1=" + extra1 + ", extra2=" + extra2 + ", documentEntity=" + documentEntity + ", documentLogoFileUri=" + documentLogoFileUri + ", elementEntity=" + lessonElement + ", pictureElementFileUri=" + pictureElementFileUri + ", sentencePermutationEntity=" + this.sentencePermutationEntity + ", audioServiceState=" + this.audioServiceState + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The writes below follow declaration order, and that order together with the 0/1 flags is
        // the layout a reader must consume in exactly the same sequence; enums are written by
        // name, so renaming a constant changes the parcel content.
        parcel.writeString(this.resultType.name());
        parcel.writeInt(this.maxPossibleResults);
        parcel.writeString(this.languageCode);
        EntityType entityType = this.entityType;
        // A 0 int marks a missing entity type, and 1 is followed by its constant name.
        if (entityType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(entityType.name());
        }
        parcel.writeString(this.entityId);
        parcel.writeString(this.textContent);
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(this.romanized ? 1 : 0);
        parcel.writeString(this.snippet);
        parcel.writeString(this.query);
        parcel.writeInt(this.visible ? 1 : 0);
        parcel.writeString(this.extra1);
        parcel.writeString(this.extra2);
        Document2 documentEntity = this.documentEntity;
        // Each nested entity is written inline after a 1 flag through its own writeToParcel, or is
        // replaced by a lone 0 when null.
        if (documentEntity == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            documentEntity.writeToParcel(parcel, flags);
        }
        // writeParcelable records a null Uri itself, so no extra flag is needed here.
        parcel.writeParcelable(this.documentLogoFileUri, flags);
        LessonElement lessonElement = this.elementEntity;
        if (lessonElement == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            lessonElement.writeToParcel(parcel, flags);
        }
        parcel.writeParcelable(this.pictureElementFileUri, flags);
        SentencePermutationPairView sentencePermutationPairView = this.sentencePermutationEntity;
        if (sentencePermutationPairView == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            sentencePermutationPairView.writeToParcel(parcel, flags);
        }
        // audioServiceState cannot be null here, so its name is written without a flag.
        parcel.writeString(this.audioServiceState.name());
    }
}
