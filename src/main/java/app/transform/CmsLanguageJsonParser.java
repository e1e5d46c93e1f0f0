/*
 * Turns one language's CMS payload into change-set records in two stages. First the library
 * transformer reads the JSON and diffs it against the given database. Then loadContent copies each
 * per-language record set into the app's types and bundles them, with the payload's language code,
 * into one CmsLanguageJsonTransformation. Every collection is rebuilt as a LinkedHashSet, keeping
 * the transformer's order for the caller. Of the sentence data, only permutations are converted;
 * sentence languages and controls are copied as they are.
 */
package app.transform;

import android.database.sqlite.SQLiteDatabase;

import app.cache.InstallOptions;
import app.content2.CategoryLanguage;
import app.content2.ElementLanguage;
import app.content2.SceneLanguage;
import app.content2.SentencePermutation;
import app.content2.SentenceTagLanguage;
import app.content2.VideoLanguage;

import cms.language.transform.CmsLanguageCategoryTransformation;
import cms.language.transform.CmsLanguageDocumentTransformation;
import cms.language.transform.CmsLanguageElementTransformation;
import cms.language.transform.CmsLanguageJsonTransformation;
import cms.language.transform.CmsLanguageSceneTransformation;
import cms.language.transform.CmsLanguageSentenceTagTransformation;
import cms.language.transform.CmsLanguageSentenceTransformation;
import cms.language.transform.CmsLanguageVideoTransformation;

import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageJsonTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Parses one language's CMS content JSON into the change sets DatabaseWriteTask applies (the
 * loadContent role of the R8-merged ResourceWrapper). The JSON is read and compared with the stored
 * rows by the Kotlin CmsLanguageJsonTransformer; its records become the app's content records here,
 * field for field; document languages, sentence languages and controls, and CMS files pass as they
 * are. A null or blank payload gives empty change sets with an empty language code.
 */
public final class CmsLanguageJsonParser {
    public final SQLiteDatabase database;
    public final InstallOptions installOptions;
    /**
     * Held as given; CmsContentApplier constructs the parser with false.
     */
    public final boolean logChanges;
    public final String cmsContentVersion;

    public CmsLanguageJsonParser(SQLiteDatabase database, InstallOptions installOptions, boolean logChanges, String cmsContentVersion) {
        this.database = database;
        this.installOptions = installOptions;
        this.logChanges = logChanges;
        this.cmsContentVersion = cmsContentVersion;
    }

    public final CmsLanguageJsonTransformation loadContent(String jsonPayload) {
        // A fresh transformer per call, built with this parser's database and content version, so
        // successive payloads share no transformer state.
        org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageJsonTransformation json =
                CmsLanguageJsonTransformer.Companion.createInstance(this.database, this.cmsContentVersion, null).transformJson(jsonPayload);

        // Insertion order follows the transformer's output, and a record equal to one already
        // added is kept once, at its first position.
        Set<CategoryLanguage> categoryLanguages = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.CategoryLanguage c : json.getCategoryTransformation().getCategoryLanguages()) {
            categoryLanguages.add(new CategoryLanguage(c.getCategoryId(), c.getLanguageCode(), c.getCategoryName(), c.getCrudType()));
        }
        Set<ElementLanguage> elementLanguages = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.ElementLanguage e : json.getElementTransformation().getElementLanguages()) {
            // All nine values, crudType last, go by position; several are strings, so a mismatch
            // with the constructor's order would still compile and silently swap text.
            elementLanguages.add(new ElementLanguage(e.getElementId(), e.getLanguageCode(), e.getTextContent(), e.getSecondaryTextContent(), e.getRomanizedTextContent(), e.getAudioFileId(), e.getAuxiliaryTextContent(), e.getRomanizedAuxiliaryTextContent(), e.getCrudType()));
        }
        Set<VideoLanguage> videoLanguages = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.VideoLanguage v : json.getVideoTransformation().getVideoLanguages()) {
            // The app constructor takes the selected CMS file id first; the other values follow
            // its parameter order.
            videoLanguages.add(new VideoLanguage(v.getSelectedCmsFileId(), v.getVideoId(), v.getLanguageCode(), v.getCaption(), v.getVideoFileId(), v.getCrudType()));
        }
        Set<SceneLanguage> sceneLanguages = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.SceneLanguage s : json.getSceneTransformation().getSceneLanguages()) {
            sceneLanguages.add(new SceneLanguage(s.getSceneId(), s.getLanguageCode(), s.getSceneName(), s.getFileStatus(), s.getFileSize(), s.getCrudType()));
        }
        Set<SentenceTagLanguage> sentenceTagLanguages = new LinkedHashSet<>();
        for (org.jw.jwlanguage.data.model.publication.SentenceTagLanguage t : json.getSentenceTagTransformation().getSentenceTagLanguages()) {
            sentenceTagLanguages.add(new SentenceTagLanguage(t.getTagId(), t.getLanguageCode(), t.getTagName(), t.getCrudType()));
        }
        // Held in a local because four of its parts are read: the permutations here, and its
        // language code, sentence languages and controls below.
        org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageSentenceTransformation sentences = json.getSentenceTransformation();
        Set<SentencePermutation> permutations = new LinkedHashSet<>();
        // Only the permutations to insert are read from the sentence transformation, each
        // converted with its crudType.
        for (org.jw.jwlanguage.data.model.publication.SentencePermutation p : sentences.getSentencePermutationsToInsert()) {
            permutations.add(new SentencePermutation(p.getSentenceId(), p.getLanguageCode(), p.getCoordinates(), p.getPermutation(), p.getCrudType()));
        }

        // Both the payload's language code and the sentence transformation's own code are passed
        // on, each as the transformer gave it. Sentence languages, controls and document languages
        // are copied into new LinkedHashSets without conversion, and the CMS file transformation
        // is passed on as the same object.
        return new CmsLanguageJsonTransformation(json.getLanguageCode(),
                new CmsLanguageCategoryTransformation(categoryLanguages),
                new CmsLanguageDocumentTransformation(new LinkedHashSet<>(json.getDocumentTransformation().getDocumentLanguages())),
                new CmsLanguageElementTransformation(elementLanguages),
                new CmsLanguageVideoTransformation(videoLanguages),
                new CmsLanguageSceneTransformation(sceneLanguages),
                new CmsLanguageSentenceTransformation(sentences.getLanguageCode(), new LinkedHashSet<>(sentences.getSentenceLanguages()),
                        new LinkedHashSet<>(sentences.getSentenceControlsToInsert()), permutations),
                new CmsLanguageSentenceTagTransformation(sentenceTagLanguages),
                json.getCmsFileTransformation());
    }
}
