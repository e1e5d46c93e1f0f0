package search;

/** Koin binding type of the per-language search databases; SearchIndexer implements it. */
public interface DatabaseProvider {
}
