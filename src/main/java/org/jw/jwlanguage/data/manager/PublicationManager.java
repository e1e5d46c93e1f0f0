/*
 * Declares the queries and updates that callers use for publication content: languages, app
 * strings, categories, documents, elements, sentences, scenes, videos and their CMS files. Most
 * queries take a primary and a target language code and return pair view types. Others return
 * plain model types, or maps keyed by string identifiers. Overloads that also take a FileStatus
 * narrow the same query to one status, and the void methods write file status or the selected
 * video.
 */
package org.jw.jwlanguage.data.manager;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CarouselItem;
import org.jw.jwlanguage.data.model.publication.Category;
import org.jw.jwlanguage.data.model.publication.CategoryLanguage;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentencePairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceViewItem;
import org.jw.jwlanguage.data.model.publication.Video;
import org.jw.jwlanguage.data.model.publication.VideoCard;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem;

public interface PublicationManager {

    boolean hasAvailableSentences();

    Set<String> getAllSceneIds();

    /**
     * Takes only the key, with no language code, unlike the overload below it.
     */
    String getTranslatedString(AppStringKey key);

    String getTranslatedString(String languageCode, AppStringKey key);

    /**
     * Takes the same two kinds of argument as the overload above, but with the key first and the
     * language code second, so check the order when switching between the two calls.
     */
    String getAppStringForLanguage(AppStringKey key, String languageCode);

    Language getLanguageCodeForBcp47Locale(String bcp47Locale);

    boolean hasSentencePairViewForTutorial();

    Map<String, Language> getAllLanguages();

    SentencePairView getSentencePairViewForTutorial();

    String getMepsLanguageCode(String bcp47LanguageCode);

    Map<String, Category> getAllCategories();

    /**
     * Returns one Boolean per string key, and the flag picks which of two maps is asked for.
     */
    Map<String, Boolean> getLanguageContentMap(boolean isSource);

    Map<String, String> getCategoryIdsByDocumentId();

    boolean isPictureBookDocument(String documentId);

    /**
     * Returns every pair view for one primary code as a list, while getTargetLanguage below
     * returns the single view for an explicit pair of codes.
     */
    List<LanguagePairView> getAvailableTargetLanguages(String primaryLanguageCode);

    List<String> getTargetLanguageCodesFor(String primaryLanguageCode);

    LanguagePairView getTargetLanguage(String primaryLangCode, String targetLangCode);

    String getLogoFileIdForScene(String sceneId);

    List<SentenceViewItem> getSentenceViewItems(String sentenceId);

    /**
     * Groups the control value pair views of one sentence into lists under Integer keys, so one
     * key can hold several views.
     */
    Map<Integer, List<SentenceControlValuePairView>> getSentenceControlValuePairViews(String sentenceId);

    List<SentenceTagViewItem> getSentenceTagViewItems();

    SentenceTagPairView getSentenceTagPair(String tag);

    SentencePairView getSentencePair(String sentenceId);

    /**
     * Neither this method nor the one below takes a language argument, unlike getLocaleFor, which
     * takes the Language to use.
     */
    Locale getLocaleForPrimaryLanguage();

    Locale getLocaleForTargetLanguage();

    Locale getLocaleFor(Language language);

    boolean useIcuTokenizer(String languageCode);

    Category getCategory(String category);

    List<Element> getElements(Set<String> elementIds);

    CategoryNode getCategoryTree(String primaryLangCode, String targetLangCode);

    /**
     * Takes no language codes, unlike the overload above, which takes the primary and target codes
     * explicitly.
     */
    CategoryNode getCategoryTree();

    Map<String, DocumentLanguage> getAllDocumentLanguages(String primaryLanguageCode);

    Document getDocument(String documentId);

    boolean isVideoInstalled(String videoId, String languageCode);

    DocumentPairView getRandomPictureDocument();

    DocumentPairView getRandomPhraseDocument();

    ScenePairView getRandomScene();

    CategoryPairView getCategoryByName(String name);

    /**
     * The first parameter is named slug, while getCategoryByName above looks the category up by a
     * single name with no language codes.
     */
    CategoryPairView getCategoryById(String slug, String primaryLanguageCode, String targetLanguageCode);

    DocumentLanguage getDocumentLanguage(String documentId, String bcp47LanguageCode);

    DocumentPairView getDocumentPair(String documentId, String primaryLanguageCode, String targetLanguageCode);

    Set<String> getElementIdsForDocument(String documentId);

    List<ElementPairView> getElementPairs(String documentId, String primaryLanguageCode, String targetLanguageCode);

    /**
     * Same arguments as getElementPairs, plus a FileStatus that narrows the result to that status.
     */
    List<ElementPairView> getElementPairsForDocumentWithStatus(String documentId, String primaryLanguageCode, String targetLanguageCode, FileStatus status);

    Element getElement(String elementId);

    ElementPairView getElementPair(String elementId, String primaryLanguageCode, String targetLanguageCode);

    List<ElementPairView> getElementPairsWithDocumentImageOnTop(String documentId, String primaryLanguageCode, String targetLanguageCode);

    List<ElementPairView> searchElements(String query, String primaryLanguageCode, String targetLanguageCode, boolean fromPictureDocumentsOnly);

    List<ElementPairView> getStreamedElements(String primaryLanguageCode, String targetLanguageCode);

    ElementPairView getInverseElementPair(ElementPairView elementPair);

    /**
     * The boolean here is named includeInDocument, while in the overload below it is
     * fromPictureDocumentsOnly, so the two are not interchangeable. Both overloads take an anchor,
     * a result count and a set of ids to exclude.
     */
    List<ElementPairView> getVisuallySimilarElements(String anchor, int numberOfResults, String primaryLanguageCode, boolean includeInDocument, Set<String> exclude);

    /**
     * Adds a referenceSet argument ahead of the anchor, which the overload above does not take.
     */
    List<ElementPairView> getVisuallySimilarElements(Set<String> referenceSet, String anchor, int numberOfResults, String primaryLanguageCode, boolean fromPictureDocumentsOnly, Set<String> exclude);

    /**
     * minQuality is passed as a String, not a number, and both minSize and limit are ints.
     */
    List<ElementPairView> getRandomElements(int minSize, String minQuality, Set<String> includeDocuments, boolean includeInDocument, int limit);

    List<DocumentPairView> getDocuments(String primaryLanguageCode, String targetLanguageCode, String categorySlug);

    /**
     * Same as the three-argument overload, plus a FileStatus filter.
     */
    List<DocumentPairView> getDocuments(String primaryLanguageCode, String targetLanguageCode, String categorySlug, FileStatus status);

    Map<CategoryPairView, List<DocumentPairView>> getDocumentsByCategory(int limitPerCategory);

    /**
     * Unlike getDocumentsByCategory, which takes an int limit per category, this takes no limit,
     * only a FileStatus.
     */
    Map<CategoryPairView, List<DocumentPairView>> getAllDocumentsByCategory(FileStatus status);

    List<DocumentPairView> getDocumentPairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode, FileStatus documentFileStatus);

    List<DocumentPairView> getDocumentPairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode);

    List<DocumentPairView> getPictureDocumentPairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode);

    List<DocumentPairView> getDocumentPairsForHomeScreenTrySomethingNewPictures();

    List<DocumentPairView> getDocumentPairsForHomeScreenTrySomethingNewPhrases();

    List<DocumentPairView> getLeastAccessedPictureDocuments(int minimumRequired);

    DocumentPairView getLeastAccessedDocument();

    List<DocumentPairView> getDocumentPairsForHomeScreenRecents();

    List<CarouselItem> getCarouselItemsForHomeScreen();

    String getCategoryIdForDocumentId(String documentId);

    List<WebLinkViewItem> getWebLinkViewItems();

    List<ScenePairView> getScenePairsForLanguagePair(String primaryLanguageCode, String targetLanguageCode);

    List<ScenePairView> getScenePairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode, FileStatus status);

    List<ScenePairView> getUnaccessedScenes();

    List<ScenePairView> getLeastAccessedScenes(int minimumNumber);

    ScenePairView getLeastAccessedScene();

    List<SceneElementPairView> getSceneElementPairs(String sceneId, String primaryLanguageCode, String targetLanguageCode);

    Map<String, SceneElementPairView> getSceneElementPairsByElementKey(String sceneId, String primaryLanguageCode, String targetLanguageCode);

    ScenePairView getScenePair(String sceneId, String primaryLanguageCode, String targetLanguageCode);

    Video getVideo(String videoId);

    List<VideoLanguage> getAvailableVideoLanguages(String videoId);

    List<VideoLanguage> getVideoLanguages(String videoId);

    /**
     * Spells out the fully qualified names of the imported List and Video types, so the return
     * type is the same as List<Video>.
     */
    java.util.List<org.jw.jwlanguage.data.model.publication.Video> getAllVideos();

    Map<String, VideoLanguage> getVideoLanguagesByVideoId(String videoId);

    VideoLanguage getVideoLanguage(String videoId, String languageCode);

    Map<String, ElementLanguage> getAllElementLanguages(String primaryLanguageCode);

    Map<String, String> getDocumentIdsByElementId();

    boolean documentsExist();

    boolean hasPictureDocuments();

    boolean hasPhraseDocuments();

    List<String> getBlacklistedDocuments();

    /**
     * Takes the status as a String, unlike the methods that take FileStatus, and returns sets of
     * strings under string keys. The two-argument overload further down returns a list of
     * DocumentLanguage for one language instead.
     */
    Map<String, Set<String>> getDocumentLanguagesByStatus(String status);

    boolean hasAvailableScenes();

    boolean hasAvailableScenes(String primaryLanguageCode, String targetLanguageCode);

    List<DocumentPairView> getPictureDocumentPairsForLanguagePairAndStatus(String primaryLanguageCode, String targetLanguageCode, FileStatus status);

    List<DocumentPairView> getUnaccessedPictureDocuments();

    /**
     * Takes only a primary code and returns plain Document models, not the pair views returned by
     * the other getDocuments overloads.
     */
    List<Document> getDocuments(String primaryLanguageCode);

    List<ElementPairView> getUnaccessedPictureElements();

    List<ElementPairView> getLeastAccessedPictureElements(int minimumNumber);

    boolean isBlacklistedDocument(String documentId);

    List<String> getAvailableDocumentIds(String primaryLangCode, String targetLangCode);

    boolean hasAvailableDocuments(String primaryLangCode, String targetLangCode);

    Map<String, SentencePermutationPairView> getSentencePermutationPairViews(String sentenceId, String primaryLanguageCode, String targetLanguageCode);

    List<DocumentLanguage> getDocumentLanguagesByStatus(String bcp47Language, String status);

    Set<String> getAllDocumentIds(boolean installedOnly);

    /**
     * The video index is an int passed alongside the video id and language parameter.
     */
    void updateSelectedVideo(String videoId, String languageParameter, int videoIndex);

    /**
     * maxFileSize is a long, while the size queries below return int.
     */
    VideoCard getVideoCard(VideoLanguage videoLanguage, long maxFileSize);

    void updateDocumentFileStatus(String documentId, String primaryLanguage, String secondaryLanguage, FileStatus status);

    /**
     * Single-language form of the overload above, which takes a primary and a secondary language.
     */
    void updateDocumentFileStatus(String documentId, String bcp47Language, FileStatus status);

    void updateSceneFileStatus(String sceneId, String primaryLanguage, String secondaryLanguage, FileStatus status);

    /**
     * Single-language form of the scene status update above.
     */
    void updateSceneFileStatus(String sceneId, String bcp47Language, FileStatus status);

    FileStatus getDocumentFileStatus(String documentId, String primaryLanguageCode, String targetLanguageCode);

    /**
     * Returns the status for a document in one language, while getDocumentFileStatus above takes
     * both codes of a pair.
     */
    FileStatus getDocumentLanguageStatus(String documentId, String targetLanguageCode);

    List<DocumentLanguage> getDocumentLanguages(Set<String> documentIds, String targetLanguageCode);

    FileStatus getSceneFileStatus(String sceneId, String primaryLanguageCode, String targetLanguageCode);

    /**
     * Per-language counterpart of getSceneFileStatus, which takes a language pair.
     */
    FileStatus getSceneLanguageStatus(String sceneId, String languageCode);

    Map<String, CategoryLanguage> getCategoryLanguages(String primaryLanguageCode);

    Map<String, Set<String>> getSceneLanguagesByStatus(String status);

    /**
     * Sizes here and in the file size queries below are returned as int.
     */
    int getAvailableContentSize(String primaryLanguageCode, String targetLanguageCode);

    int getInstalledContentSize(String primaryLanguageCode);

    int getExtraLineHeightFor(String primaryLanguageCode);

    Set<CmsFile> getInstalledVideoFiles(String videoId);

    Set<String> getInstalledLanguageCodes();

    int getDocumentFileSize(String primaryLanguageCode, String targetLanguageCode);

    int getTotalDocumentFileSize(DocumentPairView documentPair);

    int getAvailableDocumentFileSize(String documentId);

    /**
     * Overload of the size query above that takes a pair view instead of a document id.
     */
    int getAvailableDocumentFileSize(DocumentPairView documentPair);

    List<CmsFile> getPictureFilesForDocument(String documentId, String primaryLanguageCode, String targetLanguageCode, FileStatus fileStatus);

    List<String> getAvailableSceneIds(String primaryLanguageCode, String targetLanguageCode);

    int getTotalSceneFileSize(ScenePairView scenePair);

    /**
     * The scene size can be asked for by pair view or, in the overload below, by scene id.
     */
    int getAvailableSceneFileSize(ScenePairView scenePair);

    int getAvailableSceneFileSize(String sceneId);

    int getSceneFileSize(String sceneId, String primaryLanguageCode);

    /**
     * The boolean chooses whether picture files are included with the audio files.
     */
    List<CmsFile> getAudioFilesForDocument(String documentId, String primaryLanguageCode, String targetLanguageCode, boolean includePictures);

    Set<Integer> getAvailableAudioFileCmsFileIdsForDocument(String documentId, String targetLanguageCode);

    Set<Integer> getAvailableAudioFileCmsFileIdsForScene(String sceneId, String targetLanguageCode);

    /**
     * Unlike the document variant above, the boolean here is availableOnly rather than
     * includePictures.
     */
    List<CmsFile> getAudioFilesForScene(String sceneId, String primaryLanguageCode, String targetLanguageCode, boolean availableOnly);

    String getSceneHtmlFileName(String sceneId);

    String getLogoFileIdForDocument(String documentId);

    String getSceneFileIdForScene(String sceneId);

    Map<String, CmsFile> getVideoFiles(VideoLanguage videoLanguage);

    List<CmsFile> getAvailableVideos(String primaryLanguageCode, boolean availableOnly);

    /**
     * The boolean threeGOnly narrows the choice of video file, and getAvailableVideoSizes below
     * takes a similar network flag.
     */
    CmsFile getAvailableVideo(VideoLanguage videoLanguage, boolean threeGOnly);

    int getAvailableVideoSizes(String videoId, boolean isOnThreeGNetwork);

    Set<String> getAllPictureElementIds();

    Set<String> getAllDocumentIdsWithMissingLogos();
}
