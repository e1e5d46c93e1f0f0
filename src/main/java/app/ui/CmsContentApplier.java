/*
 * Parses one CMS JSON payload into one transformation per table and hands each to its apply step
 * on the target object: a CmsDatabaseSync for the common kind, a DatabaseWriteTask for every other
 * kind. The database and install options come from the target, so the parser and the write steps
 * work on the same database. Parsing runs before any write, and the file transformation is applied
 * before the other language-path steps.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

import app.cache.InstallOptions;
import app.cms.install.DatabaseWriteTask;
import app.cms.sync.CmsDatabaseSync;
import app.transform.CmsCommonJsonParser;
import app.transform.CmsLanguageJsonParser;
import app.ui.screens.UiHelpers;
import app.welbetor.CmsCommonJsonTransformation;
import cms.language.transform.CmsLanguageJsonTransformation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Applies one CMS JSON payload to the content database, for installPublication (the app's lambdas
 * of the R8-merged ComposeLambda4, under the same kinds): invoke(jsonPayload, cmsContentVersion)
 * returns whether every step ran. Any exception stops the remaining steps, is logged, and makes the
 * result false instead of propagating; steps that already ran are not reverted here.
 */
public final class CmsContentApplier extends Lambda implements Function2 {
    /** The common content (CmsDatabaseSync). */
    public static final int COMMON_CONTENT = 27;
    /** One language's content (DatabaseWriteTask). */
    public static final int LANGUAGE_CONTENT = 28;

    /**
     * Only COMMON_CONTENT takes the common path; any other value, not just LANGUAGE_CONTENT, takes
     * the language path.
     */
    public final int kind;
    /**
     * The cast to CmsDatabaseSync or DatabaseWriteTask happens outside the try, so a target of the
     * wrong type throws ClassCastException from invoke rather than giving false.
     */
    public final Object target;

    public CmsContentApplier(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        String jsonPayload = (String) arg1;
        String cmsContentVersion = (String) arg2;
        Intrinsics.checkNotNullParameter(jsonPayload, "jsonPayload");
        Intrinsics.checkNotNullParameter(cmsContentVersion, "cmsContentVersion");
        // Only a caught exception clears this, so a payload whose steps all return normally gives
        // true.
        boolean success = true;
        if (this.kind == COMMON_CONTENT) {
            CmsDatabaseSync sync = (CmsDatabaseSync) this.target;
            SQLiteDatabase database = sync.getDatabase();
            // The sync must have a database; this check sits outside the try, so a null one throws
            // NullPointerException instead of giving false.
            Intrinsics.checkNotNullParameter(database, "database");
            InstallOptions installOptions = (InstallOptions) sync.extraHelper;
            try {
                // Parsing is inside the try, so a malformed payload gives false before anything is
                // written.
                CmsCommonJsonTransformation c = new CmsCommonJsonParser(database, installOptions, cmsContentVersion).parse(jsonPayload);
                // The steps run in this order; when one throws, the later ones are skipped while
                // the writes of earlier ones stay.
                sync.applyLanguageChanges(c.languageTransformation);
                SQLiteDatabase currentDatabase = sync.getDatabase();
                UiHelpers.applyFileTransformation(c.cmsFileTransformation, currentDatabase, installOptions);
                sync.applyContentChanges(c.categoryTransformation);
                sync.applyDocumentChanges(c.documentTransformation);
                sync.applySceneChanges(c.sceneTransformation);
                sync.applySentenceTagChanges(c.sentenceTagTransformation);
                sync.applyTranslationChanges(c.sentenceTransformation);
                sync.applyElementChanges(c.elementTransformation);
                sync.applyFileChanges(c.videoTransformation);
                sync.applyPageChanges(c.appStringTransformation);
            } catch (Exception e) {
                Timber.Forest.e(e);
                success = false;
            }
        } else {
            DatabaseWriteTask task = (DatabaseWriteTask) this.target;
            SQLiteDatabase db = task.getDatabase();
            Intrinsics.checkNotNullParameter(db, "database");
            InstallOptions options = (InstallOptions) task.settings;
            // Unlike the common branch, the parser is built before the try, so an exception from
            // its constructor propagates.
            CmsLanguageJsonParser wrapper = new CmsLanguageJsonParser(db, options, false, cmsContentVersion);
            try {
                CmsLanguageJsonTransformation json = wrapper.loadContent(jsonPayload);
                // Files go in first, then categories, documents, videos, sentence tags, scenes,
                // elements and sentences.
                UiHelpers.applyFileTransformation(json.cmsFileTransformation, task.getDatabase(), options);
                task.applyFileRecordChanges(json.categoryTransformation);
                task.applyDocumentLanguageChanges(json.documentTransformation);
                task.applyVideoLanguageChanges(json.videoTransformation);
                task.applySentenceTagLanguageChanges(json.sentenceTagTransformation);
                task.applySceneLanguageChanges(json.sceneTransformation);
                task.applyLanguageElementChanges(json.elementTransformation);
                task.applySentenceChanges(json.sentenceTransformation);
            } catch (Exception e) {
                Timber.Forest.e(e);
                success = false;
            }
        }
        // Boxed because Function2 returns an Object.
        return Boolean.valueOf(success);
    }
}
