/*
 * Turns the raw per-kind result lists of one search into the typed results and the summary list
 * the search screen shows, and regroups one kind for its view-all list. buildSearchResults first
 * merges each kind's primary, target and romanized lists by entity. It then resolves every entity
 * against the language pair's content, through repositories fetched from Koin and through the
 * scene database, and drops any entity it can't resolve. buildAllResults works only from a
 * SearchResultsHolder that the first method built, reading its typed lists and its category map.
 * Both methods read the current primary and target codes from LanguageRepository on each call.
 */
package app.search

import android.net.Uri
import app.audio.AudioServiceState
import app.audio2.AudioInjections
import app.audio2.ElementMetricDao
import app.categories.listCategories
import app.content2.CategoryTranslation
import app.content2.ChapterState
import app.content2.LessonElement
import app.content3.ContentRepository2
import app.content3.ElementRepository2
import app.content3.LanguageRepository
import app.content3.TranslationRepository
import app.content3.TutorialRepository
import app.content3.toDocument2
import app.data.lesson.PairQueries
import app.downloads.LanguagePair
import app.downloads.LocalizedStringDictionary
import app.downloads2.ElementItem
import app.downloads2.imageLoadCoroutine
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.jw.jwlanguage.data.model.AppStringKey
import org.koin.java.KoinJavaComponent

/**
 * SearchResultsHolder's companion: builds the outcome of one search from the lists the search
 * tasks found, per SearchListKind (PhraseSearchCoroutine). The primary, target and romanized lists
 * of one kind make one typed result per entity (document, picture, scene or phrase element,
 * sentence permutation), with each list's snippet; an entity the pair's content doesn't hold is
 * left out. The summary shows each kind that has results under its heading ("Pictures (7)"): its
 * first few results, then a "view all" row when there are more. The total counts every kind.
 */
class SearchResultsBuilder {
    suspend fun buildSearchResults(
        strings: LocalizedStringDictionary,
        criteria: SearchCriteria,
        results: Map<SearchListKind, List<SearchResult>>,
    ): SearchResultsHolder {
        // The primary code is languageCode and the target code is regionCode; every lookup below
        // passes them in that order.
        val languages = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        val primary = languages.languageCode
        val target = languages.regionCode
        val primaryRtl = languages.isPrimaryRightToLeft()
        // The target's direction comes from its locale's layout direction, while the primary's is
        // reported by the repository directly.
        val targetRtl = android.text.TextUtils.getLayoutDirectionFromLocale(languages.toLocale(target)) == android.view.View.LAYOUT_DIRECTION_RTL
        // One scene database handle serves the scene-id and sentence-pair queries below, and use
        // closes each query's cursor.
        val publication = (AudioInjections.getDatabase() as ElementMetricDao).getSceneDatabase(true)

        // Per entity (a sentence permutation is one sentence at its coordinates): its result in each of the kinds' lists.
        fun matches(vararg kinds: SearchListKind?): Map<String, List<SearchResult?>> {
            // Insertion order keeps entities in the order they are first met: with primary [A, B]
            // and target [B, C] the entries are A, B, C, and B holds [primary B, target B, null].
            val found = LinkedHashMap<String, Array<SearchResult?>>()
            // Slot i is the kind's position in the call, and each array has three slots, so at
            // most three kinds fit. A null kind or a kind with no list adds nothing and leaves its
            // slot null. The key joins entityId and extra1 (empty when null), and a later result
            // with the same key in the same list replaces the earlier one.
            kinds.forEachIndexed { i, kind ->
                for (r in kind?.let { results[it] }.orEmpty()) found.getOrPut(r.entityId + r.extra1.orEmpty()) { arrayOfNulls(3) }[i] = r
            }
            return found.mapValues { it.value.toList() }
        }

        // The document repository comes from the holder's lazy mediaRepository.
        val documentRepository = (SearchResultsHolder.mediaRepository as Lazy<*>).value as ContentRepository2
        // Each entry holds at least one result, so firstNotNullOf always finds one: the primary
        // result when present, else the target one. Its fields fill the typed result, while each
        // list still gives its own snippet.
        val documents = matches(SearchListKind.PRIMARY_DOCUMENTS, SearchListKind.TARGET_DOCUMENTS).values.mapNotNull { found ->
            val r = found.firstNotNullOf { it }
            // An entity whose document pair isn't found for this language pair is dropped. A
            // missing language code falls back to the primary code, and a missing query falls back
            // to the criteria's query.
            val document = documentRepository.findDocumentPairById(r.entityId, primary, target)?.toDocument2() ?: return@mapNotNull null
            DocumentSearchResult(r.resultType, r.languageCode ?: primary, r.entityType, r.entityId, r.textContent.orEmpty(), r.romanized,
                found[0]?.snippet, found[1]?.snippet, r.query ?: criteria.query, r.visible, r.extra1, r.extra2, document, null, primaryRtl, targetRtl)
        }

        // The element results of a kind, each with its element pair and item.
        suspend fun <T> elements(primaryKind: SearchListKind, targetKind: SearchListKind, romanizedKind: SearchListKind,
                                 build: (SearchResult, List<SearchResult?>, LessonElement, ElementItem) -> T?): List<T> {
            val found = matches(primaryKind, targetKind, romanizedKind).values
            // All entities' element pairs are fetched in one call, keyed by entity id, instead of
            // one lookup per result.
            val pairs = KoinJavaComponent.get<ElementRepository2>(ElementRepository2::class.java)
                .getElementPairMap(primary, target, found.map { it.firstNotNullOf { r -> r }.entityId })
            return found.mapNotNull { f ->
                val r = f.firstNotNullOf { it }
                // An entity with no element pair is dropped, as is any entity whose build returns
                // null.
                val element = pairs[r.entityId] as LessonElement? ?: return@mapNotNull null
                // Each item is built from the element and the localized strings with audio in the
                // stopped state.
                build(r, f, element, imageLoadCoroutine(null, element, strings, false, primaryRtl, targetRtl, false, false, AudioServiceState.STOPPED))
            }
        }

        // A picture without a file URI gets Uri.EMPTY instead of null.
        val pictures = elements(SearchListKind.PRIMARY_PICTURE_ELEMENTS, SearchListKind.TARGET_PICTURE_ELEMENTS, SearchListKind.TARGET_PICTURE_ELEMENTS_ROMANIZED) { r, f, element, item ->
            PictureElement(r.resultType, r.languageCode ?: primary, r.entityType, r.entityId, r.textContent.orEmpty(), r.romanized, f[0]?.snippet, f[1]?.snippet,
                f[2]?.snippet, r.query ?: criteria.query, r.visible, r.extra1, r.extra2, element, item, item.pictureFileUri ?: Uri.EMPTY)
        }
        // A scene element's scene id is read from the first SceneElement row for its element id;
        // with no row, build returns null and the element is dropped.
        val scenes = elements(SearchListKind.PRIMARY_SCENE_ELEMENTS, SearchListKind.TARGET_SCENE_ELEMENTS, SearchListKind.TARGET_SCENE_ELEMENTS_ROMANIZED) { r, f, element, item ->
            val sceneId = publication.rawQuery("select sceneId from SceneElement where elementId = ?", arrayOf(r.entityId)).use { if (it.moveToFirst()) it.getString(0) else null }
            sceneId?.let { SceneElement(r.resultType, r.languageCode ?: primary, r.entityType, r.entityId, r.textContent.orEmpty(), r.romanized, f[0]?.snippet, f[1]?.snippet,
                f[2]?.snippet, r.query ?: criteria.query, r.visible, r.extra1, r.extra2, element, item, it, item.pictureFileUri ?: Uri.EMPTY) }
        }
        val phrases = elements(SearchListKind.PRIMARY_PHRASE_ELEMENTS, SearchListKind.TARGET_PHRASE_ELEMENTS, SearchListKind.TARGET_PHRASE_ELEMENTS_ROMANIZED) { r, f, element, item ->
            PhraseElementSearchResult(r.resultType, r.languageCode ?: primary, r.entityType, r.entityId, r.textContent.orEmpty(), r.romanized, f[0]?.snippet, f[1]?.snippet,
                f[2]?.snippet, r.query ?: criteria.query, r.visible, r.extra1, r.extra2, element, item)
        }
        // A sentence permutation's result holds its coordinates in extra1 and its first tag in extra2.
        val sentences = matches(SearchListKind.PRIMARY_SENTENCE_PERMUTATIONS, SearchListKind.TARGET_SENTENCE_PERMUTATIONS).values.mapNotNull { found ->
            val r = found.firstNotNullOf { it }
            // The permutation is looked up by its id, its coordinates and the language pair. Its
            // tag pair is read from the first row, and a result with no row is dropped.
            val pair = publication.rawQuery(PairQueries.selectPermutation, arrayOf(r.entityId, r.extra1, primary, target))
                .use { if (it.moveToFirst()) PairQueries.tagFromCursor(it) else null } ?: return@mapNotNull null
            SentencePermutation(r.resultType, r.languageCode ?: primary, r.entityType, r.entityId, r.textContent.orEmpty(), r.romanized,
                found[0]?.snippet, found[1]?.snippet, r.query ?: criteria.query, r.visible, r.extra1, r.extra2, pair, primaryRtl, targetRtl)
        }

        val summary = ArrayList<Any>()
        // A kind with no results adds nothing, not even a heading.
        fun section(items: List<Any>, type: SearchResultType, viewAllType: SearchResultType, label: AppStringKey) {
            if (items.isEmpty()) return
            val title = strings.getLocalizedString(label)
            summary += SummaryHeading(type.toHeading(), items.size, "$title (${items.size})")
            summary.addAll(items.take(SUMMARY_RESULTS))
            // With 7 pictures, the heading reads "Pictures (7)", the first five follow, and a
            // view-all row comes last with {0} replaced by 7. With exactly five, no view-all row
            // is added.
            if (items.size > SUMMARY_RESULTS) {
                val viewAll = strings.getLocalizedString(AppStringKey.SEARCH_VIEW_FILTERED_RESULTS).replace("{0}", items.size.toString())
                summary += ViewAllResults(viewAllType, items.size, viewAll, type, title)
            }
        }
        // Sections appear in this fixed order, with documents first under the categories string.
        section(documents, SearchResultType.DOCUMENT, SearchResultType.VIEW_ALL_DOCUMENTS, AppStringKey.COMMON_CATEGORIES)
        section(pictures, SearchResultType.PICTURE_ELEMENT, SearchResultType.VIEW_ALL_PICTURE_ELEMENTS, AppStringKey.COMMON_PICTURES)
        section(scenes, SearchResultType.SCENE_ELEMENT, SearchResultType.VIEW_ALL_SCENE_ELEMENTS, AppStringKey.COMMON_SCENES)
        section(phrases, SearchResultType.PHRASE_ELEMENT, SearchResultType.VIEW_ALL_PHRASE_ELEMENTS, AppStringKey.COMMON_WORDS_AND_PHRASES)
        section(sentences, SearchResultType.SENTENCE_PERMUTATION, SearchResultType.VIEW_ALL_SENTENCE_PERMUTATIONS, AppStringKey.COMMON_GRAMMAR)

        // Categories are keyed by categoryId so that buildAllResults can find document headings.
        val categories = listCategories((SearchResultsHolder.historyProvider as Lazy<*>).value as TranslationRepository).associateBy { it.categoryId }
        // The total counts every result of every kind, not only the ones the summary shows.
        val total = documents.size + pictures.size + scenes.size + phrases.size + sentences.size
        return SearchResultsHolder(strings, criteria, categories, summary.toImmutableList(), documents.toImmutableList(), pictures.toImmutableList(),
            scenes.toImmutableList(), phrases.toImmutableList(), sentences.toImmutableList(), total)
    }

    /**
     * All of [outcome]'s results of one kind ("view all"), each group under its heading: documents under their
     * categories, picture and phrase elements under their documents, sentence permutations under their tags;
     * scene elements as they are.
     */
    fun buildAllResults(outcome: SearchResultsHolder, type: SearchResultType): ImmutableList<Any> {
        val languages = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        // groupBy keeps keys in order of first appearance and gathers all items with the same key,
        // even when they are apart. Each group follows a heading built from its key and size, and
        // a group whose key is null gets no heading.
        fun <T : Any> grouped(items: List<*>, key: (T) -> Any?, heading: (Any, Int) -> Any): List<Any> =
            @Suppress("UNCHECKED_CAST") (items as List<T>).groupBy(key).flatMap { (k, group) -> listOfNotNull(k?.let { heading(it, group.size) }) + group }
        val documents = HashMap<String?, app.content2.Document2?>()
        // A found document is kept per id, so later results of the same document reuse it. An id
        // with no document is looked up again, since getOrPut doesn't keep a null value.
        fun document(id: String?): Any? = documents.getOrPut(id) {
            id?.let { ((SearchResultsHolder.mediaRepository as Lazy<*>).value as ContentRepository2).findDocumentPairById(it, languages.languageCode, languages.regionCode)?.toDocument2() }
        }
        val elementHeading = { d: Any, n: Int -> DocumentHeading(SearchResultType.DOCUMENTS_HEADING, n, (d as app.content2.Document2).documentName.orEmpty(), d) }
        // Any type without its own branch, the view-all types included, yields the scene elements
        // ungrouped, with nulls removed.
        return when (type) {
            // Documents are grouped by the category that their documentPairView.uniqueId maps to
            // in the outcome's map.
            SearchResultType.DOCUMENT -> grouped<DocumentSearchResult>(outcome.documentSearchResults, { (outcome.allCategoriesByCategoryId as Map<*, *>)[it.documentPairView.uniqueId] }) { c, n ->
                CategoryHeading(n, (c as CategoryTranslation).primaryCategoryName.orEmpty(), c)
            }
            SearchResultType.PICTURE_ELEMENT -> grouped<PictureElement>(outcome.pictureElementSearchResults, { document(it.elementPairView.documentId) }, elementHeading)
            SearchResultType.PHRASE_ELEMENT -> grouped<PhraseElementSearchResult>(outcome.phraseElementSearchResults, { document(it.elementPairView.documentId) }, elementHeading)
            SearchResultType.SENTENCE_PERMUTATION -> {
                // Tag pairs are keyed by tagId. A permutation's extra2 holds its first tag, so it
                // goes under that tag, or under no heading when the tag isn't found.
                val tags = TutorialRepository.buildSentenceTagPairs(LanguagePair(languages.languageCode, languages.regionCode))
                    .map { (it as ChapterState).content }.associateBy { it.tagId }
                grouped<SentencePermutation>(outcome.sentencePermutationSearchResults, { tags[it.extra2] }) { t, n ->
                    SentenceTagHeading(n, (t as app.content2.SentenceTagPair).primaryTagName.orEmpty(), t)
                }
            }
            else -> outcome.sceneElementSearchResults.toList().filterNotNull()
        }.toImmutableList()
    }

    private companion object {
        /** How many results of a kind the summary shows. */
        const val SUMMARY_RESULTS = 5
    }
}
