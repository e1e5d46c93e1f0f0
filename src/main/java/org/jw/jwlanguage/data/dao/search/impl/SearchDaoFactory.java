/*
 * Hands out search data-access objects by database name. Every static method passes the name to
 * the getInstance method of a matching Default implementation in this package and returns the
 * result typed as its search interface. Callers therefore depend only on the interfaces. The class
 * has no fields, so it shares no state between calls.
 */
package org.jw.jwlanguage.data.dao.search.impl;

import org.jw.jwlanguage.data.dao.search.FtsDocumentDAO;
import org.jw.jwlanguage.data.dao.search.FtsPhraseElementDAO;
import org.jw.jwlanguage.data.dao.search.FtsPhraseElementRomanizedDAO;
import org.jw.jwlanguage.data.dao.search.FtsPictureElementDAO;
import org.jw.jwlanguage.data.dao.search.FtsPictureElementRomanizedDAO;
import org.jw.jwlanguage.data.dao.search.FtsRecentQueryDAO;
import org.jw.jwlanguage.data.dao.search.FtsSceneElementDAO;
import org.jw.jwlanguage.data.dao.search.FtsSceneElementRomanizedDAO;
import org.jw.jwlanguage.data.dao.search.FtsSentencePermutationDAO;

/**
 * Each method declares throws Exception, so any failure raised by an implementation's getInstance
 * reaches the caller unchanged.
 */
public class SearchDaoFactory {
    public static FtsRecentQueryDAO getFtsRecentQueryDAO(String databaseName) throws Exception {
        return DefaultFtsRecentQueryDAO.getInstance(databaseName);
    }
    public static FtsDocumentDAO getFtsDocumentDAO(String databaseName) throws Exception {
        return DefaultFtsDocumentDAO.getInstance(databaseName);
    }
    public static FtsPictureElementDAO getFtsPictureElementDAO(String databaseName) throws Exception {
        return DefaultFtsPictureElementDAO.getInstance(databaseName);
    }
    /**
     * Romanized variants are separate interfaces from their plain counterparts, so code that
     * searches both kinds of an element must fetch each accessor by name.
     */
    public static FtsPictureElementRomanizedDAO getFtsPictureElementRomanizedDAO(String databaseName) throws Exception {
        return DefaultFtsPictureElementRomanizedDAO.getInstance(databaseName);
    }
    public static FtsSceneElementDAO getFtsSceneElementDAO(String databaseName) throws Exception {
        return DefaultFtsSceneElementDAO.getInstance(databaseName);
    }
    public static FtsSceneElementRomanizedDAO getFtsSceneElementRomanizedDAO(String databaseName) throws Exception {
        return DefaultFtsSceneElementRomanizedDAO.getInstance(databaseName);
    }
    public static FtsPhraseElementDAO getFtsPhraseElementDAO(String databaseName) throws Exception {
        return DefaultFtsPhraseElementDAO.getInstance(databaseName);
    }
    public static FtsPhraseElementRomanizedDAO getFtsPhraseElementRomanizedDAO(String databaseName) throws Exception {
        return DefaultFtsPhraseElementRomanizedDAO.getInstance(databaseName);
    }
    public static FtsSentencePermutationDAO getFtsSentencePermutationDAO(String databaseName) throws Exception {
        return DefaultFtsSentencePermutationDAO.getInstance(databaseName);
    }
}
