/*
 * Installs one common content JSON package into the local database. The file is read and turned
 * into a CommonJsonTransformer, and updateDatabase then applies the package's model groups in a
 * fixed order, from languages to videos. Each process method sorts its models into delete, update
 * and insert lists by their crud type, treating a null type as an insert. It then writes deletes
 * first, inserts next and updates last. For parent and child tables, deletes run children first
 * and inserts and updates run parents first. When the app is already installed, featured items are
 * added for new languages, documents and elements.
 */
package org.jw.jwlanguage.task.content;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.json.publication.transformer.CommonJsonTransformer;
import org.jw.jwlanguage.data.model.publication.AppString;
import org.jw.jwlanguage.data.model.publication.Category;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.FeaturedItem;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.data.model.publication.LanguageName;
import org.jw.jwlanguage.data.model.publication.Scene;
import org.jw.jwlanguage.data.model.publication.SceneElement;
import org.jw.jwlanguage.data.model.publication.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceTag;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;
import org.jw.jwlanguage.data.model.publication.Video;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Handles exactly one CMS file per task, using the transaction strategy given at creation.
 */
class InstallCommonContentTask extends AbstractInstallJsonContentTask<CommonJsonTransformer> {

    /**
     * The constructor is private, so this factory is the only way to obtain an instance.
     */
    public static InstallCommonContentTask create(CmsFile cmsFile, DatabaseTransactionStrategy databaseTransactionStrategy) {
        return new InstallCommonContentTask(cmsFile, databaseTransactionStrategy);
    }

    private InstallCommonContentTask(CmsFile cmsFile, DatabaseTransactionStrategy databaseTransactionStrategy) {
        // The base class is given a one-element list, so this task instance only ever covers the
        // single file passed to create.
        super(Collections.singletonList(cmsFile), databaseTransactionStrategy);
    }

    @Override
    protected CommonJsonTransformer transformJson(String versionNbr, File jsonFile) {
        CommonJsonTransformer transformer;

        try {
            String jsonPayload = AppUtils.readFile(jsonFile);
            transformer = CommonJsonTransformer.createForInstall(database, versionNbr, jsonPayload);
        } catch (Exception e) {
            JWLLogger.logException(e);
            transformer = null;
        }

        return transformer;
    }

    @Override
    protected boolean updateDatabase(CommonJsonTransformer jsonTransformer) {
        boolean updated;

        try {
            processLanguages(jsonTransformer);
            processAppStrings(jsonTransformer);
            processCmsFiles(jsonTransformer);
            processCategories(jsonTransformer);
            processDocuments(jsonTransformer);
            processScenes(jsonTransformer);
            processSentenceTags(jsonTransformer);
            processSentences(jsonTransformer);
            processElements(jsonTransformer);
            processVideos(jsonTransformer);
            updated = true;
        } catch (Exception e) {
            JWLLogger.logException(e);
            updated = false;
        }

        return updated;
    }

    /**
     * Applies incoming languages and their language names as parent and child tables. It also
     * records which language codes existed before the writes, so that new languages can be found
     * afterwards.
     */
    private void processLanguages(CommonJsonTransformer jsonTransformer) {
        Map<String, Language> existingLanguageMap = getLanguageDAO().getAllLanguages();
        // These codes are read before any change is made and are compared with a fresh read once
        // all writes are done.
        Set<String> existingLanguageCodes = existingLanguageMap.keySet();
        List<Language> languageDeletes = new ArrayList<>();
        List<Language> languageUpdates = new ArrayList<>();
        List<Language> languageInserts = new ArrayList<>();
        List<LanguageName> languageNameDeletes = new ArrayList<>();
        List<LanguageName> languageNameUpdates = new ArrayList<>();
        List<LanguageName> languageNameInserts = new ArrayList<>();

        Map<Language, List<LanguageName>> languageMap = jsonTransformer.getLanguages();

        for (Map.Entry<Language, List<LanguageName>> languageMapEntry : languageMap.entrySet()) {

            // Language
            Language language = languageMapEntry.getKey();
            CrudType languageCrudType;

            // A language with no crud type is treated as new.
            if (language.getCrudType() != null) {
                languageCrudType = language.getCrudType();
            } else {
                languageCrudType = CrudType.INSERT;
            }

            switch (languageCrudType) {
                case DELETE:
                    languageDeletes.add(language);
                    break;
                case UPDATE:
                    languageUpdates.add(language);
                    break;
                // INSERT and any type other than DELETE or UPDATE end up in the insert list.
                default:
                    languageInserts.add(language);
                    break;
            }

            // Language Names
            List<LanguageName> languageNames = languageMapEntry.getValue();

            // A language with a null name list only adds the language itself. Each name is sorted
            // by its own crud type, independent of its parent's type.
            if (languageNames != null) {
                for (LanguageName languageName : languageNames) {
                    CrudType languageNameCrudType;

                    if (languageName.getCrudType() != null) {
                        languageNameCrudType = languageName.getCrudType();
                    } else {
                        languageNameCrudType = CrudType.INSERT;
                    }

                    switch (languageNameCrudType) {
                        case DELETE:
                            languageNameDeletes.add(languageName);
                            break;
                        case UPDATE:
                            languageNameUpdates.add(languageName);
                            break;
                        default:
                            languageNameInserts.add(languageName);
                            break;
                    }
                }
            }
        }

        // Process the deletes first: children first, then parents
        getLanguageNameDAO().deleteLanguageNames(languageNameDeletes);
        // Language rows are deleted only after their names have been removed, so no name is left
        // pointing at a missing language.
        getLanguageDAO().deleteLanguages(languageDeletes);

        // Process the inserts in the reverse order: parents first, then children.
        getLanguageDAO().insertLanguages(languageInserts);
        // Names are inserted after the languages so that each new name refers to a language row
        // that already exists.
        getLanguageNameDAO().insertLanguageNames(languageNameInserts);

        // Process the updates last: parents first, then children
        getLanguageDAO().updateLanguages(languageUpdates);
        // Name updates follow language updates, matching the parents-first rule used for inserts.
        getLanguageNameDAO().updateLanguageNames(languageNameUpdates);

        // If the app is already installed AND there were already languages in the device's database AND there are
        // new languages in the database, then create a featured item just for those new languages.
        if ((AppUtils.isAppInstalled()) && (!existingLanguageCodes.isEmpty())) {
            // Nothing is featured on a first install, when the existing set is empty. For example,
            // with codes {en, es} before and {en, es, fr} after, newLanguageCodes becomes [fr].
            List<String> newLanguageCodes = new ArrayList<>();
            // This re-reads the table after the deletes, inserts and updates above, so it reflects
            // the installed package.
            Set<String> allLanguageCodes = getLanguageDAO().getAllLanguages().keySet();

            for (String languageCode : allLanguageCodes) {
                if (!existingLanguageCodes.contains(languageCode)) {
                    newLanguageCodes.add(languageCode);
                }
            }

            if (!newLanguageCodes.isEmpty()) {
                // One featured item is created that covers all the new codes together, not one
                // item per language.
                getFeaturedItemDAO().insertFeaturedItems(Collections.singletonList(FeaturedItem.Companion.createForNewLanguages(newLanguageCodes)));
                JWLLogger.logDebug("Created a featured item for new languages: " + StringUtils.join(newLanguageCodes, ", "));
            }
        }
    }

    /**
     * App strings have no child table, so the only ordering is deletes, then inserts, then
     * updates.
     */
    private void processAppStrings(CommonJsonTransformer jsonTransformer) {
        List<AppString> deletes = new ArrayList<>();
        List<AppString> updates = new ArrayList<>();
        List<AppString> inserts = new ArrayList<>();

        List<AppString> allModels = jsonTransformer.getAppStrings();

        for (AppString appString : allModels) {
            CrudType crudType;

            if (appString.getCrudType() != null) {
                crudType = appString.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(appString);
                    break;
                case UPDATE:
                    updates.add(appString);
                    break;
                default:
                    inserts.add(appString);
                    break;
            }
        }

        // Deletes run before inserts, so a package that removes and re-adds the same string is
        // handled in that sequence.
        getAppStringDAO().deleteAppStrings(deletes);
        getAppStringDAO().insertAppStrings(inserts);
        getAppStringDAO().updateAppStrings(updates);
    }

    private void processCategories(CommonJsonTransformer jsonTransformer) {
        List<Category> deletes = new ArrayList<>();
        List<Category> updates = new ArrayList<>();
        List<Category> inserts = new ArrayList<>();
        // Categories follow the same sort-then-write pattern as the other single-table groups.
        List<Category> allModels = jsonTransformer.getCategories();

        for (Category category : allModels) {
            CrudType crudType;

            if (category.getCrudType() != null) {
                crudType = category.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(category);
                    break;
                case UPDATE:
                    updates.add(category);
                    break;
                default:
                    inserts.add(category);
                    break;
            }
        }

        // Process the deletes first, then the inserts, then the updates
        getCategoryDAO().deleteCategories(deletes);
        // Inserts follow deletes and precede updates, as in every group here.
        getCategoryDAO().insertCategories(inserts);
        getCategoryDAO().updateCategories(updates);
    }

    /**
     * Applies incoming documents. When the app is already installed, each newly inserted document
     * also gets a featured item.
     */
    private void processDocuments(CommonJsonTransformer jsonTransformer) {
        List<Document> deletes = new ArrayList<>();
        List<Document> updates = new ArrayList<>();
        List<Document> inserts = new ArrayList<>();
        List<Document> allModels = jsonTransformer.getDocuments();

        for (Document document : allModels) {
            CrudType crudType;

            if (document.getCrudType() != null) {
                crudType = document.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(document);
                    break;
                case UPDATE:
                    updates.add(document);
                    break;
                default:
                    inserts.add(document);
                    break;
            }
        }

        // Document changes are written before the featured-item check, which only reads the insert
        // list built above.
        getDocumentDAO().deleteDocuments(deletes);
        getDocumentDAO().insertDocuments(inserts);
        getDocumentDAO().updateDocuments(updates);

        // If the app is already installed, then create featured items for each of the new documents.
        if ((AppUtils.isAppInstalled()) && (!inserts.isEmpty())) {
            // Only documents from the insert list are considered, so updated or deleted documents
            // never create featured items.
            List<FeaturedItem> featuredItems = new ArrayList<>();

            for (Document document : inserts) {
                String documentId = document.getDocumentId();

                // Documents with a blank id, or with an id in the app's blacklist, are skipped.
                // For example, three inserts where one id is blacklisted give two featured items.
                if (StringUtils.isNotBlank(documentId) && (!App.blacklistedDocumentIds.contains(documentId))) {
                    featuredItems.add(FeaturedItem.Companion.createForNewDocument(documentId));
                }
            }

            // No featured-item write or log entry happens when every candidate was filtered out.
            if (!featuredItems.isEmpty()) {
                getFeaturedItemDAO().insertFeaturedItems(featuredItems);
                JWLLogger.logDebug("Created " + featuredItems.size() + " featured items for new documents");
            }
        }
    }

    /**
     * Applies incoming scenes and their scene elements as parent and child tables, using the same
     * delete, insert and update ordering as languages.
     */
    private void processScenes(CommonJsonTransformer jsonTransformer) {
        List<Scene> deletes = new ArrayList<>();
        List<Scene> updates = new ArrayList<>();
        List<Scene> inserts = new ArrayList<>();

        List<SceneElement> sceneElementDeletes = new ArrayList<>();
        List<SceneElement> sceneElementUpdates = new ArrayList<>();
        List<SceneElement> sceneElementInserts = new ArrayList<>();

        List<Scene> allModels = jsonTransformer.getScenes();

        for (Scene scene : allModels) {
            CrudType crudType;

            if (scene.getCrudType() != null) {
                crudType = scene.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(scene);
                    break;
                case UPDATE:
                    updates.add(scene);
                    break;
                default:
                    inserts.add(scene);
                    break;
            }

            // Scene elements are sorted by their own crud type, regardless of the scene's type.
            // For example, a scene marked UPDATE holding an element with no type gives one scene
            // update and one scene-element insert.
            Map<String, SceneElement> sceneElementMap = scene.getSceneElements();

            // A null or empty element map adds nothing to the child lists.
            if ((sceneElementMap != null) && !sceneElementMap.isEmpty()) {
                for (SceneElement sceneElement : sceneElementMap.values()) {
                    if (sceneElement.getCrudType() != null) {
                        crudType = sceneElement.getCrudType();
                    } else {
                        crudType = CrudType.INSERT;
                    }

                    switch (crudType) {
                        case DELETE:
                            sceneElementDeletes.add(sceneElement);
                            break;
                        case UPDATE:
                            sceneElementUpdates.add(sceneElement);
                            break;
                        default:
                            sceneElementInserts.add(sceneElement);
                            break;
                    }
                }
            }
        }

        // Process the deletes first: children first, then parents
        getSceneElementDAO().deleteSceneElements(sceneElementDeletes);
        // Scenes are deleted after their elements, so no element is left pointing at a removed
        // scene.
        getSceneDAO().deleteScenes(deletes);

        // Process the inserts in the reverse order: parents first, then children.
        getSceneDAO().insertScenes(inserts);
        // Elements are inserted after their scenes so that each refers to an existing scene row.
        getSceneElementDAO().insertSceneElements(sceneElementInserts);

        // Process the updates last: parents first, then children
        getSceneDAO().updateScenes(updates);
        // Element updates run after scene updates, keeping the parents-first order.
        getSceneElementDAO().updateSceneElements(sceneElementUpdates);
    }

    /**
     * Sentence tags are written here, before processSentences runs, so the tag rows exist when
     * sentence tag associations are inserted.
     */
    private void processSentenceTags(CommonJsonTransformer jsonTransformer) {
        List<SentenceTag> deletes = new ArrayList<>();
        List<SentenceTag> updates = new ArrayList<>();
        List<SentenceTag> inserts = new ArrayList<>();
        List<SentenceTag> allModels = jsonTransformer.getSentenceTags();

        for (SentenceTag sentenceTag : allModels) {
            CrudType crudType;

            if (sentenceTag.getCrudType() != null) {
                crudType = sentenceTag.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(sentenceTag);
                    break;
                case UPDATE:
                    updates.add(sentenceTag);
                    break;
                default:
                    inserts.add(sentenceTag);
                    break;
            }
        }

        // Process the deletes first, then the inserts, then the updates
        getSentenceTagDAO().deleteSentenceTags(deletes);
        // Deletes, then inserts, then updates, as in the other single-table groups.
        getSentenceTagDAO().insertSentenceTags(inserts);
        getSentenceTagDAO().updateSentenceTags(updates);
    }

    /**
     * Applies incoming sentences and rebuilds the tag associations of every sentence that carries
     * tags in the package.
     */
    private void processSentences(CommonJsonTransformer jsonTransformer) {
        List<Sentence> deletes = new ArrayList<>();
        List<Sentence> updates = new ArrayList<>();
        List<Sentence> inserts = new ArrayList<>();

        // A set is used so that a sentence with several tags is listed once for the association
        // delete.
        Set<String> sentenceIdsWithIncomingTags = new HashSet<>();
        List<SentenceTagAssociation> sentenceTagAssociationInserts = new ArrayList<>();

        List<Sentence> allModels = jsonTransformer.getSentences();

        for (Sentence sentence : allModels) {
            CrudType crudType;

            if (sentence.getCrudType() != null) {
                crudType = sentence.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(sentence);
                    break;
                case UPDATE:
                    updates.add(sentence);
                    break;
                default:
                    inserts.add(sentence);
                    break;
            }

            List<String> sentenceTags = sentence.getSentenceTags();

            if ((sentenceTags != null) && !sentenceTags.isEmpty()) {
                for (String sentenceTag : sentenceTags) {
                    // Blank tags are ignored. For example, tags ["a", " ", "b"] give two
                    // associations, and the sentence id is added once.
                    if (StringUtils.isNotBlank(sentenceTag)) {
                        sentenceIdsWithIncomingTags.add(sentence.getSentenceId());
                        // Associations are always built as inserts, because the existing ones for
                        // this sentence are removed beforehand.
                        sentenceTagAssociationInserts.add(SentenceTagAssociation.Companion.create(sentence.getSentenceId(), sentenceTag, CrudType.INSERT));
                    }
                }
            }
        }

        // Only sentences with at least one non-blank incoming tag have their associations
        // replaced. A sentence whose tag list is null, empty or all blank keeps its existing
        // associations.
        if (!sentenceIdsWithIncomingTags.isEmpty()) {
            // Delete all existing sentence tag associations for the sentences that have tags in the incoming JSON,
            // so that the incoming associations can simply be inserted.
            getSentenceTagAssociationDAO().deleteSentenceTagAssociationsForSentences(new ArrayList<>(sentenceIdsWithIncomingTags));
        }

        // Process the deletes first: children first, then parents
        getSentenceDAO().deleteSentences(deletes);

        // Process the inserts in the reverse order: parents first, then children.
        getSentenceDAO().insertSentences(inserts);
        // Associations are inserted after the sentences so that each refers to a sentence row that
        // has already been written.
        getSentenceTagAssociationDAO().insertSentenceTagAssociations(sentenceTagAssociationInserts);

        // Process the updates last
        getSentenceDAO().updateSentences(updates);
    }

    /**
     * Applies incoming elements. When the app is already installed, newly inserted elements also
     * get featured items.
     */
    private void processElements(CommonJsonTransformer jsonTransformer) {
        List<Element> deletes = new ArrayList<>();
        List<Element> updates = new ArrayList<>();
        List<Element> inserts = new ArrayList<>();
        List<Element> allModels = jsonTransformer.getElements();

        for (Element element : allModels) {
            CrudType crudType;

            if (element.getCrudType() != null) {
                crudType = element.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(element);
                    break;
                case UPDATE:
                    updates.add(element);
                    break;
                default:
                    inserts.add(element);
                    break;
            }
        }

        // Process the deletes first, then the inserts, then the updates
        getElementDAO().deleteElements(deletes);
        getElementDAO().insertElements(inserts);
        getElementDAO().updateElements(updates);

        // If the app is already installed, then create featured items for each of the new elements.
        if ((AppUtils.isAppInstalled()) && (!inserts.isEmpty())) {
            // The element-to-document map is fetched once, after the element writes, and used to
            // look up each inserted element's document.
            Map<String, String> documentIdsByElementId = DataManagerFactory.INSTANCE.getPublicationManager().getDocumentIdsByElementId();
            List<FeaturedItem> featuredItems = new ArrayList<>();

            for (Element element : inserts) {
                String elementId = element.getElementId();

                // An element is skipped when its id is blank or when the document it maps to is
                // blacklisted. The filter goes through the element's document, not the element id
                // itself.
                if (StringUtils.isNotBlank(elementId) && (!App.blacklistedDocumentIds.contains(documentIdsByElementId.get(elementId)))) {
                    featuredItems.add(FeaturedItem.Companion.createForNewElement(elementId));
                }
            }

            // As with documents, nothing is written or logged when no element passes the filter.
            if (!featuredItems.isEmpty()) {
                getFeaturedItemDAO().insertFeaturedItems(featuredItems);
                JWLLogger.logDebug("Created " + featuredItems.size() + " featured items for new elements");
            }
        }
    }

    /**
     * Videos are a single table, so they use the plain sort-then-write pattern.
     */
    private void processVideos(CommonJsonTransformer jsonTransformer) {
        List<Video> deletes = new ArrayList<>();
        List<Video> updates = new ArrayList<>();
        List<Video> inserts = new ArrayList<>();
        List<Video> allModels = jsonTransformer.getVideos();

        for (Video video : allModels) {
            CrudType crudType;

            if (video.getCrudType() != null) {
                crudType = video.getCrudType();
            } else {
                crudType = CrudType.INSERT;
            }

            switch (crudType) {
                case DELETE:
                    deletes.add(video);
                    break;
                case UPDATE:
                    updates.add(video);
                    break;
                default:
                    inserts.add(video);
                    break;
            }
        }

        // Process the deletes first, then the inserts, then the updates
        getVideoDAO().deleteVideos(deletes);
        // Inserts run between deletes and updates, the same order used throughout this task.
        getVideoDAO().insertVideos(inserts);
        getVideoDAO().updateVideos(updates);
    }
}
