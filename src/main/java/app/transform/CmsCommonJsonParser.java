/*
 * Turns the common CMS payload into the app's change-set records in two stages. First the library
 * transformer reads the JSON and diffs it against the given database. Then parse copies each
 * record set of the result into the app's own types and bundles them into one
 * CmsCommonJsonTransformation. Each collection is rebuilt as a LinkedHashSet, so the transformer's
 * order is kept and callers apply changes in that order. Scene elements go through one shared
 * helper, both inside each scene and in the flat list.
 */
package app.transform;

import android.database.sqlite.SQLiteDatabase;

import app.cache.InstallOptions;
import app.content2.AppString;
import app.content2.Category;
import app.content2.Element;
import app.content2.Language;
import app.content2.LanguageName;
import app.content2.Scene;
import app.content2.SceneElement;
import app.content2.Sentence2;
import app.content2.SentenceTag;
import app.content2.SentenceTagAssociation;
import app.content2.VideoItem;
import app.welbetor.CmsCommonAppStringTransformation;
import app.welbetor.CmsCommonCategoryTransformation;
import app.welbetor.CmsCommonDocumentTransformation;
import app.welbetor.CmsCommonElementTransformation;
import app.welbetor.CmsCommonJsonTransformation;
import app.welbetor.CmsCommonLanguageTransformation;
import app.welbetor.CmsCommonSceneTransformation;
import app.welbetor.CmsCommonSentenceTagTransformation;
import app.welbetor.CmsCommonSentenceTransformation;
import app.welbetor.CmsCommonVideoTransformation;

import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonJsonTransformer;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parses the CMS common content JSON (common.json) into the change sets CmsDatabaseSync applies.
 * The JSON is read and compared with the stored rows by the Kotlin CmsCommonJsonTransformer; its
 * records become the app's content records here, field for field, documents and CMS files as they
 * are. A null or blank payload gives empty change sets; malformed JSON throws.
 */
public final class CmsCommonJsonParser {
    /**
     * The database the transformer compares the payload against; it is handed over on every parse
     * call, not used at construction.
     */
    public final SQLiteDatabase database;
    public final InstallOptions installOptions;
    /**
     * Passed to the transformer on each parse; the records built here carry no version of their
     * own.
     */
    public final String cmsContentVersion;

    public CmsCommonJsonParser(SQLiteDatabase database, InstallOptions installOptions, String cmsContentVersion) {
        this.database = database;
        this.installOptions = installOptions;
        this.cmsContentVersion = cmsContentVersion;
    }

    public final CmsCommonJsonTransformation parse(String jsonPayload) {
        // A new transformer is created for every call, so nothing carries over between payloads;
        // its third argument is passed as null.
        org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonJsonTransformation json =
                CmsCommonJsonTransformer.Companion.createInstance(this.database, this.cmsContentVersion, null).transformJson(jsonPayload);

        // LinkedHashSet keeps the order the transformer returned; a record equal to one already
        // added is dropped, and the first one keeps its place.
        Set<Language> languages = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.Language l : json.getLanguageTransformation().getLanguages()) {
            // Every field, crudType included, is copied by position, so the insert, update or
            // delete chosen by the transformer reaches the caller unchanged; reordering the
            // constructor's parameters would silently swap values of the same type.
            languages.add(new Language(l.getLanguageCode(), l.getMepsCode(), l.getBcp47Locales(), l.getJwOrgCode(), l.isRomanized(), l.isRightToLeft(), l.getExtraLineHeight(), l.getUseIcuTokenizer(), l.getCrudType()));
        }
        Set<LanguageName> languageNames = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.LanguageName n : json.getLanguageTransformation().getLanguageNames()) {
            languageNames.add(new LanguageName(n.getPrimaryLanguageCode(), n.getTargetLanguageCode(), n.getTargetLanguageName(), n.getCrudType()));
        }
        Set<AppString> appStrings = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.AppString a : json.getAppStringTransformation().getAppStrings()) {
            appStrings.add(new AppString(a.getAppStringId(), a.getLanguageCode(), a.getTextContent(), a.getCrudType()));
        }
        Set<Category> categories = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.Category c : json.getCategoryTransformation().getCategories()) {
            categories.add(new Category(c.getCategoryOrder(), c.getCategoryId(), c.getParentId(), c.getLogoFileId(), c.getIconFileId(), c.getCrudType()));
        }
        Set<Element> elements = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.Element e : json.getElementTransformation().getElements()) {
            elements.add(new Element(e.getElementId(), e.getDocumentId(), e.getElementOrder(), e.getElementType(), e.getPictureId(), e.getWordCount(), e.getCaps(), e.getPunctuation(), e.getCrudType()));
        }
        Set<VideoItem> videos = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.Video v : json.getVideoTransformation().getVideos()) {
            videos.add(new VideoItem(v.getVideoId(), v.getVideoOrder(), v.getLogoFileId(), v.getCrudType()));
        }
        Set<Scene> scenes = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.Scene s : json.getSceneTransformation().getScenes()) {
            // Null stays null instead of becoming an empty map, so a scene that came without
            // element data stays distinguishable from one with an empty map.
            Map<String, SceneElement> sceneElementsByKey = null;
            if (s.getSceneElements() != null) {
                // LinkedHashMap keeps the source map's iteration order and its keys as given.
                sceneElementsByKey = new LinkedHashMap<>();
                for (Map.Entry<String, org.jw.jwlanguage.data.model.publication.SceneElement> entry : s.getSceneElements().entrySet()) {
                    sceneElementsByKey.put(entry.getKey(), toSceneElement(entry.getValue()));
                }
            }
            scenes.add(new Scene(s.getSceneId(), s.getSceneOrder(), s.getLogoFileId(), s.getSceneFileId(), sceneElementsByKey, s.getCrudType()));
        }
        // The scene transformation's flat list is converted separately from the per-scene maps,
        // through the same helper, so both forms carry identical fields.
        Set<SceneElement> sceneElements = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.SceneElement e : json.getSceneTransformation().getSceneElements()) {
            sceneElements.add(toSceneElement(e));
        }
        Set<Sentence2> sentences = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.Sentence s : json.getSentenceTransformation().getSentences()) {
            // The sentence tags are passed on unconverted, as the source object holds them.
            sentences.add(new Sentence2(s.getSentenceId(), s.getSentenceOrder(), s.getGettingStarted(), s.getSentenceTags(), s.getCrudType()));
        }
        Set<SentenceTagAssociation> tagAssociations = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.SentenceTagAssociation a : json.getSentenceTransformation().getSentenceTagAssociations()) {
            tagAssociations.add(new SentenceTagAssociation(a.getSentenceId(), a.getTagId(), a.getCrudType()));
        }
        Set<SentenceTag> sentenceTags = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.SentenceTag t : json.getSentenceTagTransformation().getSentenceTags()) {
            sentenceTags.add(new SentenceTag(t.getTagId(), t.getTagOrder(), t.getCrudType()));
        }

        // Argument order must match the CmsCommonJsonTransformation constructor; documents are
        // only copied into a new LinkedHashSet, and the CMS file transformation is handed over as
        // the same object.
        return new CmsCommonJsonTransformation(
                new CmsCommonLanguageTransformation(languages, languageNames),
                new CmsCommonAppStringTransformation(appStrings),
                new CmsCommonCategoryTransformation(categories),
                new CmsCommonDocumentTransformation(new LinkedHashSet<>(json.getDocumentTransformation().getDocuments())),
                new CmsCommonElementTransformation(elements),
                new CmsCommonVideoTransformation(videos),
                new CmsCommonSceneTransformation(scenes, sceneElements),
                new CmsCommonSentenceTransformation(sentences, tagAssociations),
                new CmsCommonSentenceTagTransformation(sentenceTags),
                json.getCmsFileTransformation());
    }

    /**
     * Single conversion used for both the nested and the flat scene elements, keeping them alike
     * field for field.
     */
    private static SceneElement toSceneElement(org.jw.jwlanguage.data.model.publication.SceneElement e) {
        return new SceneElement(e.getSceneElementId(), e.getSceneId(), e.getElementKey(), e.getElementId(), e.getCrudType());
    }
}
