/*
 * Uninstalls one item chosen by the ordinal of the key's content type: ordinals 1 and 4 take the
 * document path, 6 the scene path, 7 the video path, and any other ordinal returns a Failure. The
 * document and scene paths share one shape. They load the elements for lang, story and documentId,
 * collect the text order ids whose files no longer need to stay, look up the matching CMS files
 * and pass them to CmsFileCleanup. The video path deletes one file's local copy and resets its
 * status. Every path times its work, logs through Timber and returns Success(true) or a Failure
 * that wraps the exception.
 */
package app.cms.install;

import uninstall.UninstallState;

import app.content2.ElementTypeLookup;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;

import org.jw.jwlanguage.data.model.ContentKey;

import app.content3.ArchiveFileStore;
import app.content3.ContentManager;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.ContentRepository4;
import app.content3.ContentRepository2;
import app.content3.MediaRepository;
import app.content3.ElementRepository2;
import app.content3.ElementStore;
import app.content3.ElementRepository;
import app.content3.ElementRepositoryProvider;
import app.content3.VideoContentDao;

import app.bridge.CmsFileCleanup;


import app.result.Failure;
import app.result.Success;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Uninstalls the content described by the state's key, depending on its content type.
 */
public final class UninstallContentJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Carries the content key and the lazily resolved repositories. create passes the same state
     * into each new instance.
     */
    public final UninstallState state;

    public UninstallContentJob(UninstallState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    // Invokes the suspending block within the given scope
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UninstallContentJob) create(
                (kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Creates a new instance bound to the given continuation
    @Override
    public final kotlin.coroutines.Continuation create(Object unused, kotlin.coroutines.Continuation continuation) {
        return new UninstallContentJob(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        UninstallState key = this.state;
        // Used only by the video path, whose finally block marks the key available through it.
        Object manager = key.contentManagerLazy;
        ContentKey contentKey = key.key;
        // Dispatch goes by enum ordinal, so reordering the content-type constants changes which
        // branch runs.
        int typeId = contentKey.getContentType().ordinal();
        // Empty fallback for elements that have no entry in the grouped-language map. It is shared
        // across iterations and only read.
        Set downloadedMedia = kotlin.collections.SetsKt.emptySet();

        if (typeId == 1 || typeId == 4) {
            boolean isDocument = contentKey.isDocumentAvailable();
            String documentId = contentKey.getTargetLanguageCode();
            String story = contentKey.getPrimaryLanguageCode();
            String lang = contentKey.getContentId();
            // The guard returns before the try, so the finalizer in the finally block does not run
            // for a mismatched key.
            if (!isDocument) {
                String message = "Coding mistake: uninstallDocument() was invoked for contentType=" + contentKey.getContentType();
                Exception error = new Exception(message);
                return new Failure(error);
            }

            // The variable names hold, in order, documentId as the target language code, story as
            // the primary language code and lang as the content id.
            UninstallState state = key;

            try {
                // A start timestamp in nanoseconds, despite its name; it is read again only to
                // compute the logged duration.
                long callbackInvocationCount = System.nanoTime();
                ArrayList elementEntries = ((ElementRepository2) (ElementStore) ((kotlin.Lazy) state.documentElementsLazy).getValue()).getElementPairList(lang, story, documentId);
                // With no elements there is nothing to clean, but returning here still runs the
                // finally block and its finalizer.
                if (elementEntries.isEmpty()) {
                    return new Success(true);
                }
                MediaRepository contentSource = (MediaRepository) ((kotlin.Lazy) state.documentContentLazy).getValue();
                Map installedContent = ((ContentRepository2) contentSource).getInstalledDocumentMap();
                // The grouping is copied into a map keyed by element id, whose values are later
                // checked for the story and documentId codes.
                Map populateBrowser = kotlin.collections.MapsKt.toMap(
                        ((ElementRepository) ((ElementRepositoryProvider) ((kotlin.Lazy) state.elementRepoLazy).getValue())).groupByLanguage());
                // A missing language counts as zero installed entries. With 2 entries fewInstalled
                // is true; with 3 or more it is false.
                Set languageContent = (Set) installedContent.get(lang);
                // Fewer than three installed entries for this language
                boolean fewInstalled = (languageContent != null ? languageContent.size() : 0) < 3;

                // Collects text order ids to clean up. Insertion order is kept, and an id shared
                // by several elements is added once.
                LinkedHashSet linkedHashSet = new LinkedHashSet();

                // Keep only elements with a non-blank id
                ArrayList mediaElements = new ArrayList();
                Iterator iterator = elementEntries.iterator();
                while (iterator.hasNext()) {
                    LessonElement element = (LessonElement) iterator.next();
                    String elementId = element.elementId;
                    if (elementId != null && !kotlin.text.StringsKt.isBlank(elementId)) {
                        mediaElements.add(element);
                    }
                }
                // Second pass over the elements that survived the filter above.
                iterator = mediaElements.iterator();
                while (iterator.hasNext()) {
                    LessonElement element1 = (LessonElement) iterator.next();
                    String downloadedIds = element1.elementId;
                    // Cannot fail here, because the filter already dropped null and blank ids.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(downloadedIds);
                    Set downloadedLanguages = (Set) populateBrowser.get(downloadedIds);
                    Set nonNullDownloaded = downloadedLanguages != null
                            ? kotlin.collections.CollectionsKt.toSet((Iterable) downloadedLanguages)
                            : downloadedMedia;

                    // The primary-side order is added only while fewInstalled holds, the audio
                    // file is not AVAILABLE and the element is not listed under story. For
                    // example, with languages {"a"} and story "b", textOrder is added.
                    if (fewInstalled) {
                        if (ElementTypeLookup.fromValue(element1.audioFileId) != FileStatus.AVAILABLE
                                && !nonNullDownloaded.contains(story)) {
                            linkedHashSet.add(element1.textOrder);
                        }
                    }

                    // The target-side check runs whatever fewInstalled is: targetTextOrder is
                    // added when the video file is not AVAILABLE and documentId is absent from the
                    // element's languages.
                    if (ElementTypeLookup.fromValue(element1.videoFileId) != FileStatus.AVAILABLE
                            && !nonNullDownloaded.contains(documentId)) {
                        linkedHashSet.add(element1.targetTextOrder);
                    }
                }

                // The archive store is resolved and queried only when at least one order id was
                // collected.
                if (!linkedHashSet.isEmpty()) {
                    ArchiveFileStore contentDao = (ArchiveFileStore) ((kotlin.Lazy) state.archiveStoreLazy).getValue();
                    ArrayList installState = new ArrayList(linkedHashSet);
                    ArrayList elementIds = ((ContentRepository4) contentDao).findItemsByCmsIds(installState);
                    CmsFileCleanup task = new CmsFileCleanup(elementIds);
                    task.markReadyAvailable();
                }

                // Converts nanoseconds to milliseconds; the int cast truncates, so 2,500,000 ns is
                // logged as 2.
                double callbackDurationMillis = (System.nanoTime() - callbackInvocationCount) / 1000000.0;
                timber.log.Timber.Forest.i("Took " + (int) callbackDurationMillis + "[ms] to uninstall document");
                return new Success(true);
            } catch (Exception error) {
                // Any Exception is logged and returned as a Failure, not rethrown.
                timber.log.Timber.Forest.e(error);
                return new Failure(error);
            } finally {
                // Runs UninstallFinalizer on the current thread after success, early success or
                // failure. If interrupted, it restores the thread's interrupt flag instead of
                // propagating.
                try { kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new UninstallFinalizer(state, null)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
        } else if (typeId == 6) {
            boolean isScene = contentKey.isSceneAvailable();
            String documentId = contentKey.getTargetLanguageCode();
            String story = contentKey.getPrimaryLanguageCode();
            String lang = contentKey.getContentId();
            if (!isScene) {
                String message = "Coding mistake: uninstallScene() was invoked for contentType=" + contentKey.getContentType();
                Exception error = new Exception(message);
                return new Failure(error);
            }

            UninstallState state = key;
            // Assigned only in the catch block; the returns inside the try leave directly, with
            // the finally block still running first.
            Object result2;
            try {
                long callbackInvocationCount = System.nanoTime();
                List audioElementEntries = ((ContentRepository3) state.getContentRepository()).getLessonElements(lang, story, documentId);
                if (audioElementEntries.isEmpty()) {
                    return new Success(true);
                } else {
                    ContentRepository contentTypeById = state.getContentRepository();
                    Map installedContent = ((ContentRepository3) contentTypeById).getInstalledContent();
                    Map populateBrowser = kotlin.collections.MapsKt.toMap(
                            ((ElementRepository) ((ElementRepositoryProvider) ((kotlin.Lazy) state.elementRepoLazy).getValue())).groupByLanguage());
                    // Same threshold as the document path: fewer than 3 installed entries for lang
                    // sets fewInstalled.
                    Set languageContent = (Set) installedContent.get(lang);
                    // Fewer than three installed entries for this language
                    boolean fewInstalled = (languageContent != null ? languageContent.size() : 0) < 3;

                    LinkedHashSet linkedHashSet = new LinkedHashSet();

                    // Keep only elements with a non-blank id
                    ArrayList mediaElements12 = new ArrayList();
                    Iterator mediaIterator = audioElementEntries.iterator();
                    while (mediaIterator.hasNext()) {
                        Object audioKey = mediaIterator.next();
                        LessonElement element = (LessonElement) audioKey;
                        if (element.elementId != null && !kotlin.text.StringsKt.isBlank(element.elementId)) {
                            LessonElement e = (LessonElement) audioKey;
                            if (e != null) {
                                mediaElements12.add(e);
                            }
                        }
                    }
                    mediaIterator = mediaElements12.iterator();
                    while (mediaIterator.hasNext()) {
                        LessonElement element1 = (LessonElement) mediaIterator.next();
                        String downloadedIds = element1.elementId;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(downloadedIds);
                        Set downloadedLanguages = (Set) populateBrowser.get(downloadedIds);
                        Set nonNullDownloaded = downloadedLanguages != null
                                ? kotlin.collections.CollectionsKt.toSet((Iterable) downloadedLanguages)
                                : downloadedMedia;

                        // Same rule as the document path: primary-side orders count only while
                        // fewInstalled holds.
                        if (fewInstalled) {
                            if (ElementTypeLookup.fromValue(element1.audioFileId) != FileStatus.AVAILABLE
                                    && !nonNullDownloaded.contains(story)) {
                                linkedHashSet.add(element1.textOrder);
                            }
                        }

                        if (ElementTypeLookup.fromValue(element1.videoFileId) != FileStatus.AVAILABLE
                                && !nonNullDownloaded.contains(documentId)) {
                            linkedHashSet.add(element1.targetTextOrder);
                        }
                    }

                    // Cleanup is skipped entirely when no order id was collected.
                    if (!linkedHashSet.isEmpty()) {
                        ArchiveFileStore contentDao = (ArchiveFileStore) ((kotlin.Lazy) state.archiveStoreLazy).getValue();
                        ArrayList installState = new ArrayList(linkedHashSet);
                        ArrayList elementIds = ((ContentRepository4) contentDao).findItemsByCmsIds(installState);
                        CmsFileCleanup task = new CmsFileCleanup(elementIds);
                        task.markReadyAvailable();
                    }

                    double callbackDurationMillis = (System.nanoTime() - callbackInvocationCount) / 1000000.0;
                    timber.log.Timber.Forest.i("Took " + (int) callbackDurationMillis + "[ms] to uninstall scene");
                    return new Success(true);
                }
            } catch (Exception error) {
                timber.log.Timber.Forest.e(error);
                result2 = new Failure(error);
            } finally {
                ((ContentRepository3) state.getContentRepository()).markAvailable(contentKey);
            }
            // Reached only after an exception, carrying the Failure built in the catch block.
            return result2;
        } else if (typeId == 7) {
            if (!contentKey.isVideoAvailable()) {
                String message = "Coding mistake: uninstallVideo() was invoked for contentType=" + contentKey.getContentType();
                Exception error = new Exception(message);
                return new Failure(error);
            }

            UninstallState state = key;

            // Whatever this block returns or throws, its finally block marks the key available
            // through the manager's lazy value.
            try {
                long callbackInvocationCount = System.nanoTime();

                ArchiveFileStore archiveStore = (ArchiveFileStore) ((kotlin.Lazy) state.archiveStoreLazy).getValue();
                Integer videoId = contentKey.getVideoCmsFileId();
                FileInfo versionInfo = ((ContentRepository4) archiveStore).findItemById(videoId);
                // When no file matches the id, deletion and the status update are skipped, and the
                // result is still Success(true).
                if (versionInfo != null) {
                    versionInfo.isOnDisk();
                    versionInfo.deleteLocalFile();

                    ArchiveFileStore contentDao = (ArchiveFileStore) ((kotlin.Lazy) state.archiveStoreLazy).getValue();
                    Integer cmsFileId = versionInfo.cmsFileId;
                    // Once the local copy is deleted, the file's status is set to AVAILABLE, keyed
                    // by the file's own cmsFileId.
                    FileStatus status = FileStatus.AVAILABLE;
                    ((ContentRepository4) contentDao).updateStatusById(cmsFileId, status);
                }

                double callbackDurationMillis = (System.nanoTime() - callbackInvocationCount) / 1000000.0;
                timber.log.Timber.Forest.i("Took " + (int) callbackDurationMillis + "[ms] to uninstall video");
                return new Success(true);
            } catch (Exception error) {
                timber.log.Timber.Forest.e(error);
                return new Failure(error);
            } finally {
                ((ContentManager) (VideoContentDao) ((kotlin.Lazy) manager).getValue()).markAvailable(contentKey);
            }
        } else {
            // Any ordinal other than 1, 4, 6 or 7 ends here without touching storage.
            String message4 = "Coding mistake: missing code for contentType=" + contentKey.getContentType();
            Exception error = new Exception(message4);
            return new Failure(error);
        }
    }
}
