/*
 * Maps each publication DAO interface to its Default implementation through one static accessor
 * per interface, so callers depend only on the interface types imported above. Every accessor
 * makes the same two-way choice. A null database selects the implementation's no-argument
 * getInstance overload. A non-null database selects the two-argument overload, which receives both
 * the database and the flag. The class declares no fields, so calls share no state here and can
 * come in any order; any reuse or caching of instances can only happen inside the getInstance
 * methods.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.sqlite.SQLiteDatabase;

import org.jw.jwlanguage.data.dao.publication.AppStringDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.CategoryPairViewDAO;
import org.jw.jwlanguage.data.dao.publication.ChallengeSessionMetricDAO;
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO;
import org.jw.jwlanguage.data.dao.publication.ContentEntityMetricDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentPairViewDAO;
import org.jw.jwlanguage.data.dao.publication.ElementDAO;
import org.jw.jwlanguage.data.dao.publication.ElementLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.ElementMetricDAO;
import org.jw.jwlanguage.data.dao.publication.ElementPairViewDAO;
import org.jw.jwlanguage.data.dao.publication.FeaturedItemDAO;
import org.jw.jwlanguage.data.dao.publication.LanguageDAO;
import org.jw.jwlanguage.data.dao.publication.LanguageNameDAO;
import org.jw.jwlanguage.data.dao.publication.LanguagePairViewDAO;
import org.jw.jwlanguage.data.dao.publication.SceneDAO;
import org.jw.jwlanguage.data.dao.publication.SceneElementDAO;
import org.jw.jwlanguage.data.dao.publication.SceneLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.ScenePairViewDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlValueDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceControlValuePairViewDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.SentencePairViewDAO;
import org.jw.jwlanguage.data.dao.publication.SentencePermutationDAO;
import org.jw.jwlanguage.data.dao.publication.SentencePermutationPairViewDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagAssociationDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.SentenceTagPairViewDAO;
import org.jw.jwlanguage.data.dao.publication.ValidSentenceTagPairViewDAO;
import org.jw.jwlanguage.data.dao.publication.VideoDAO;
import org.jw.jwlanguage.data.dao.publication.VideoLanguageDAO;

/**
 * The Default implementation classes are used without imports, so they resolve from this same impl
 * package; only the interfaces come from the parent publication package. Adding a new DAO means
 * importing its interface and adding another accessor with the same null check, so that callers
 * keep the same null-database behaviour for every type.
 */
public class PublicationDaoFactory {
    /**
     * The flag only reaches the implementation when a database is supplied. With a null database
     * it is ignored, so getAppStringDAO(null, true) and getAppStringDAO(null, false) both end in
     * DefaultAppStringDAO.getInstance().
     */
    public static AppStringDAO getAppStringDAO(SQLiteDatabase database, boolean flag) {
        // Testing for null first means the two-argument overload is never called with a null
        // database from this factory.
        if (database == null) {
            return DefaultAppStringDAO.getInstance();
        }
        // Reached only with a non-null database; the caller's flag is passed through unchanged,
        // and its meaning is settled by the implementation, not here.
        return DefaultAppStringDAO.getInstance(database, flag);
    }

    /**
     * Worked case: with an open database db and flag false, the null test fails and the result is
     * DefaultCategoryDAO.getInstance(db, false); with null, the result is
     * DefaultCategoryDAO.getInstance() whatever the flag.
     */
    public static CategoryDAO getCategoryDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultCategoryDAO.getInstance();
        }
        return DefaultCategoryDAO.getInstance(database, flag);
    }

    /**
     * Callers holding a database reference that may be null can pass it straight in; the branch
     * below picks the overload, so no caller-side null check is needed.
     */
    public static CategoryLanguageDAO getCategoryLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultCategoryLanguageDAO.getInstance();
        }
        return DefaultCategoryLanguageDAO.getInstance(database, flag);
    }

    /**
     * Pair-view DAOs go through exactly the same null test and argument passing as the table DAOs;
     * the factory makes no distinction between them.
     */
    public static CategoryPairViewDAO getCategoryPairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultCategoryPairViewDAO.getInstance();
        }
        return DefaultCategoryPairViewDAO.getInstance(database, flag);
    }

    /**
     * The declared return type is the CmsFileDAO interface, so callers cannot reach
     * DefaultCmsFileDAO members without a cast; changing the implementation class only touches
     * this method.
     */
    public static CmsFileDAO getCmsFileDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultCmsFileDAO.getInstance();
        }
        return DefaultCmsFileDAO.getInstance(database, flag);
    }

    public static DocumentDAO getDocumentDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultDocumentDAO.getInstance();
        }
        return DefaultDocumentDAO.getInstance(database, flag);
    }

    public static DocumentLanguageDAO getDocumentLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultDocumentLanguageDAO.getInstance();
        }
        return DefaultDocumentLanguageDAO.getInstance(database, flag);
    }

    /**
     * Both return statements produce the same interface type, so callers cannot tell from the
     * result which overload was chosen.
     */
    public static DocumentPairViewDAO getDocumentPairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultDocumentPairViewDAO.getInstance();
        }
        return DefaultDocumentPairViewDAO.getInstance(database, flag);
    }

    public static SceneDAO getSceneDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSceneDAO.getInstance();
        }
        return DefaultSceneDAO.getInstance(database, flag);
    }

    public static SceneLanguageDAO getSceneLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSceneLanguageDAO.getInstance();
        }
        return DefaultSceneLanguageDAO.getInstance(database, flag);
    }

    public static SceneElementDAO getSceneElementDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSceneElementDAO.getInstance();
        }
        return DefaultSceneElementDAO.getInstance(database, flag);
    }

    public static ScenePairViewDAO getScenePairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultScenePairViewDAO.getInstance();
        }
        return DefaultScenePairViewDAO.getInstance(database, flag);
    }

    /**
     * No exception is caught here; anything thrown by either getInstance overload reaches the
     * caller unchanged.
     */
    public static ElementDAO getElementDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultElementDAO.getInstance();
        }
        return DefaultElementDAO.getInstance(database, flag);
    }

    public static ElementLanguageDAO getElementLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultElementLanguageDAO.getInstance();
        }
        return DefaultElementLanguageDAO.getInstance(database, flag);
    }

    public static ElementPairViewDAO getElementPairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultElementPairViewDAO.getInstance();
        }
        return DefaultElementPairViewDAO.getInstance(database, flag);
    }

    /**
     * The database argument is only tested against null, never opened, closed or checked for
     * state, so its lifetime stays with the caller.
     */
    public static LanguageDAO getLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultLanguageDAO.getInstance();
        }
        return DefaultLanguageDAO.getInstance(database, flag);
    }

    public static LanguageNameDAO getLanguageNameDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultLanguageNameDAO.getInstance();
        }
        return DefaultLanguageNameDAO.getInstance(database, flag);
    }

    public static LanguagePairViewDAO getLanguagePairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultLanguagePairViewDAO.getInstance();
        }
        return DefaultLanguagePairViewDAO.getInstance(database, flag);
    }

    public static VideoDAO getVideoDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultVideoDAO.getInstance();
        }
        return DefaultVideoDAO.getInstance(database, flag);
    }

    public static VideoLanguageDAO getVideoLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultVideoLanguageDAO.getInstance();
        }
        return DefaultVideoLanguageDAO.getInstance(database, flag);
    }

    /**
     * Metric DAOs are built exactly like the content DAOs: one null test, then one of the two
     * overloads.
     */
    public static ContentEntityMetricDAO getContentEntityMetricDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultContentEntityMetricDAO.getInstance();
        }
        return DefaultContentEntityMetricDAO.getInstance(database, flag);
    }

    public static ChallengeSessionMetricDAO getChallengeSessionMetricDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultChallengeSessionMetricDAO.getInstance();
        }
        return DefaultChallengeSessionMetricDAO.getInstance(database, flag);
    }

    public static FeaturedItemDAO getFeaturedItemDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultFeaturedItemDAO.getInstance();
        }
        return DefaultFeaturedItemDAO.getInstance(database, flag);
    }

    /**
     * Nothing in this class checks whether the database and the flag agree; for example, a
     * non-null database with either flag value goes straight to the two-argument overload.
     */
    public static ElementMetricDAO getElementMetricDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultElementMetricDAO.getInstance();
        }
        return DefaultElementMetricDAO.getInstance(database, flag);
    }

    public static SentenceDAO getSentenceDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceDAO.getInstance();
        }
        return DefaultSentenceDAO.getInstance(database, flag);
    }

    public static SentenceTagDAO getSentenceTagDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceTagDAO.getInstance();
        }
        return DefaultSentenceTagDAO.getInstance(database, flag);
    }

    /**
     * Repeated calls go through the same branch each time; this class keeps no cached instance
     * between calls.
     */
    public static SentenceTagAssociationDAO getSentenceTagAssociationDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceTagAssociationDAO.getInstance();
        }
        return DefaultSentenceTagAssociationDAO.getInstance(database, flag);
    }

    public static SentenceTagLanguageDAO getSentenceTagLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceTagLanguageDAO.getInstance();
        }
        return DefaultSentenceTagLanguageDAO.getInstance(database, flag);
    }

    public static SentenceLanguageDAO getSentenceLanguageDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceLanguageDAO.getInstance();
        }
        return DefaultSentenceLanguageDAO.getInstance(database, flag);
    }

    public static SentenceControlDAO getSentenceControlDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceControlDAO.getInstance();
        }
        return DefaultSentenceControlDAO.getInstance(database, flag);
    }

    public static SentenceControlValueDAO getSentenceControlValueDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceControlValueDAO.getInstance();
        }
        return DefaultSentenceControlValueDAO.getInstance(database, flag);
    }

    /**
     * Because every accessor is static and the class is never instantiated by these methods,
     * callers use PublicationDaoFactory.getSentencePermutationDAO(db, flag) directly without
     * creating a factory object.
     */
    public static SentencePermutationDAO getSentencePermutationDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentencePermutationDAO.getInstance();
        }
        return DefaultSentencePermutationDAO.getInstance(database, flag);
    }

    public static SentencePairViewDAO getSentencePairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentencePairViewDAO.getInstance();
        }
        return DefaultSentencePairViewDAO.getInstance(database, flag);
    }

    public static SentenceTagPairViewDAO getSentenceTagPairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceTagPairViewDAO.getInstance();
        }
        return DefaultSentenceTagPairViewDAO.getInstance(database, flag);
    }

    /**
     * The Valid variant gets its own accessor and implementation class; it does not reuse the
     * plain SentenceTagPairViewDAO accessor above.
     */
    public static ValidSentenceTagPairViewDAO getValidSentenceTagPairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultValidSentenceTagPairViewDAO.getInstance();
        }
        return DefaultValidSentenceTagPairViewDAO.getInstance(database, flag);
    }

    public static SentenceControlValuePairViewDAO getSentenceControlValuePairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentenceControlValuePairViewDAO.getInstance();
        }
        return DefaultSentenceControlValuePairViewDAO.getInstance(database, flag);
    }

    /**
     * Final accessor; like every method above it returns whatever the chosen getInstance overload
     * returns, without wrapping or checking the result.
     */
    public static SentencePermutationPairViewDAO getSentencePermutationPairViewDAO(SQLiteDatabase database, boolean flag) {
        if (database == null) {
            return DefaultSentencePermutationPairViewDAO.getInstance();
        }
        return DefaultSentencePermutationPairViewDAO.getInstance(database, flag);
    }
}
