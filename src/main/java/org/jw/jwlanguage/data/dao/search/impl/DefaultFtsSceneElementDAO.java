/*
 * Points the shared AbstractFtsElementDAO behaviour at the FtsSceneElement table and labels its
 * search results as scene elements. getInstance builds a new instance for the given language code
 * on every call.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsSceneElementDAO;
import org.jw.jwlanguage.data.model.search.SearchResultType;

class DefaultFtsSceneElementDAO extends AbstractFtsElementDAO implements FtsSceneElementDAO {

    private static final String TABLE_NAME = "FtsSceneElement";

    public static FtsSceneElementDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsSceneElementDAO(languageId);
    }

    private DefaultFtsSceneElementDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.SCENE_ELEMENT;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
