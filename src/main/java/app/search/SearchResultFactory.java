package app.search;


import org.jw.jwlanguage.data.model.publication.EntityType;

public final class SearchResultFactory {
    public SearchResultFactory() {
    }

    /**
     * Creates a new SearchResult.
     */
    public static SearchResult createSearchResult(SearchResultType searchResultType, String languageCode, EntityType entityType, String entityId, String textContent, boolean visible, String romanized, String snippet, boolean flag, String extra1, String extra2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultType, "searchResultType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityType, "entityType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textContent, "textContent");
        // Every new result gets 0 as its second argument, five trailing nulls and
        // org.jw.jwlanguage.service.audio.AudioServiceState.STOPPED. romanized, snippet, extra1 and extra2 are not passed through
        // Intrinsics.checkNotNullParameter.
        return new SearchResult(searchResultType, 0, languageCode, entityType, entityId, textContent, visible, romanized, snippet, flag, extra1, extra2, null, null, null, null, null, org.jw.jwlanguage.service.audio.AudioServiceState.STOPPED);
    }

}
