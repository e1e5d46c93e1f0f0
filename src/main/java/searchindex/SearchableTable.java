package searchindex;

import app.search.SearchResultType;
import org.jw.jwlanguage.data.model.publication.EntityType;

/** What each full-text search table names for itself: its table, result type and entity type. */
public interface SearchableTable {
    String tableName();

    SearchResultType entityType();

    EntityType elementKind();
}
