/*
 * Points the shared AbstractFtsElementDAO behaviour at the FtsPhraseElement table and labels its
 * search results as phrase elements. getInstance builds a new instance for the given language code
 * on every call.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsPhraseElementDAO;
import org.jw.jwlanguage.data.model.search.SearchResultType;

class DefaultFtsPhraseElementDAO extends AbstractFtsElementDAO implements FtsPhraseElementDAO {

    private static final String TABLE_NAME = "FtsPhraseElement";

    public static FtsPhraseElementDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsPhraseElementDAO(languageId);
    }

    private DefaultFtsPhraseElementDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.PHRASE_ELEMENT;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
