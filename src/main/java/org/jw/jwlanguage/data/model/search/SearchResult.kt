/*
 * Represents a single row of search output: a heading row, a view-all row or a content row that
 * carries entity ids, text and flags. The companion factories build each row kind, and
 * `SearchResultType` flags drive the `is…` checks. Rows order themselves through a field-by-field
 * comparison, and a separate length comparator sorts them by how long their text is. Rows also
 * move through Android `Parcel`s, where `writeToParcel` and `CREATOR.createFromParcel` must read
 * and write the same fields in the same order.
 */
package org.jw.jwlanguage.data.model.search

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView
import org.jw.jwlanguage.util.AppUtils

/**
 * As a data class, equals and hashCode cover every constructor property, including the three `var`
 * entity fields. `compareTo` skips those entity fields, so two results can compare as 0 while not
 * being equal.
 */
data class SearchResult(

    val resultType: SearchResultType,

    val maxPossibleResults: Int,

    val languageCode: String? = null,

    val entityType: EntityType? = null,

    val entityId: String? = null,

    val textContent: String? = null,

    val romanized: Boolean,

    val snippet: String? = null,

    val query: String? = null,

    val visible: Boolean,

    val extra1: String? = null,

    val extra2: String? = null,
    var documentEntity: DocumentPairView? = null,
    var elementEntity: ElementPairView? = null,
    var sentencePermutationEntity: SentencePermutationPairView? = null
) : Comparable<SearchResult>, Parcelable {
    /**
     * Compares properties in the listed order, and the first non-zero result decides. Nulls sort
     * before non-null values, enums sort by ordinal and false sorts before true. For example, if
     * `resultType` and `maxPossibleResults` tie, a null `languageCode` sorts ahead of any code.
     */
    override fun compareTo(other: SearchResult): Int {
        return compareValuesBy(
            this,
            other,
            SearchResult::resultType,
            SearchResult::maxPossibleResults,
            SearchResult::languageCode,
            SearchResult::entityType,
            SearchResult::entityId,
            SearchResult::textContent,
            SearchResult::romanized,
            SearchResult::snippet,
            SearchResult::query,
            SearchResult::visible,
            SearchResult::extra1,
            SearchResult::extra2
        )
    }

    fun isHeading(): Boolean {
        return resultType.heading;
    }
    fun isViewAll(): Boolean {
        return resultType.viewAll;
    }

    fun isDocument(): Boolean {
        return resultType == SearchResultType.DOCUMENT;
    }

    /**
     * Reads a flag on the type rather than testing for one constant, so more than one
     * `SearchResultType` can count as element content.
     */
    fun isElement(): Boolean {
        return resultType.elementContent;
    }

    fun isSentence(): Boolean {
        return resultType == SearchResultType.SENTENCE_PERMUTATION;
    }

    /**
     * The factories never set these entity fields, so this stays false until a caller assigns one
     * of the `var` properties after construction.
     */
    fun hasContentEntity(): Boolean {
        return documentEntity != null || elementEntity != null || sentencePermutationEntity != null;
    }

    /**
     * Uses the element entity's own payload when one is attached. Otherwise it uses `textContent`
     * with HTML stripped, and falls back to an empty string when that result is null.
     */
    fun getClipboardPayload(): String {
        return elementEntity?.createClipboardPayload() ?: AppUtils.stripHtmlFrom(textContent) ?: ""
    }


    companion object {


        /**
         * Counts a null `textContent` as length 0, so it ties with an empty string. For example,
         * lengths "ab"=2, null=0 and "a"=1 sort as null, "a", "ab".
         */
        private val comparatorSortByTextContentLength = Comparator { first: SearchResult, second: SearchResult ->
            (first.textContent?.length ?: 0).compareTo(second.textContent?.length ?: 0)
        }

        /**
         * Returns a new list and leaves the input untouched. A null input gives an empty list.
         * `sortedWith` is stable, so results of equal length keep their input order.
         */
        fun sortByTextContentLength(searchResults: List<SearchResult>?): List<SearchResult> {
            return (searchResults?.sortedWith(comparatorSortByTextContentLength) ?: emptyList());
        }

        /**
         * Its body matches `createViewAll`, so only the passed `searchResultType` makes the row a
         * heading. The heading text goes into `textContent`.
         */
        fun createHeading(
            searchResultType: SearchResultType,
            maxPossibleResults: Int,
            headingText: String,
            query: String
        ): SearchResult {
            return SearchResult(
                resultType = searchResultType,
                maxPossibleResults = maxPossibleResults,
                languageCode = null,
                entityType = null,
                entityId = null,
                textContent = headingText,
                snippet = null,
                romanized = false,
                query = query,
                visible = true,
                extra1 = null,
                extra2 = null
            )
        }

        fun createViewAll(
            searchResultType: SearchResultType,
            maxPossibleResults: Int,
            headingText: String,
            query: String
        ): SearchResult {
            return SearchResult(
                resultType = searchResultType,
                maxPossibleResults = maxPossibleResults,
                languageCode = null,
                entityType = null,
                entityId = null,
                textContent = headingText,
                snippet = null,
                romanized = false,
                query = query,
                visible = true,
                extra1 = null,
                extra2 = null
            )
        }

        /**
         * `maxPossibleResults` is always 0 here, because only heading and view-all rows carry a
         * count.
         */
        fun create(
            searchResultType: SearchResultType,
            languageCode: String,
            entityType: EntityType,
            entityId: String,
            textContent: String,
            romanized: Boolean,
            snippet: String?,
            query: String?,
            visible: Boolean,
            extra1: String?,
            extra2: String?
        ): SearchResult {
            return SearchResult(
                resultType = searchResultType,
                maxPossibleResults = 0,
                languageCode = languageCode,
                entityType = entityType,
                entityId = entityId,
                textContent = textContent,
                snippet = snippet,
                romanized = romanized,
                query = query,
                visible = visible,
                extra1 = extra1,
                extra2 = extra2
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResult> {
            // Reads values in exactly the order `writeToParcel` writes them. Reordering, adding or
            // removing a field on one side without the other shifts every later read.
            override fun createFromParcel(parcel: Parcel): SearchResult =
                SearchResult(
                    resultType = SearchResultType.valueOf(parcel.readString()!!),
                    maxPossibleResults = parcel.readInt(),
                    languageCode = parcel.readString(),
                    entityType = if (parcel.readInt() == 0) null else EntityType.valueOf(parcel.readString()!!),
                    entityId = parcel.readString(),
                    textContent = parcel.readString(),
                    romanized = parcel.readInt() != 0,
                    snippet = parcel.readString(),
                    query = parcel.readString(),
                    visible = parcel.readInt() != 0,
                    extra1 = parcel.readString(),
                    extra2 = parcel.readString(),
                    documentEntity = if (parcel.readInt() == 0) null else DocumentPairView.CREATOR.createFromParcel(parcel),
                    elementEntity = if (parcel.readInt() == 0) null else ElementPairView.CREATOR.createFromParcel(parcel),
                    sentencePermutationEntity = if (parcel.readInt() == 0) null else SentencePermutationPairView.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<SearchResult?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    // Nullable enum and entity values are preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written by name, so `valueOf` on read only succeeds while the enum constant names stay
        // the same.
        out.writeString(resultType.name)
        out.writeInt(maxPossibleResults)
        out.writeString(languageCode)
        // The 0/1 flag must come before the name so the reader knows whether a string follows.
        if (entityType == null) out.writeInt(0) else { out.writeInt(1); out.writeString(entityType.name) }
        out.writeString(entityId)
        out.writeString(textContent)
        out.writeInt(if (romanized) 1 else 0)
        out.writeString(snippet)
        out.writeString(query)
        out.writeInt(if (visible) 1 else 0)
        out.writeString(extra1)
        out.writeString(extra2)
        // Each present entity writes its own fields right after its flag, and the reader hands the
        // parcel to the matching entity `CREATOR` at that point.
        if (documentEntity == null) out.writeInt(0) else { out.writeInt(1); documentEntity!!.writeToParcel(out, flags) }
        if (elementEntity == null) out.writeInt(0) else { out.writeInt(1); elementEntity!!.writeToParcel(out, flags) }
        if (sentencePermutationEntity == null) out.writeInt(0) else { out.writeInt(1); sentencePermutationEntity!!.writeToParcel(out, flags) }
    }
}
