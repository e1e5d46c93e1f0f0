/*
 * Points the shared AbstractFtsElementDAO behaviour at the FtsSceneElementRomanized table and
 * reports isRomanized as true. It labels results as scene elements, the same result type as the
 * non-romanized scene table.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsSceneElementRomanizedDAO;
import org.jw.jwlanguage.data.model.search.SearchResultType;

class DefaultFtsSceneElementRomanizedDAO extends AbstractFtsElementDAO implements FtsSceneElementRomanizedDAO {

    private static final String TABLE_NAME = "FtsSceneElementRomanized";

    /**
     * Creates a new instance on each call, and any exception from the superclass constructor
     * passes through.
     */
    public static FtsSceneElementRomanizedDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsSceneElementRomanizedDAO(languageId);
    }

    private DefaultFtsSceneElementRomanizedDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.SCENE_ELEMENT;
    }

    @Override
    public boolean isRomanized() {
        return true;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
