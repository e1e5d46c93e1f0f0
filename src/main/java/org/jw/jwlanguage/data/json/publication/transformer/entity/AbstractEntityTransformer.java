/*
 * Base for the entity transformers: it holds the database and the install or content-update flag
 * that each subclass factory passes in. It also offers package-private accessors that fetch each
 * publication DAO from PublicationDaoFactory for that database. Subclasses such as
 * AppStringTransformer call these accessors while they build rows, for instance to check which
 * strings are already stored.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import org.jw.jwlanguage.data.dao.publication.AppStringDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.ElementDAO;
import org.jw.jwlanguage.data.dao.publication.ElementLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.LanguageDAO;
import org.jw.jwlanguage.data.dao.publication.LanguageNameDAO;
import org.jw.jwlanguage.data.dao.publication.SceneDAO;
import org.jw.jwlanguage.data.dao.publication.SceneElementDAO;
import org.jw.jwlanguage.data.dao.publication.SceneLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlValueDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.SentencePermutationDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagAssociationDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.VideoDAO;
import org.jw.jwlanguage.data.dao.publication.VideoLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;

/**
 * Package-private and abstract, so only transformers in this package extend it, each through its
 * own constructor.
 */
abstract class AbstractEntityTransformer {

    /** ----------------------- Protected Members --------------------------**/

    protected SQLiteDatabase database;

    /**
     * Set once by the subclass factory, true for content updates and false for install, and
     * visible to subclasses as a protected field.
     */
    protected boolean        contentUpdates;



    /** ------------------------ Constructor ---------------------------- **/

    AbstractEntityTransformer(SQLiteDatabase database, boolean contentUpdates) {
        // Both values are stored as given; nothing here checks for a null database.
        this.database = database;
        this.contentUpdates = contentUpdates;
    }



    /** -------------------------- DAO Accessors ---------------------------**/

    LanguageDAO getLanguageDAO() {
        // Every accessor asks PublicationDaoFactory again on each call, always with this
        // instance's database and false as the second argument; no DAO is kept in a field here, so
        // a caller in a loop repeats the lookup.
        return PublicationDaoFactory.getLanguageDAO(database, false);
    }

    LanguageNameDAO getLanguageNameDAO() {
        return PublicationDaoFactory.getLanguageNameDAO(database, false);
    }

    AppStringDAO getAppStringDAO() {
        // Used by AppStringTransformer.createAppStrings, once for each language code in a payload
        // entry.
        return PublicationDaoFactory.getAppStringDAO(database, false);
    }

    CmsFileDAO getCmsFileDAO() {
        // Independent of the contentUpdates flag, like every other accessor here, since all of
        // them pass the same false value.
        return PublicationDaoFactory.getCmsFileDAO(database, false);
    }

    CategoryDAO getCategoryDAO() {
        return PublicationDaoFactory.getCategoryDAO(database, false);
    }

    CategoryLanguageDAO getCategoryLanguageDAO() {
        return PublicationDaoFactory.getCategoryLanguageDAO(database, false);
    }

    DocumentDAO getDocumentDAO() {
        return PublicationDaoFactory.getDocumentDAO(database, false);
    }

    DocumentLanguageDAO getDocumentLanguageDAO() {
        return PublicationDaoFactory.getDocumentLanguageDAO(database, false);
    }

    SceneDAO getSceneDAO() {
        return PublicationDaoFactory.getSceneDAO(database, false);
    }

    SceneLanguageDAO getSceneLanguageDAO() {
        return PublicationDaoFactory.getSceneLanguageDAO(database, false);
    }

    SceneElementDAO getSceneElementDAO() {
        return PublicationDaoFactory.getSceneElementDAO(database, false);
    }

    SentenceDAO getSentenceDAO() {
        return PublicationDaoFactory.getSentenceDAO(database, false);
    }

    SentenceTagDAO getSentenceTagDAO() {
        return PublicationDaoFactory.getSentenceTagDAO(database, false);
    }

    SentenceTagAssociationDAO getSentenceTagAssociationDAO() {
        return PublicationDaoFactory.getSentenceTagAssociationDAO(database, false);
    }

    SentenceTagLanguageDAO getSentenceTagLanguageDAO() {
        return PublicationDaoFactory.getSentenceTagLanguageDAO(database, false);
    }

    SentenceLanguageDAO getSentenceLanguageDAO() {
        return PublicationDaoFactory.getSentenceLanguageDAO(database, false);
    }

    SentenceControlDAO getSentenceControlDAO() {
        return PublicationDaoFactory.getSentenceControlDAO(database, false);
    }

    SentenceControlValueDAO getSentenceControlValueDAO() {
        return PublicationDaoFactory.getSentenceControlValueDAO(database, false);
    }

    SentencePermutationDAO getSentencePermutationDAO() {
        return PublicationDaoFactory.getSentencePermutationDAO(database, false);
    }

    ElementDAO getElementDAO() {
        return PublicationDaoFactory.getElementDAO(database, false);
    }

    ElementLanguageDAO getElementLanguageDAO() {
        return PublicationDaoFactory.getElementLanguageDAO(database, false);
    }

    VideoDAO getVideoDAO() {
        return PublicationDaoFactory.getVideoDAO(database, false);
    }

    VideoLanguageDAO getVideoLanguageDAO() {
        return PublicationDaoFactory.getVideoLanguageDAO(database, false);
    }

}
