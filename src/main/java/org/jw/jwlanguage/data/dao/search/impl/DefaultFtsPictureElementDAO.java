/*
 * Points the shared AbstractFtsElementDAO behaviour at the FtsPictureElement table and labels its
 * search results as picture elements. getInstance builds a new instance for the given language
 * code on every call.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsPictureElementDAO;
import org.jw.jwlanguage.data.model.search.SearchResultType;

class DefaultFtsPictureElementDAO extends AbstractFtsElementDAO implements FtsPictureElementDAO {

    private static final String TABLE_NAME = "FtsPictureElement";

    public static FtsPictureElementDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsPictureElementDAO(languageId);
    }

    private DefaultFtsPictureElementDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.PICTURE_ELEMENT;
    }

    @Override
    public String getFtsTableName() {
        return TABLE_NAME;
    }
}
