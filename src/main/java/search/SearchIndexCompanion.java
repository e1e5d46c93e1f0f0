package search;

/** Companion object of SearchIndexer; it holds nothing. */
public final class SearchIndexCompanion {
}
