/*
 * Turns one JSON payload into publication model objects, in either first-install or content-update
 * mode. A static factory builds the instance; the constructor picks the install or content-update
 * flavour of each per-entity transformer over the same database. consumeJson then runs two phases:
 * it parses the payload into a generic map and lets each transformer pull its JSON records out
 * into a CommonJson, then the extract methods turn those records into model objects stored in the
 * instance's collections. Callers read the results through the getters once the factory returns.
 * An empty payload leaves every collection empty and getCommonJson null.
 */
package org.jw.jwlanguage.data.json.publication.transformer;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.json.publication.model.FileIdJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonAppStringJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonCategoryJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonDocumentJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonElementJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonLanguageJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonSceneJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonSentenceJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonTagJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonVideoJson;
import org.jw.jwlanguage.data.json.publication.transformer.entity.AppStringTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.CategoryTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.DocumentTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.ElementTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.FileTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.LanguageTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.SceneTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.SentenceTransformer;
import org.jw.jwlanguage.data.json.publication.transformer.entity.VideoTransformer;
import org.jw.jwlanguage.data.model.publication.AppString;
import org.jw.jwlanguage.data.model.publication.Category;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.data.model.publication.LanguageName;
import org.jw.jwlanguage.data.model.publication.Scene;
import org.jw.jwlanguage.data.model.publication.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceTag;
import org.jw.jwlanguage.data.model.publication.Video;
import org.jw.jwlanguage.util.JWLLogger;

public class CommonJsonTransformer implements JsonTransformer {

    /**
     * Holds the first-phase records for every entity; it stays null when the payload was empty,
     * and each extract method returns early in that case.
     */
    private CommonJson commonJson;

    /**
     * With no comparator, this TreeMap needs Language to be Comparable, and iteration follows that
     * ordering. A language that compares equal to an earlier one replaces that entry's names.
     */
    private Map<Language, List<LanguageName>> languages = new TreeMap<>();

    /**
     * Flattened across records, because one app-string JSON record can yield several AppString
     * objects.
     */
    private List<AppString> appStrings = new ArrayList<>();

    /**
     * Each list is filled in payload order by its extract method, and the getters return these
     * same instances rather than copies.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Document> documents = new ArrayList<>();
    private List<Scene> scenes = new ArrayList<>();
    private List<Sentence> sentences = new ArrayList<>();
    private List<SentenceTag> sentenceTags = new ArrayList<>();
    private List<Element> elements = new ArrayList<>();
    private List<Video> videos = new ArrayList<>();
    private List<CmsFile> cmsFiles = new ArrayList<>();

    /**
     * Set once in the constructor and only used there, to choose which factory of each entity
     * transformer to call.
     */
    private boolean contentUpdates = false;

    /**
     * Read by extractFiles when building CmsFile objects, so the factories assign it before
     * calling consumeJson.
     */
    private String versionNbr;

    /**
     * All transformers share the constructor's database and mode; sentenceTransformer handles both
     * sentences and sentence tags.
     */
    private LanguageTransformer languageTransformer;
    private AppStringTransformer appStringTransformer;
    private CategoryTransformer categoryTransformer;
    private DocumentTransformer documentTransformer;
    private SceneTransformer sceneTransformer;
    private SentenceTransformer sentenceTransformer;
    private ElementTransformer elementTransformer;
    private VideoTransformer videoTransformer;
    private FileTransformer fileTransformer;

    /**
     * Builds an install-mode instance and processes the payload at once. versionNbr is set before
     * consumeJson because extractFiles reads it. Any exception from parsing or from a transformer
     * propagates, and no instance is returned.
     */
    public static CommonJsonTransformer createForInstall(SQLiteDatabase database, String versionNbr, String jsonPayload) throws Exception {
        CommonJsonTransformer jsonTransformer = new CommonJsonTransformer(database, false);
        jsonTransformer.versionNbr = versionNbr;
        jsonTransformer.consumeJson(jsonPayload);
        return jsonTransformer;
    }

    /**
     * Runs the same sequence as createForInstall; the only difference is the mode flag passed to
     * the constructor.
     */
    public static CommonJsonTransformer createForContentUpdates(SQLiteDatabase database, String versionNbr, String jsonPayload) throws Exception {
        CommonJsonTransformer jsonTransformer = new CommonJsonTransformer(database, true);
        jsonTransformer.versionNbr = versionNbr;
        jsonTransformer.consumeJson(jsonPayload);
        return jsonTransformer;
    }

    /**
     * Private, so instances only come from the factories, which guarantees consumeJson has run
     * before any getter is used. Each ternary calls the factory that matches the mode.
     */
    private CommonJsonTransformer(SQLiteDatabase database, boolean contentUpdates) {
        this.contentUpdates = contentUpdates;

        this.languageTransformer = this.contentUpdates ? LanguageTransformer.createForContentUpdates(database) : LanguageTransformer.createForInstall(database);
        this.appStringTransformer = this.contentUpdates ? AppStringTransformer.createForContentUpdates(database) : AppStringTransformer.createForInstall(database);
        this.categoryTransformer = this.contentUpdates ? CategoryTransformer.createForContentUpdates(database) : CategoryTransformer.createForInstall(database);
        this.documentTransformer = this.contentUpdates ? DocumentTransformer.createForContentUpdates(database) : DocumentTransformer.createForInstall(database);
        this.sceneTransformer = this.contentUpdates ? SceneTransformer.createForContentUpdates(database) : SceneTransformer.createForInstall(database);
        this.sentenceTransformer = this.contentUpdates ? SentenceTransformer.createForContentUpdates(database) : SentenceTransformer.createForInstall(database);
        this.elementTransformer = this.contentUpdates ? ElementTransformer.createForContentUpdates(database) : ElementTransformer.createForInstall(database);
        this.videoTransformer = this.contentUpdates ? VideoTransformer.createForContentUpdates(database) : VideoTransformer.createForInstall(database);
        this.fileTransformer = this.contentUpdates ? FileTransformer.createForContentUpdates(database) : FileTransformer.createForInstall(database);
    }

    /**
     * A null or empty payload is skipped entirely: nothing is parsed, every collection stays empty
     * and no duration is logged.
     */
    private void consumeJson(String jsonPayload) throws Exception {

        long startTime = System.currentTimeMillis();

        if (!StringUtils.isEmpty(jsonPayload)) {

            // Parsing into Object makes Gson build generic maps, lists, strings, doubles and
            // booleans. The cast assumes the top level is a JSON object, so a top-level JSON array
            // fails here with a ClassCastException.
            Map genericJsonMap = (Map) new Gson().fromJson(jsonPayload, Object.class);

            // Both the literal payload "null" and an empty object "{}" land here, and the message
            // embeds the whole payload.
            if (genericJsonMap == null || genericJsonMap.isEmpty()) {
                throw new RuntimeException("Could not deserialize JSON payload -> " + jsonPayload);
            }

            // First phase: each transformer reads its own section of the same map and returns JSON
            // record objects, not model objects yet.
            List<CommonLanguageJson> languages = languageTransformer.transformCommonLanguages(genericJsonMap);
            List<CommonAppStringJson> appStrings = appStringTransformer.transformCommonAppStrings(genericJsonMap);
            List<CommonCategoryJson> categories = categoryTransformer.transformCategories(genericJsonMap);
            List<CommonDocumentJson> documents = documentTransformer.transformDocuments(genericJsonMap);
            List<CommonSceneJson> scenes = sceneTransformer.transformScenes(genericJsonMap);
            List<CommonSentenceJson> sentences = sentenceTransformer.transformSentences(genericJsonMap);
            // Tags come from the sentence transformer, read from the same map as the sentences.
            List<CommonTagJson> tags = sentenceTransformer.transformTags(genericJsonMap);
            List<CommonElementJson> elements = elementTransformer.transformElements(genericJsonMap);
            List<CommonVideoJson> videos = videoTransformer.transformVideos(genericJsonMap);
            List<FileIdJson> files = fileTransformer.transformFiles(genericJsonMap);

            // Companion is the Kotlin companion object as seen from Java. This field must be
            // assigned before the extract calls, because each of them reads its records back
            // through commonJson.
            this.commonJson = CommonJson.Companion.create(languages, appStrings, categories, documents, scenes,
                    sentences, tags, elements, videos, files);

            // Second phase: each step reads one list from commonJson, converts every record with
            // the matching transformer, and appends the result to its own collection.
            extractLanguages();
            extractAppStrings();
            extractCategories();
            extractDocuments();
            extractScenes();
            extractSentences();
            extractTags();
            extractElements();
            extractVideos();
            extractFiles();

            // The duration covers both phases, measured from the startTime taken on entry.
            JWLLogger.logInfo("Task duration: " + (System.currentTimeMillis() - startTime) + "[ms]");
        }
    }

    /**
     * Each language record gives one Language key plus its list of LanguageName objects.
     */
    private void extractLanguages() {
        if (this.commonJson == null) {
            return;
        }
        List<CommonLanguageJson> languageJsons = this.commonJson.getLanguages();

        if (languageJsons != null && !languageJsons.isEmpty()) {
            for (CommonLanguageJson languageJson : languageJsons) {
                Language language = this.languageTransformer.createLanguage(languageJson);
                List<LanguageName> languageNames = this.languageTransformer.createLanguageNames(languageJson);
                this.languages.put(language, languageNames);
            }
        }
    }

    private void extractAppStrings() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonAppStringJson> appStringJsons = this.commonJson.getAppStrings();

        // A null or empty list adds nothing, and addAll flattens the several AppStrings each
        // record can produce.
        if (appStringJsons != null && !appStringJsons.isEmpty()) {
            for (CommonAppStringJson appStringJson : appStringJsons) {
                this.appStrings.addAll(this.appStringTransformer.createAppStrings(appStringJson));
            }
        }
    }

    private void extractCategories() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonCategoryJson> categoryJsons = this.commonJson.getCategories();

        // Null or empty input leaves the categories list unchanged; otherwise one Category is
        // added per record, in order.
        if (categoryJsons == null || categoryJsons.isEmpty()) {
            return;
        }

        for (CommonCategoryJson categoryJson : categoryJsons) {
            Category category = this.categoryTransformer.createCategory(categoryJson);
            this.categories.add(category);
        }
    }

    private void extractDocuments() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonDocumentJson> documentJsons = this.commonJson.getDocuments();

        if (documentJsons == null || documentJsons.isEmpty()) {
            return;
        }

        // One Document per record, appended in payload order.
        for (CommonDocumentJson documentJson : documentJsons) {

            Document document = this.documentTransformer.createDocument(documentJson);
            this.documents.add(document);
        }
    }

    private void extractScenes() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonSceneJson> sceneJsons = this.commonJson.getScenes();

        if (sceneJsons == null || sceneJsons.isEmpty()) {
            return;
        }

        // Whatever createScene returns is appended, so scenes has one entry per record.
        for (CommonSceneJson sceneJson : sceneJsons) {
            Scene scene = this.sceneTransformer.createScene(sceneJson);
            this.scenes.add(scene);
        }
    }

    private void extractSentences() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonSentenceJson> sentenceJsons = this.commonJson.getSentences();

        if (sentenceJsons == null || sentenceJsons.isEmpty()) {
            return;
        }

        // One Sentence per record, in payload order.
        for (CommonSentenceJson sentenceJson : sentenceJsons) {
            Sentence sentence = this.sentenceTransformer.createSentence(sentenceJson);
            this.sentences.add(sentence);
        }
    }

    private void extractTags() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonTagJson> tagJsons = this.commonJson.getTags();

        if (tagJsons == null || tagJsons.isEmpty()) {
            return;
        }

        // createTag turns each tag record into one SentenceTag.
        for (CommonTagJson tagJson : tagJsons) {
            SentenceTag sentenceTag = this.sentenceTransformer.createTag(tagJson);
            this.sentenceTags.add(sentenceTag);
        }
    }

    private void extractElements() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonElementJson> elementJsons = this.commonJson.getElements();

        if (elementJsons == null || elementJsons.isEmpty()) {
            return;
        }

        for (CommonElementJson elementJson : elementJsons) {
            Element element = this.elementTransformer.createElement(elementJson);
            // Unlike the other extract methods, a null result is dropped here, so elements can end
            // up shorter than the record list.
            if (element != null) {
                this.elements.add(element);
            }
        }
    }

    private void extractVideos() {
        if (this.commonJson == null) {
            return;
        }

        List<CommonVideoJson> videoJsons = this.commonJson.getVideos();

        if (videoJsons == null || videoJsons.isEmpty()) {
            return;
        }

        // One Video per record, appended unchecked like the other entity lists.
        for (CommonVideoJson videoJson : videoJsons) {
            Video video = this.videoTransformer.createVideo(videoJson);
            this.videos.add(video);
        }
    }

    private void extractFiles() {
        if (this.commonJson == null) {
            return;
        }

        List<FileIdJson> fileIdJsons = this.commonJson.getFiles();

        if (fileIdJsons == null || fileIdJsons.isEmpty()) {
            return;
        }

        for (FileIdJson fileIdJson : fileIdJsons) {
            // Each FileIdJson can expand to several CmsFile objects. The version number set by the
            // factory is passed in, and the second argument is always null here.
            this.cmsFiles.addAll(this.fileTransformer.createFiles(this.versionNbr, null, fileIdJson));
        }
    }

    /**
     * Null when the payload was empty; otherwise it holds the first-phase records the model
     * objects were built from.
     */
    public CommonJson getCommonJson() {
        return commonJson;
    }

    /**
     * Returns the live map, so changes made by a caller are seen by later calls.
     */
    public Map<Language, List<LanguageName>> getLanguages() {
        return this.languages;
    }

    public List<AppString> getAppStrings() {
        return appStrings;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    public List<Sentence> getSentences() {
        return sentences;
    }

    public List<SentenceTag> getSentenceTags() {
        return sentenceTags;
    }

    public List<Element> getElements() {
        return elements;
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * Satisfies JsonTransformer with the files gathered by extractFiles.
     */
    @Override
    public List<CmsFile> getCmsFiles() {
        return cmsFiles;
    }

    /**
     * Always returns null for this transformer, so callers that use it through JsonTransformer
     * must handle a null code.
     */
    @Override
    public String getLanguageCode() {
        return null;
    }

}
