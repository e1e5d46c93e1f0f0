/*
 * A search section backed by a matched entity, exposing its result type, entity type, id and text.
 */
package app.search;

import org.jw.jwlanguage.data.model.publication.EntityType;

public interface SearchEntity extends SearchSection {

    SearchResultType getSearchResultType();

    EntityType getEntityType();

    String getEntityId();

    String getTextContent();

}
