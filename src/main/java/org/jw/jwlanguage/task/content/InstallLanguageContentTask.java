/*
 * Installs language-specific publication content from one or more JSON files into the local
 * database by overriding two hooks of AbstractInstallJsonContentTask. transformJson turns a file's
 * text into a LanguageJsonTransformer, and updateDatabase applies that transformer's rows through
 * the DAO getters table by table, in a fixed order. Most row kinds are split by their CRUD type
 * into delete, insert and update batches. Sentence controls, their values and sentence
 * permutations are instead replaced per sentence for the transformer's language code. A failure
 * while parsing is logged and gives null; a failure while applying is handled and gives false.
 */
package org.jw.jwlanguage.task.content;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.json.publication.transformer.LanguageJsonTransformer;
import org.jw.jwlanguage.data.model.publication.CategoryLanguage;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;
import org.jw.jwlanguage.data.model.publication.SentenceControl;
import org.jw.jwlanguage.data.model.publication.SentenceControlValue;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;
import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * The four factories reach only two constructors, so the task keeps no record of whether it was
 * made for a primary language, a target language or a content update; that distinction exists only
 * in which factory a caller picks.
 */
public class InstallLanguageContentTask extends AbstractInstallJsonContentTask<LanguageJsonTransformer> {

    /**
     * Builds the same task as the single-file createForTargetLanguage; the primary and target
     * variants differ in name only.
     */
    public static InstallLanguageContentTask createForPrimaryLanguage(CmsFile cmsFile,
                                                                      DatabaseTransactionStrategy databaseTransactionStrategy) {
        return new InstallLanguageContentTask(cmsFile,
                                              databaseTransactionStrategy);
    }

    public static InstallLanguageContentTask createForTargetLanguage(CmsFile cmsFile,
                                                                     DatabaseTransactionStrategy databaseTransactionStrategy) {
        return new InstallLanguageContentTask(cmsFile,
                                              databaseTransactionStrategy);
    }

    /**
     * Multi-file variant: the list is handed unchanged to the base class, which is then
     * responsible for iterating the files.
     */
    public static InstallLanguageContentTask createForTargetLanguage(List<CmsFile> cmsFiles,
                                                                     DatabaseTransactionStrategy databaseTransactionStrategy) {
        return new InstallLanguageContentTask(cmsFiles,
                                              databaseTransactionStrategy);
    }

    /*package*/ static InstallLanguageContentTask createForContentUpdate(List<CmsFile> cmsFiles,
                                                                         DatabaseTransactionStrategy databaseTransactionStrategy) {
        // Package-private, so only classes in this package can create an update install; the task
        // it builds is the same as the one from the list-based createForTargetLanguage.
        return new InstallLanguageContentTask(cmsFiles,
                                              databaseTransactionStrategy);
    }

    /**
     * Private, so instances come only from the static factories above.
     */
    private InstallLanguageContentTask(CmsFile cmsFile,
                                       DatabaseTransactionStrategy databaseTransactionStrategy) {
        super(cmsFile,
              databaseTransactionStrategy);
    }

    private InstallLanguageContentTask(List<CmsFile> cmsFiles,
                                       DatabaseTransactionStrategy databaseTransactionStrategy) {
        super(cmsFiles,
              databaseTransactionStrategy);
    }

    /**
     * Combines the version number with the file's text to build an install transformer over the
     * inherited database handle. Any exception, whether from reading or from parsing, is logged
     * and swallowed, so callers must expect null instead of a thrown error.
     */
    @Override
    protected LanguageJsonTransformer transformJson(String versionNbr,
                                                    File jsonFile) {
        LanguageJsonTransformer transformer;
        try {
            // The entire file is held in memory as one string before parsing begins.
            String jsonPayload = AppUtils.readFile(jsonFile);
            transformer = LanguageJsonTransformer.createForInstall(database,
                                                                   versionNbr,
                                                                   jsonPayload);
        } catch (Exception e) {
            JWLLogger.logException(e);
            transformer = null;
        }
        // Null here means the file could not be read or parsed.
        return transformer;
    }

    /**
     * Runs the ten processing steps in a fixed sequence. An exception in any step skips all later
     * steps. Rows already written by earlier steps are not reverted by this method, so whether a
     * partial install persists depends on the transaction strategy passed at construction.
     */
    @Override
    protected boolean updateDatabase(LanguageJsonTransformer jsonTransformer) {
        boolean isSuccess;
        try {
            processCmsFiles(jsonTransformer);
            processCategoryLanguages(jsonTransformer);
            processDocumentLanguages(jsonTransformer);
            processSceneLanguages(jsonTransformer);
            processTagLanguages(jsonTransformer);
            processSentenceLanguages(jsonTransformer);
            processSentenceControls(jsonTransformer);
            processSentencePermutations(jsonTransformer);
            processElementLanguages(jsonTransformer);
            processVideoLanguages(jsonTransformer);
            // Reached only when all ten steps returned without throwing.
            isSuccess = true;
        } catch (Exception e) {
            // Unlike transformJson, errors here go to JWLExceptionUtils.handle rather than only to
            // the logger.
            JWLExceptionUtils.handle(e);
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Partitions category-language rows by CRUD type, then applies them as three batches. Example:
     * rows typed null, UPDATE, DELETE and INSERT give one delete, one update and two inserts. Each
     * DAO call runs even when its list is empty.
     */
    private void processCategoryLanguages(LanguageJsonTransformer jsonTransformer) {
        List<CategoryLanguage> deletes = new ArrayList<CategoryLanguage>();
        List<CategoryLanguage> updates = new ArrayList<CategoryLanguage>();
        List<CategoryLanguage> inserts = new ArrayList<CategoryLanguage>();

        List<CategoryLanguage> allCategoryLanguages = jsonTransformer.getCategoryLanguages();

        for (CategoryLanguage categoryLanguage : allCategoryLanguages) {
            CrudType crudType;
            // A missing CRUD type is treated as an insert, so plain install files need not set
            // one.
            if (categoryLanguage.getCrudType() != null) {
                crudType = categoryLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(categoryLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(categoryLanguage);
                    break;
                }
                // Catches INSERT and every other enum value besides DELETE and UPDATE, so no row
                // is dropped.
                default: {
                    inserts.add(categoryLanguage);
                    break;
                }
            }
        }

        // Batches run in the order delete, insert, update. The same order is used for documents,
        // scenes, tags, sentences, elements and videos below.
        getCategoryLanguageDAO().deleteCategoryLanguages(deletes);
        getCategoryLanguageDAO().insertCategoryLanguages(inserts);
        getCategoryLanguageDAO().updateCategoryLanguages(updates);
    }

    /**
     * Same partitioning as for categories: null or unrecognised types become inserts.
     */
    private void processDocumentLanguages(LanguageJsonTransformer jsonTransformer) {
        List<DocumentLanguage> deletes = new ArrayList<DocumentLanguage>();
        List<DocumentLanguage> updates = new ArrayList<DocumentLanguage>();
        List<DocumentLanguage> inserts = new ArrayList<DocumentLanguage>();

        List<DocumentLanguage> allDocumentLanguages = jsonTransformer.getDocumentLanguages();

        for (DocumentLanguage documentLanguage : allDocumentLanguages) {
            CrudType crudType;
            if (documentLanguage.getCrudType() != null) {
                crudType = documentLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(documentLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(documentLanguage);
                    break;
                }
                default: {
                    inserts.add(documentLanguage);
                    break;
                }
            }
        }

        getDocumentLanguageDAO().deleteDocumentLanguages(deletes);
        getDocumentLanguageDAO().insertDocumentLanguages(inserts);
        getDocumentLanguageDAO().updateDocumentLanguages(updates);
    }

    /**
     * Same three-way split, applied to scene-language rows.
     */
    private void processSceneLanguages(LanguageJsonTransformer jsonTransformer) {
        List<SceneLanguage> deletes = new ArrayList<SceneLanguage>();
        List<SceneLanguage> updates = new ArrayList<SceneLanguage>();
        List<SceneLanguage> inserts = new ArrayList<SceneLanguage>();

        List<SceneLanguage> allSceneLanguages = jsonTransformer.getSceneLanguages();

        for (SceneLanguage sceneLanguage : allSceneLanguages) {
            CrudType crudType;
            if (sceneLanguage.getCrudType() != null) {
                crudType = sceneLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(sceneLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(sceneLanguage);
                    break;
                }
                default: {
                    inserts.add(sceneLanguage);
                    break;
                }
            }
        }

        getSceneLanguageDAO().deleteSceneLanguages(deletes);
        getSceneLanguageDAO().insertSceneLanguages(inserts);
        getSceneLanguageDAO().updateSceneLanguages(updates);
    }

    /**
     * Same three-way split for sentence-tag rows, using the SentenceTagLanguage DAO.
     */
    private void processTagLanguages(LanguageJsonTransformer jsonTransformer) {
        List<SentenceTagLanguage> deletes = new ArrayList<SentenceTagLanguage>();
        List<SentenceTagLanguage> updates = new ArrayList<SentenceTagLanguage>();
        List<SentenceTagLanguage> inserts = new ArrayList<SentenceTagLanguage>();

        List<SentenceTagLanguage> allSentenceTagLanguages = jsonTransformer.getSentenceTagLanguages();

        for (SentenceTagLanguage sentenceTagLanguage : allSentenceTagLanguages) {
            CrudType crudType;
            if (sentenceTagLanguage.getCrudType() != null) {
                crudType = sentenceTagLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(sentenceTagLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(sentenceTagLanguage);
                    break;
                }
                default: {
                    inserts.add(sentenceTagLanguage);
                    break;
                }
            }
        }

        getSentenceTagLanguageDAO().deleteSentenceTagLanguages(deletes);
        getSentenceTagLanguageDAO().insertSentenceTagLanguages(inserts);
        getSentenceTagLanguageDAO().updateSentenceTagLanguages(updates);
    }

    /**
     * Same three-way split for sentence-language rows.
     */
    private void processSentenceLanguages(LanguageJsonTransformer jsonTransformer) {
        List<SentenceLanguage> deletes = new ArrayList<SentenceLanguage>();
        List<SentenceLanguage> updates = new ArrayList<SentenceLanguage>();
        List<SentenceLanguage> inserts = new ArrayList<SentenceLanguage>();

        List<SentenceLanguage> allSentenceLanguages = jsonTransformer.getSentenceLanguages();

        for (SentenceLanguage sentenceLanguage : allSentenceLanguages) {
            CrudType crudType;
            if (sentenceLanguage.getCrudType() != null) {
                crudType = sentenceLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(sentenceLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(sentenceLanguage);
                    break;
                }
                default: {
                    inserts.add(sentenceLanguage);
                    break;
                }
            }
        }

        getSentenceLanguageDAO().deleteSentenceLanguages(deletes);
        getSentenceLanguageDAO().insertSentenceLanguages(inserts);
        getSentenceLanguageDAO().updateSentenceLanguages(updates);
    }

    /**
     * Replaces controls per sentence rather than per row. Every sentence id named by any control
     * is collected, whatever that control's CRUD type. All existing control values and controls
     * for those ids in the transformer's language are then deleted. After that, only controls and
     * values typed INSERT or null are written back. Example: a control for s1 typed UPDATE and a
     * control for s2 with no type clear both s1 and s2, but only the s2 control is reinserted.
     */
    private void processSentenceControls(LanguageJsonTransformer jsonTransformer) {
        List<SentenceControl> inserts = new ArrayList<SentenceControl>();
        List<SentenceControlValue> controlValueInserts = new ArrayList<SentenceControlValue>();

        List<SentenceControl> allSentenceControls = jsonTransformer.getSentenceControls();

        // A set, so a sentence with several controls appears once in the delete call.
        Set<String> affectedSentenceIds = new HashSet<String>();

        for (SentenceControl sentenceControl : allSentenceControls) {
            // Recorded before the type check, so controls of every type cause their sentence to be
            // cleared.
            affectedSentenceIds.add(sentenceControl.getSentenceId());
            CrudType controlCrudType;
            if (sentenceControl.getCrudType() != null) {
                controlCrudType = sentenceControl.getCrudType();
            } else {
                controlCrudType = CrudType.INSERT;
            }
            // Only INSERT is handled; a control of any other type contributes its sentence id and
            // nothing else.
            switch (controlCrudType) {
                case INSERT: {
                    inserts.add(sentenceControl);
                }
            }

            // Values are examined whatever their parent control's type, so a value typed INSERT is
            // written even when its control was not.
            List<SentenceControlValue> controlValues = sentenceControl.getControlValues();
            // A null or empty value list is skipped, leaving that control with no values once the
            // old ones are deleted.
            if (controlValues != null && !controlValues.isEmpty()) {
                for (SentenceControlValue controlValue : controlValues) {
                    CrudType type;
                    if (controlValue.getCrudType() != null) {
                        type = controlValue.getCrudType();
                    } else {
                        type = CrudType.INSERT;
                    }
                    switch (type) {
                        case INSERT: {
                            controlValueInserts.add(controlValue);
                        }
                    }
                }
            }
        }

        // Update the database
        List<String> sentenceIds = new ArrayList<>(affectedSentenceIds);
        // Both deletions cover every affected sentence before any insert runs, so the new rows
        // replace the old ones instead of adding to them.
        getSentenceControlValueDAO().deleteSentenceControlValues(jsonTransformer.getLanguageCode(),
                                                                 sentenceIds);
        getSentenceControlDAO().deleteSentenceControls(jsonTransformer.getLanguageCode(),
                                                       sentenceIds);
        // Controls are inserted before their values, mirroring the deletion order in reverse.
        getSentenceControlDAO().insertSentenceControls(inserts);
        getSentenceControlValueDAO().insertSentenceControlValues(controlValueInserts);
    }

    /**
     * Uses the same replace-per-sentence approach as sentence controls. All permutations in this
     * language for each sentence mentioned in the file are removed. Only permutations typed INSERT
     * or with no type are then written back.
     */
    private void processSentencePermutations(LanguageJsonTransformer jsonTransformer) {
        List<SentencePermutation> deletes = new ArrayList<SentencePermutation>();
        List<SentencePermutation> inserts = new ArrayList<SentencePermutation>();

        List<SentencePermutation> allSentencePermutations = jsonTransformer.getSentencePermutations();

        // Collected as a set, so each sentence is cleared once, however many permutations mention
        // it.
        Set<String> affectedSentenceIds = new HashSet<String>();

        for (SentencePermutation sentencePermutation : allSentencePermutations) {
            affectedSentenceIds.add(sentencePermutation.getSentenceId());

            CrudType type;
            if (sentencePermutation.getCrudType() != null) {
                type = sentencePermutation.getCrudType();
            } else {
                type = CrudType.INSERT;
            }
            // Permutations of any type other than INSERT only mark their sentence for clearing and
            // are not reinserted.
            switch (type) {
                case INSERT: {
                    inserts.add(sentencePermutation);
                }
            }
        }

        // Update the database
        getSentencePermutationDAO().deleteSentencePermutations(jsonTransformer.getLanguageCode(),
                                                               new ArrayList<>(affectedSentenceIds));
        // Runs after the delete, so an inserted permutation is never removed in the same pass.
        getSentencePermutationDAO().insertSentencePermutations(inserts);
    }

    /**
     * Same three-way split for element-language rows; null or unrecognised types are inserted.
     */
    private void processElementLanguages(LanguageJsonTransformer jsonTransformer) {
        List<ElementLanguage> deletes = new ArrayList<ElementLanguage>();
        List<ElementLanguage> updates = new ArrayList<ElementLanguage>();
        List<ElementLanguage> inserts = new ArrayList<ElementLanguage>();

        List<ElementLanguage> allElementLanguages = jsonTransformer.getElementLanguages();

        for (ElementLanguage elementLanguage : allElementLanguages) {
            CrudType crudType;
            if (elementLanguage.getCrudType() != null) {
                crudType = elementLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(elementLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(elementLanguage);
                    break;
                }
                default: {
                    inserts.add(elementLanguage);
                    break;
                }
            }
        }

        getElementLanguageDAO().deleteElementLanguages(deletes);
        getElementLanguageDAO().insertElementLanguages(inserts);
        getElementLanguageDAO().updateElementLanguages(updates);
    }

    /**
     * Last step of updateDatabase; uses the same three-way split for video-language rows.
     */
    private void processVideoLanguages(LanguageJsonTransformer jsonTransformer) {
        List<VideoLanguage> deletes = new ArrayList<VideoLanguage>();
        List<VideoLanguage> updates = new ArrayList<VideoLanguage>();
        List<VideoLanguage> inserts = new ArrayList<VideoLanguage>();

        List<VideoLanguage> allVideoLanguages = jsonTransformer.getVideoLanguages();

        for (VideoLanguage videoLanguage : allVideoLanguages) {
            CrudType crudType;
            if (videoLanguage.getCrudType() != null) {
                crudType = videoLanguage.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }
            switch (crudType) {
                case DELETE: {
                    deletes.add(videoLanguage);
                    break;
                }
                case UPDATE: {
                    updates.add(videoLanguage);
                    break;
                }
                default: {
                    inserts.add(videoLanguage);
                    break;
                }
            }
        }
        // Delete, insert, update, as for the other partitioned tables; each call is made even when
        // its list is empty.
        getVideoLanguageDAO().deleteVideoLanguages(deletes);
        getVideoLanguageDAO().insertVideoLanguages(inserts);
        getVideoLanguageDAO().updateVideoLanguages(updates);
    }
}
