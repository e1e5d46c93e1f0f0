/*
 * Points the shared AbstractFtsElementDAO behaviour at the FtsPhraseElementRomanized table and
 * reports isRomanized as true. It labels results as phrase elements, the same result type as the
 * non-romanized phrase table.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsPhraseElementRomanizedDAO;
import org.jw.jwlanguage.data.model.search.SearchResultType;

class DefaultFtsPhraseElementRomanizedDAO extends AbstractFtsElementDAO implements FtsPhraseElementRomanizedDAO {

    private static final String TABLE_NAME = "FtsPhraseElementRomanized";

    /**
     * Creates a new instance on each call, and any exception from the superclass constructor
     * passes through.
     */
    public static FtsPhraseElementRomanizedDAO getInstance(String languageId) throws Exception {
        return new DefaultFtsPhraseElementRomanizedDAO(languageId);
    }

    private DefaultFtsPhraseElementRomanizedDAO(String languageCode) throws Exception {
        super(languageCode);
    }

    @Override
    public boolean isRomanized() {
        return true;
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
