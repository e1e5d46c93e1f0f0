/*
 * Turns one language's JSON payload into lists of database model objects, either for an install or
 * for content updates. A static factory builds the instance in one mode, stores the version number
 * and runs consumeJson once; the constructor creates one entity transformer per kind, all in that
 * same mode. consumeJson works in two phases: the transformers first turn the raw map into a
 * LanguageJson tree, then each extract helper passes its branch of that tree back through the same
 * transformer and appends the resulting rows to a field list. Callers then read the filled lists
 * and the language code through the accessors.
 */
package org.jw.jwlanguage.data.json.publication.transformer;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.json.publication.model.FileIdJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageCategoryJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageDocumentJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageElementJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageSceneJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageSentenceJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageTagJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageVideoJson;
import org.jw.jwlanguage.data.json.publication.transformer.entity.CategoryTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.DocumentTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.ElementTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.FileTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.SceneTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.SentenceTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.VideoTransformer;
import org.jw.jwlanguage.data.model.publication.CategoryLanguage;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;
import org.jw.jwlanguage.data.model.publication.SentenceControl;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;
import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.util.JWLLogger;

public class LanguageJsonTransformer implements JsonTransformer {



    /**-------------------- Private Utility Members ----------------------**/

    private String           versionNbr;

    /**
     * Mode picked by the factory; the constructor uses it to create every entity transformer in
     * install or content-update mode.
     */
    private boolean          contentUpdates;

    /**
     * One transformer per entity kind, built once in the constructor and used in both phases of
     * consumeJson; the sentence transformer handles tags, sentences, controls and permutations.
     */
    private CategoryTransformer        categoryTransformer;
    private DocumentTransformer        documentTransformer;
    private SceneTransformer           sceneTransformer;
    private SentenceTransformer        sentenceTransformer;
    private ElementTransformer         elementTransformer;
    private VideoTransformer           videoTransformer;
    private FileTransformer            fileTransformer;



    /**-------------------------- Private Members ------------------------**/

    private String languageCode;
    /**
     * Tree built in the first phase of consumeJson and read by every extract helper; it stays null
     * when the payload is null or empty.
     */
    private LanguageJson languageJson;



    /**---------------------- Private Complex Members --------------------**/

    private List<CategoryLanguage>     categoryLanguages     = new ArrayList<>();
    /**
     * Result lists are filled only by the extract helpers through addAll and handed out as they
     * are by the accessors; they stay empty when the payload is null or empty.
     */
    private List<DocumentLanguage>     documentLanguages     = new ArrayList<>();
    private List<SceneLanguage>        sceneLanguages        = new ArrayList<>();
    private List<SentenceTagLanguage>  sentenceTagLanguages  = new ArrayList<>();
    private List<SentenceLanguage>     sentenceLanguages     = new ArrayList<>();
    private List<SentenceControl>      sentenceControls      = new ArrayList<>();
    private List<SentencePermutation>  sentencePermutations  = new ArrayList<>();
    private List<ElementLanguage>      elementLanguages      = new ArrayList<>();
    private List<VideoLanguage>        videoLanguages        = new ArrayList<>();
    private List<CmsFile>              cmsFiles              = new ArrayList<>();



    /**------------------------ Constructors --------------------------- **/

    public static LanguageJsonTransformer createForInstall(SQLiteDatabase database, String versionNbr, String jsonPayload) throws Exception {
        // versionNbr must be set before consumeJson runs, because extractFileLanguages passes it
        // to fileTransformer.createFiles.
        LanguageJsonTransformer jsonTransformer = new LanguageJsonTransformer(database, false);
        jsonTransformer.versionNbr = versionNbr;
        jsonTransformer.consumeJson(jsonPayload);
        return jsonTransformer;
    }

    /**
     * Same steps as createForInstall, except that every entity transformer is created in
     * content-update mode.
     */
    public static LanguageJsonTransformer createForContentUpdates(SQLiteDatabase database, String versionNbr, String jsonPayload) throws Exception {
        LanguageJsonTransformer jsonTransformer = new LanguageJsonTransformer(database, true);
        jsonTransformer.versionNbr = versionNbr;
        jsonTransformer.consumeJson(jsonPayload);
        return jsonTransformer;
    }
    /**
     * Private, so instances come only from the two factories, which also run consumeJson.
     */
    private LanguageJsonTransformer(SQLiteDatabase database, boolean contentUpdates) {
        this.contentUpdates = contentUpdates;

        // Each line picks the matching factory of an entity transformer by the flag, so all seven
        // share the same database and mode.
        this.categoryTransformer    = (contentUpdates) ? CategoryTransformer.createForContentUpdates(database)    : CategoryTransformer.createForInstall(database);
        this.documentTransformer    = (contentUpdates) ? DocumentTransformer.createForContentUpdates(database)    : DocumentTransformer.createForInstall(database);
        this.sceneTransformer       = (contentUpdates) ? SceneTransformer.createForContentUpdates(database)       : SceneTransformer.createForInstall(database);
        this.sentenceTransformer    = (contentUpdates) ? SentenceTransformer.createForContentUpdates(database)    : SentenceTransformer.createForInstall(database);
        this.elementTransformer     = (contentUpdates) ? ElementTransformer.createForContentUpdates(database)     : ElementTransformer.createForInstall(database);
        this.videoTransformer       = (contentUpdates) ? VideoTransformer.createForContentUpdates(database)       : VideoTransformer.createForInstall(database);
        this.fileTransformer        = (contentUpdates) ? FileTransformer.createForContentUpdates(database)        : FileTransformer.createForInstall(database);
    }



    /**------------------------ Private Methods --------------------------**/


    // CONSUME JSON //
    private void consumeJson(String jsonPayload) throws Exception {
        // Start time for the duration logged at the end.
        long        startTimeMs = System.currentTimeMillis();

        // A null or empty payload is skipped without an exception: languageJson and languageCode
        // stay null and every list stays empty.
        if (!StringUtils.isEmpty(jsonPayload)) {
            // Given Object.class, Gson turns a JSON object into a Map, so the payload must be a
            // JSON object; a top-level array or primitive fails this cast with a
            // ClassCastException.
            Map<String, Map<String, Object>> genericJsonMap = (Map<String, Map<String, Object>>) (new Gson()).fromJson(jsonPayload, Object.class);
            // Reached when Gson yields null, for example for the text null, or for an empty object
            // such as {}; the whole payload goes into the message.
            if (genericJsonMap == null || genericJsonMap.isEmpty()) {
                throw new RuntimeException("Could not deserialize JSON payload -> " + jsonPayload);
            }

            // Only the first key the map yields is used as the language code and any further keys
            // are ignored; for {"xx": {...}} the code is "xx".
            languageCode = genericJsonMap.keySet().iterator().next().toString();
            // This map is the input for every transformer below; the value must be a JSON object
            // or null, since any other value fails the implicit cast to Map.
            Map<String, Object> languageMap = genericJsonMap.get(languageCode);

            // transform raw JSON to object tree by passing hierarchy to language transformers
            LanguageCategoryJson        languageCategory    = categoryTransformer.transformCategoryLanguages(languageCode, languageMap);
            LanguageDocumentJson        languageDocumentJson = documentTransformer.transformDocumentLanguages(languageCode, languageMap);
            LanguageSceneJson           languageSceneJson    = sceneTransformer.transformSceneLanguages(languageCode, languageMap);
            LanguageTagJson             languageTagJson      = sentenceTransformer.transformTagLanguages(languageCode, languageMap);
            List<LanguageSentenceJson>  languageSentenceJsons = sentenceTransformer.transformSentenceLanguages(languageCode, languageMap);
            List<LanguageElementJson>   languageElementJsons  = elementTransformer.transformElementLanguages(languageCode, languageMap);
            List<LanguageVideoJson>     languageVideoJsons    = videoTransformer.transformVideoLanguages(languageCode, languageMap);
            // Files are the only branch read without the language code; extractFileLanguages adds
            // the code and the version later.
            List<FileIdJson>            languageFilesJsons    = fileTransformer.transformFiles(languageMap);

            // The tree has to exist before the extract helpers run, or each of them would skip its
            // work on a null languageJson.
            this.languageJson = LanguageJson.Companion.create(languageCode, languageCategory, languageDocumentJson, languageSceneJson,
                                                        languageTagJson, languageSentenceJsons, languageElementJsons, languageVideoJsons,
                                                        languageFilesJsons);

            // create database objects by passing language json object tree hierarchy to each transformer
            extractCategoryLanguages();
            extractDocumentLanguages();
            extractSceneLanguages();
            extractTagLanguages();
            // These three steps read the same sentence list from the tree, each producing a
            // different kind of row.
            extractSentenceLanguages();
            extractSentenceControls();
            extractSentencePermutations();
            extractElementLanguages();
            extractVideoLanguages();
            extractFileLanguages();

            // Output task duration
            long taskDuration = System.currentTimeMillis() - startTimeMs;
            // Logged only for a non-empty payload; any failure above throws before this point.
            JWLLogger.logInfo("Task duration: " + taskDuration + "[ms]");
        }
    }


    // TRANSFORM HELPERS //
    private void extractCategoryLanguages() {
        // Each extract helper appends to its list rather than replacing it, so a second run would
        // add the rows again; the factories run consumeJson only once.
        if (languageJson != null) {
            LanguageCategoryJson languageCategoryJson = languageJson.getLanguageCategory();
            List<CategoryLanguage> updatedCategoryLanguages = categoryTransformer.createCategoryLanguages(languageCategoryJson);
            categoryLanguages.addAll(updatedCategoryLanguages);
        }
    }

    private void extractDocumentLanguages() {
        if (languageJson != null) {
            LanguageDocumentJson languageDocumentJson = languageJson.getLanguageDocument();
            List<DocumentLanguage> updatedDocumentLanguages = documentTransformer.createDocumentLanguages(languageDocumentJson);
            documentLanguages.addAll(updatedDocumentLanguages);
        }
    }

    private void extractSceneLanguages() {
        if (languageJson != null) {
            LanguageSceneJson languageSceneJson = languageJson.getLanguageScene();
            List<SceneLanguage> updatedSceneLanguages = sceneTransformer.createSceneLanguages(languageSceneJson);
            sceneLanguages.addAll(updatedSceneLanguages);
        }
    }

    private void extractTagLanguages() {
        if (languageJson != null) {
            // Tags come from their own branch of the tree but are turned into rows by the sentence
            // transformer.
            LanguageTagJson languageTagJson = languageJson.getLanguageTagJson();
            List<SentenceTagLanguage> updatedTagLanguages = sentenceTransformer.createTagLanguages(languageTagJson);
            sentenceTagLanguages.addAll(updatedTagLanguages);
        }
    }

    private void extractSentenceLanguages() {
        if (languageJson != null) {
            List<LanguageSentenceJson> languageSentenceJsons = languageJson.getLanguageSentences();
            // Unlike the category, document, scene and tag helpers, the sentence, element and
            // video helpers also pass the language code taken from the tree.
            sentenceLanguages.addAll(sentenceTransformer.createSentenceLanguages(languageJson.getLanguageCode(), languageSentenceJsons));
        }
    }

    private void extractSentenceControls() {
        if (languageJson != null) {
            List<LanguageSentenceJson> languageSentenceJsons = languageJson.getLanguageSentences();
            // Controls are built from the same sentences as extractSentenceLanguages, not from a
            // separate branch of the tree.
            sentenceControls.addAll(sentenceTransformer.createSentenceControls(languageJson.getLanguageCode(), languageSentenceJsons));
        }
    }

    private void extractSentencePermutations() {
        if (languageJson != null) {
            List<LanguageSentenceJson> languageSentenceJsons = languageJson.getLanguageSentences();
            // Permutations are a third row kind taken from that same sentence list.
            sentencePermutations.addAll(sentenceTransformer.createSentencePermutations(languageJson.getLanguageCode(), languageSentenceJsons));
        }
    }

    private void extractElementLanguages() {
        if (languageJson != null) {
            List<LanguageElementJson> languageElementJsons = languageJson.getLanguageElements();
            elementLanguages.addAll(elementTransformer.createElementLanguages(languageJson.getLanguageCode(), languageElementJsons));
        }
    }

    private void extractVideoLanguages() {
        if (languageJson != null) {
            List<LanguageVideoJson> languageVideoJsons = languageJson.getLanguageVideos();
            videoLanguages.addAll(videoTransformer.createVideoLanguages(languageJson.getLanguageCode(), languageVideoJsons));
        }
    }

    private void extractFileLanguages() {
        if (languageJson != null) {
            List<FileIdJson> fileIdJsons = languageJson.getFiles();
            // A null or empty file list adds no CmsFile and is not treated as an error.
            if (fileIdJsons != null && !fileIdJsons.isEmpty()) {
                for (FileIdJson fileIdJson : fileIdJsons) {
                    // Each file id yields a list of rows, all created with the factory's
                    // versionNbr and the payload's language code.
                    cmsFiles.addAll(fileTransformer.createFiles(versionNbr, languageJson.getLanguageCode(), fileIdJson));
                }
            }
        }
    }



    /**----------------------- Accessor Methods --------------------------**/

    public LanguageJson getLanguageJson() {
        // Null when the payload was null or empty.
        return languageJson;
    }

    public List<CategoryLanguage> getCategoryLanguages() {
        // Returns the field list itself, so changes made by the caller show up here too.
        return categoryLanguages;
    }

    public List<DocumentLanguage> getDocumentLanguages() {
        return documentLanguages;
    }

    public List<SceneLanguage> getSceneLanguages() {
        return sceneLanguages;
    }

    public List<SentenceTagLanguage> getSentenceTagLanguages() {
        return sentenceTagLanguages;
    }

    public List<SentenceLanguage> getSentenceLanguages() {
        return sentenceLanguages;
    }

    public List<SentenceControl> getSentenceControls() {
        return sentenceControls;
    }

    public List<SentencePermutation> getSentencePermutations() {
        return sentencePermutations;
    }

    public List<ElementLanguage> getElementLanguages() {
        return elementLanguages;
    }

    public List<VideoLanguage> getVideoLanguages() {
        return videoLanguages;
    }

    @Override
    public List<CmsFile> getCmsFiles() {
        // Part of JsonTransformer; empty when the payload had no files.
        return cmsFiles;
    }

    @Override
    public String getLanguageCode() {
        // First top-level key of the payload, or null if the payload was null or empty.
        return languageCode;
    }

}
