package app.search;

/** Companion object of SearchCriteria; it holds nothing. */
public final class SearchCriteriaCompanion {
}
