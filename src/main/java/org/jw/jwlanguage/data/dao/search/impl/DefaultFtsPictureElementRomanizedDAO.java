/*
 * Points the shared AbstractFtsElementDAO behaviour at the FtsPictureElementRomanized table and
 * reports isRomanized as true. It labels results as picture elements, the same result type as the
 * non-romanized picture table.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsPictureElementRomanizedDAO;
import org.jw.jwlanguage.data.model.search.SearchResultType;

class DefaultFtsPictureElementRomanizedDAO extends AbstractFtsElementDAO implements FtsPictureElementRomanizedDAO {

    private static final String TABLE_NAME = "FtsPictureElementRomanized";

    /**
     * Creates a new instance on each call, and any exception from the superclass constructor
     * passes through.
     */
    public static FtsPictureElementRomanizedDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsPictureElementRomanizedDAO(languageId);
    }

    private DefaultFtsPictureElementRomanizedDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.PICTURE_ELEMENT;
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
