/*
 * Relays installation events for scenes, documents and individual files to registered listeners,
 * and keeps the latest progress for each. Scene and document events go to two audiences: listeners
 * registered under one id, kept in per-id delegates, and listeners registered for every id. Each
 * audience gets its own task on a cached thread pool. File events arrive through the
 * CmsFileListener methods this class implements and are forwarded to registered CmsFileListeners.
 * When progress listeners exist, file events are also turned into CmsFileProgress objects built
 * from the static percentage maps, so all listeners are called from pool threads and tasks may run
 * concurrently in any order.
 */
package org.jw.jwlanguage.listener.progress;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.ListenerDelegate;
import org.jw.jwlanguage.listener.SceneInstallationListener;

/*
 * Notifies registered listeners when scene, document or file installation state changes.
 */
public class ProgressMonitor implements CmsFileListener {
    // Singleton instance
    public static ProgressMonitor getInstance() { return SingletonHolder.INSTANCE; }
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance, on
     * the first call to getInstance. Class initialization runs once even when several threads call
     * getInstance at the same time, so no explicit locking is needed.
     */
    private static class SingletonHolder {
        public static final ProgressMonitor INSTANCE = new ProgressMonitor();
    }
    /**
     * Private, so the holder's instance is the only one. The background handler is assigned in a
     * task posted to the main looper, so it stays null until the main thread runs that task. This
     * holds even when getInstance is first called on the main thread, because a posted task runs
     * only after the current message finishes.
     */
    private ProgressMonitor() {
        // The background task handler is created on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The monitor passes itself to CmsFileListenerHandler.create, and the result is stored in
        // backgroundTaskHandler once the main thread gets to this task.
        mainHandler.post(() -> backgroundTaskHandler = CmsFileListenerHandler.create(ProgressMonitor.this));

        // Three separate cached pools keep scene, document and file notifications apart. A cached
        // pool starts a new thread whenever no idle one is free, so a slow listener does not hold
        // back other tasks, but tasks submitted one after another may also run at the same time
        // and finish out of order.
        sceneThreadPool = Executors.newCachedThreadPool();
        documentThreadPool = Executors.newCachedThreadPool();
        fileThreadPool = Executors.newCachedThreadPool();
    }
    /**
     * Null until the task posted in the constructor runs on the main thread; callers of the getter
     * must allow for that.
     */
    private Handler backgroundTaskHandler;
    public Handler getBackgroundTaskHandler() { return backgroundTaskHandler; }


    // Map used to keep track of the current percentage complete for each file being downloaded
    private static final Map<Integer, Integer> downloadProgressByCmsFileId = new ConcurrentSkipListMap<>();
    // Map used to keep track of the current percentage complete for each file being installed
    private static final Map<Integer, Integer> installationProgressByCmsFileId = new ConcurrentSkipListMap<>();
    // Map used to keep track of the current status of every file being downloaded
    private static final Map<Integer, CmsFileProgress> cmsFileDownloadProgressByCmsFileId = new ConcurrentSkipListMap<>();
    // Map used to keep track of the current status of every file being installed
    private static final Map<Integer, CmsFileProgress> cmsFileInstallProgressByCmsFileId = new ConcurrentSkipListMap<>();

    /**
     * Listeners that receive the raw CmsFileListener callbacks forwarded by this monitor, carrying
     * file ids and percentages.
     */
    private final ListenerDelegate<CmsFileListener> cmsFileListenerDelegate = new ListenerDelegate<>();
    /**
     * Listeners that receive CmsFileProgress objects built by getProgress. File events build those
     * objects only when this delegate has listeners, so the work is skipped when none are
     * registered.
     */
    private final ListenerDelegate<CmsFileProgressListener> progressListenerDelegate = new ListenerDelegate<>();

    /**
     * Scene listeners that hear about every scene id; each scene event submits one extra task for
     * them when this delegate has listeners.
     */
    private final ListenerDelegate<SceneInstallationListener> sceneInstallationListenerDelegate = new ListenerDelegate<>();
    /**
     * Scene listeners keyed by scene id. An entry exists only while its delegate has listeners,
     * because the keyed unregister removes emptied delegates. The notify methods read this map
     * without the lock that guards register and unregister. A null id passed to get throws
     * NullPointerException, since ConcurrentSkipListMap rejects null keys.
     */
    private final Map<String, ListenerDelegate<SceneInstallationListener>> sceneIdListenerDelegates = new ConcurrentSkipListMap<>();
    /**
     * Registering with no id adds the listener to the delegate for every id of its kind, not to
     * any per-id delegate.
     */
    public void registerCmsFileListener(CmsFileListener listener) { cmsFileListenerDelegate.registerListener(listener); }
    public void registerCmsFileProgressListener(CmsFileProgressListener listener) { progressListenerDelegate.registerListener(listener); }
    public void registerSceneInstallationListener(SceneInstallationListener listener) { sceneInstallationListenerDelegate.registerListener(listener); }
    /**
     * Synchronized so that the lookup and the creation of a missing delegate happen as one step.
     * Without the lock, two callers for a new id could each create a delegate, and the second put
     * would replace the first, losing a listener. A blank id (null, empty or whitespace) is
     * ignored without error.
     */
    public synchronized void registerSceneInstallationListener(SceneInstallationListener listener, String sceneId) {
        if (StringUtils.isBlank(sceneId)) return;

        ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneId);
        if (listenerDelegate == null) {
            listenerDelegate = new ListenerDelegate<>();
            sceneIdListenerDelegates.put(sceneId, listenerDelegate);
        }
        listenerDelegate.registerListener(listener);
    }

    /**
     * Document listeners that hear about every document id, the document counterpart of the scene
     * delegate above.
     */
    private final ListenerDelegate<DocumentInstallationListener> documentInstallationListenerDelegate = new ListenerDelegate<>();
    /**
     * Document listeners keyed by document id, kept under the same rules as the scene map: emptied
     * delegates are removed, and null keys are rejected.
     */
    private final Map<String, ListenerDelegate<DocumentInstallationListener>> documentIdListenerDelegates = new ConcurrentSkipListMap<>();
    public void registerDocumentInstallationListener(DocumentInstallationListener listener) { documentInstallationListenerDelegate.registerListener(listener); }
    /**
     * Same get-or-create under the monitor lock as the scene variant, with its own map. The lock
     * is the same object as for scenes, so scene and document registrations also wait on each
     * other. A blank document id is silently ignored.
     */
    public synchronized void registerDocumentInstallationListener(DocumentInstallationListener listener, String documentId) {
        if (StringUtils.isBlank(documentId)) return;

        ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(documentId);
        if (listenerDelegate == null) {
            listenerDelegate = new ListenerDelegate<>();
            documentIdListenerDelegates.put(documentId, listenerDelegate);
        }
        listenerDelegate.registerListener(listener);
    }


    /**
     * Each unregister without an id removes the listener only from the delegate for every id; a
     * listener also registered under specific ids stays registered there.
     */
    public void unregisterCmsFileListener(CmsFileListener listener) { cmsFileListenerDelegate.unregisterListener(listener); }
    public void unregisterCmsFileProgressListener(CmsFileProgressListener listener) { progressListenerDelegate.unregisterListener(listener); }
    public void unregisterSceneInstallationListener(SceneInstallationListener listener) { sceneInstallationListenerDelegate.unregisterListener(listener); }
    /**
     * Holds the same lock as registration, so a delegate is not removed between another
     * registration's lookup and its registerListener call. A blank or unknown id returns quietly.
     * Once the last listener leaves, the id's entry is removed, and later events for that id skip
     * the per-id task.
     */
    public synchronized void unregisterSceneInstallationListener(SceneInstallationListener listener, String sceneId) {
        if (StringUtils.isBlank(sceneId)) return;

        ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneId);
        if (listenerDelegate == null) return;

        listenerDelegate.unregisterListener(listener);
        if (!listenerDelegate.hasListeners()) {
            sceneIdListenerDelegates.remove(sceneId);
        }
    }
    public void unregisterDocumentInstallationListener(DocumentInstallationListener listener) { documentInstallationListenerDelegate.unregisterListener(listener); }
    /**
     * Document counterpart of the keyed scene unregister: a blank or unknown id returns quietly,
     * and the entry is dropped once its delegate is empty.
     */
    public synchronized void unregisterDocumentInstallationListener(DocumentInstallationListener listener, String documentId) {
        if (StringUtils.isBlank(documentId)) return;

        ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(documentId);
        if (listenerDelegate == null) return;

        listenerDelegate.unregisterListener(listener);
        if (!listenerDelegate.hasListeners()) {
            documentIdListenerDelegates.remove(documentId);
        }
    }

    private final ExecutorService sceneThreadPool;
    private final ExecutorService documentThreadPool;
    private final ExecutorService fileThreadPool;


    /**
     * Shared aggregate state. trackScenes and onSceneProgressChanged write to it, and progress
     * callbacks hand this same object to listeners instead of the single SceneProgress that
     * changed.
     */
    private final OverallSceneProgress overallSceneProgress = OverallSceneProgress.getInstance();
    private final OverallDocumentProgress overallDocumentProgress = OverallDocumentProgress.getInstance();

    public OverallSceneProgress getOverallSceneProgress() { return overallSceneProgress; }
    public OverallDocumentProgress getOverallDocumentProgress() { return overallDocumentProgress; }

    /**
     * Registers the given scenes for tracking in one language pair and announces the start to
     * listeners. An existing SceneProgress is kept only when it already matches the pair. A
     * missing one, or one for another pair, is replaced by a fresh SceneProgress. For example, a
     * scene tracked for (a, b) and then tracked for (a, c) gets new progress for (a, c), while a
     * repeat call with (a, b) leaves its progress untouched. Listeners are told about every id in
     * the set, whether or not its progress was replaced.
     */
    public void trackScenes(Set<String> sceneIds, String primaryLanguageCode, String targetLanguageCode) {
        // Fetched once for the whole set. An id missing from the returned map reads as null in the
        // loop and is handled the same as a mismatched pair.
        Map<String, SceneProgress> sceneProgressBySceneId = overallSceneProgress.getSceneProgress(sceneIds);
        for (String sceneId : sceneIds) {
            SceneProgress sceneProgress = sceneProgressBySceneId.get(sceneId);
            if (sceneProgress == null || !sceneProgress.matchesLanguagePair(primaryLanguageCode, targetLanguageCode)) {
                SceneProgress newSceneProgress = SceneProgress.create(sceneId, primaryLanguageCode, targetLanguageCode);
                overallSceneProgress.updateProgress(newSceneProgress);
            }
        }

        // Notify existing listeners that a scene is now being tracked
        for (String sceneId : sceneIds) {
            // Per-id listeners get one task per id that has a delegate with listeners, so ids with
            // no per-id registration submit nothing.
            ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneId);
            if (listenerDelegate == null || !listenerDelegate.hasListeners()) continue;

            sceneThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // A reference slot can be null, and Reference.get returns null once its
                    // referent is cleared, so both cases are skipped instead of called.
                    Iterator<Reference<SceneInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<SceneInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        SceneInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onSceneInstallationStarting(sceneId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }


        // Listeners for every id get a single task that loops over the whole set for each
        // listener. A listener registered both under an id and for every id therefore receives
        // onSceneInstallationStarting twice for that id, once from each task.
        if (sceneInstallationListenerDelegate == null || !sceneInstallationListenerDelegate.hasListeners()) return;

        sceneThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // The caller's set is iterated again here, on the pool thread, when the task runs
                // rather than when trackScenes returns.
                Iterator<Reference<SceneInstallationListener>> iterator = sceneInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<SceneInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    SceneInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        // Notify existing listeners that a scene is now being tracked
                        for (String sceneId : sceneIds) {
                            listener.onSceneInstallationStarting(sceneId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Package-private entry point for scene progress updates. The aggregate is updated before any
     * task is submitted, so every listener reads overallSceneProgress with this change applied.
     * Listeners receive the aggregate plus this scene's language pair, not the SceneProgress
     * itself. A null update is dropped without touching the aggregate or notifying anyone.
     */
    void onSceneProgressChanged(final SceneProgress sceneProgress) {
        if (sceneProgress == null) return;

        overallSceneProgress.updateProgress(sceneProgress);

        // The per-id lookup uses getUniqueId, so per-id listeners are reached only when they
        // registered with that same value.
        ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneProgress.getUniqueId());
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            sceneThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<SceneInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<SceneInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        SceneInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            // The task reads the aggregate when it runs, so by then it may already
                            // include later updates from other calls.
                            listener.onSceneInstallationProgress(overallSceneProgress, sceneProgress.getPrimaryLanguageCode(), sceneProgress.getTargetLanguageCode());
                        }
                    }
                }
            });
        }

        if (sceneInstallationListenerDelegate == null || !sceneInstallationListenerDelegate.hasListeners()) return;

        sceneThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<SceneInstallationListener>> iterator = sceneInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<SceneInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    SceneInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onSceneInstallationProgress(overallSceneProgress, sceneProgress.getPrimaryLanguageCode(), sceneProgress.getTargetLanguageCode());
                    }
                }
            }
        });
    }

    /**
     * Cancelation only notifies; unlike onSceneProgressChanged, it leaves overallSceneProgress as
     * it was. The per-id task is submitted before the task for every id, but on a cached pool the
     * two can run concurrently, so listeners cannot rely on that order.
     */
    public void onSceneProgressCanceled(final String sceneUniqueId, final String primaryLanguageCode, final String targetLanguageCode) {
        ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneUniqueId);
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            sceneThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<SceneInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<SceneInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        SceneInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onSceneInstallationCanceled(sceneUniqueId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }

        if (sceneInstallationListenerDelegate == null || !sceneInstallationListenerDelegate.hasListeners()) return;

        sceneThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<SceneInstallationListener>> iterator = sceneInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<SceneInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    SceneInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onSceneInstallationCanceled(sceneUniqueId, primaryLanguageCode, targetLanguageCode);
                    }
                }
            }
        });
    }

    /**
     * Like the cancel path, this only notifies. Completion is delivered as onSceneInstalled, and
     * the aggregate is not changed here. A listener registered both under this id and for every id
     * receives the call twice.
     */
    public void onSceneProgressCompleted(final String sceneUniqueId, final String primaryLanguageCode, final String targetLanguageCode) {
        ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneUniqueId);
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            sceneThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<SceneInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<SceneInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        SceneInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onSceneInstalled(sceneUniqueId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }

        if (sceneInstallationListenerDelegate == null || !sceneInstallationListenerDelegate.hasListeners()) return;

        sceneThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<SceneInstallationListener>> iterator = sceneInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<SceneInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    SceneInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onSceneInstalled(sceneUniqueId, primaryLanguageCode, targetLanguageCode);
                    }
                }
            }
        });
    }

    /**
     * Same two-audience notification as the other scene events, carrying onSceneUninstalled.
     * Per-id registrations are kept, so listeners for this id still hear later events for it.
     */
    public void onSceneUninstalled(final String sceneUniqueId, final String primaryLanguageCode, final String targetLanguageCode) {
        ListenerDelegate<SceneInstallationListener> listenerDelegate = sceneIdListenerDelegates.get(sceneUniqueId);
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            sceneThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<SceneInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<SceneInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        SceneInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onSceneUninstalled(sceneUniqueId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }

        if (sceneInstallationListenerDelegate == null || !sceneInstallationListenerDelegate.hasListeners()) return;

        sceneThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<SceneInstallationListener>> iterator = sceneInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<SceneInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    SceneInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onSceneUninstalled(sceneUniqueId, primaryLanguageCode, targetLanguageCode);
                    }
                }
            }
        });
    }



    /**
     * Document counterpart of trackScenes. Progress that already matches the language pair is
     * kept, and a missing or mismatched entry is replaced by DocumentProgress.create. Then
     * onDocumentInstallationStarting is announced to per-id and every-id listeners on the document
     * pool. The loop variable named publicationId holds the same ids that
     * documentIdListenerDelegates is keyed by.
     */
    public void trackDocuments(Set<String> documentIds, String primaryLanguageCode, String targetLanguageCode) {
        // Fetched once for the whole set; an absent id reads as null and gets fresh progress.
        Map<String, DocumentProgress> documentProgressById = overallDocumentProgress.getDocumentProgress(documentIds);
        for (String publicationId : documentIds) {
            DocumentProgress documentProgress = documentProgressById.get(publicationId);
            if (documentProgress == null || !documentProgress.matchesLanguagePair(primaryLanguageCode, targetLanguageCode)) {
                DocumentProgress newDocumentProgress = DocumentProgress.create(publicationId, primaryLanguageCode, targetLanguageCode);
                overallDocumentProgress.updateProgress(newDocumentProgress);
            }
        }

        // Notify existing listeners that a document is now being tracked
        for (String publicationId : documentIds) {
            // One task per document id with per-id listeners; ids without a non-empty delegate are
            // skipped.
            ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(publicationId);
            if (listenerDelegate == null || !listenerDelegate.hasListeners()) continue;

            documentThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<DocumentInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<DocumentInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        DocumentInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onDocumentInstallationStarting(publicationId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }


        // A single task covers every id for each listener, and the caller's set is iterated again
        // when the task runs.
        if (documentInstallationListenerDelegate == null || !documentInstallationListenerDelegate.hasListeners()) return;

        documentThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<DocumentInstallationListener>> iterator = documentInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<DocumentInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    DocumentInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        // Notify existing listeners that a document is now being tracked
                        for (String documentId : documentIds) {
                            listener.onDocumentInstallationStarting(documentId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Package-private entry point for document progress updates. The aggregate is updated first,
     * so listeners read overallDocumentProgress with this change applied. A null update is ignored
     * entirely.
     */
    void onDocumentProgressChanged(final DocumentProgress documentProgress) {
        if (documentProgress == null) return;

        overallDocumentProgress.updateProgress(documentProgress);

        // Per-id listeners are found by getUniqueId, which must match the id they registered
        // under.
        ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(documentProgress.getUniqueId());
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            documentThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<DocumentInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<DocumentInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        DocumentInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onDocumentInstallationProgress(overallDocumentProgress, documentProgress.getPrimaryLanguageCode(), documentProgress.getTargetLanguageCode());
                        }
                    }
                }
            });
        }

        if (documentInstallationListenerDelegate == null || !documentInstallationListenerDelegate.hasListeners()) return;

        documentThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<DocumentInstallationListener>> iterator = documentInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<DocumentInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    DocumentInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDocumentInstallationProgress(overallDocumentProgress, documentProgress.getPrimaryLanguageCode(), documentProgress.getTargetLanguageCode());
                    }
                }
            }
        });
    }

    /**
     * Notifies per-id and every-id listeners of the cancelation without changing
     * overallDocumentProgress. A null id throws NullPointerException from the map lookup before
     * any task is submitted.
     */
    public void onDocumentProgressCanceled(final String uniqueId, final String primaryLanguageCode, final String targetLanguageCode) {
        ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(uniqueId);
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            documentThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<DocumentInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<DocumentInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        DocumentInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onDocumentInstallationCanceled(uniqueId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }

        if (documentInstallationListenerDelegate == null || !documentInstallationListenerDelegate.hasListeners()) return;

        documentThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<DocumentInstallationListener>> iterator = documentInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<DocumentInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    DocumentInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDocumentInstallationCanceled(uniqueId, primaryLanguageCode, targetLanguageCode);
                    }
                }
            }
        });
    }

    /**
     * Completion is delivered as onDocumentInstalled, and the aggregate is not updated here. A
     * listener in both audiences is called twice.
     */
    public void onDocumentProgressCompleted(final String uniqueId, final String primaryLanguageCode, final String targetLanguageCode) {
        ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(uniqueId);
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            documentThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<DocumentInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<DocumentInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        DocumentInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onDocumentInstalled(uniqueId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }

        if (documentInstallationListenerDelegate == null || !documentInstallationListenerDelegate.hasListeners()) return;

        documentThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<DocumentInstallationListener>> iterator = documentInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<DocumentInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    DocumentInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDocumentInstalled(uniqueId, primaryLanguageCode, targetLanguageCode);
                    }
                }
            }
        });
    }

    /**
     * Notifies both audiences of the removal; per-id registrations for this document stay in
     * place.
     */
    public void onDocumentUninstalled(final String uniqueId, final String primaryLanguageCode, final String targetLanguageCode) {
        ListenerDelegate<DocumentInstallationListener> listenerDelegate = documentIdListenerDelegates.get(uniqueId);
        if (listenerDelegate != null && listenerDelegate.hasListeners()) {
            documentThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<DocumentInstallationListener>> iterator = listenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<DocumentInstallationListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        DocumentInstallationListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onDocumentUninstalled(uniqueId, primaryLanguageCode, targetLanguageCode);
                        }
                    }
                }
            });
        }

        if (documentInstallationListenerDelegate == null || !documentInstallationListenerDelegate.hasListeners()) return;

        documentThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<DocumentInstallationListener>> iterator = documentInstallationListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<DocumentInstallationListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    DocumentInstallationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDocumentUninstalled(uniqueId, primaryLanguageCode, targetLanguageCode);
                    }
                }
            }
        });
    }


    /*
     * CmsFileListener methods
     */

    @Override
    public void onFileDownloadStarted(final int cmsFileId) {
        // Records the download at 0 percent before anything else, so getProgress finds a download
        // entry for this id from now on unless an installation entry takes precedence. Only
        // CmsFileListeners are told about the start; progress listeners get nothing for this
        // event.
        downloadProgressByCmsFileId.put(cmsFileId, 0);

        // The early return skips only the notification; the 0 entry above is already recorded.
        if (cmsFileListenerDelegate == null || !cmsFileListenerDelegate.hasListeners()) return;

        fileThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                while (iterator.hasNext()) {
                    Reference<CmsFileListener> listenerRef = iterator.next();
                    if (listenerRef == null) continue;

                    CmsFileListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onFileDownloadStarted(cmsFileId);
                    }
                }
            }
        });
    }

    /**
     * Forwards the cancelation to CmsFileListeners and, in a separate task, reports a
     * CmsFileProgress to progress listeners. The progress object is built before the download
     * entry is removed, so it still reflects that entry. The object passed on is null when
     * getProgress finds no entry or finds a negative installation value.
     */
    @Override
    public void onFileDownloadCanceled(final int cmsFileId) {
        if (cmsFileListenerDelegate != null && cmsFileListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onFileDownloadCanceled(cmsFileId);
                        }
                    }
                }
            });
        }

        // The download entry is removed inside this task, so it is removed only when progress
        // listeners are registered. Otherwise the entry stays in downloadProgressByCmsFileId.
        if (progressListenerDelegate != null && progressListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // getProgress checks the installation map first, so an id that also has an
                    // installation entry reports its installation progress here instead of its
                    // download.
                    CmsFileProgress cmsFileProgress = getProgress(cmsFileId);
                    Iterator<Reference<CmsFileProgressListener>> iterator = progressListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileProgressListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileProgressListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onProgressCanceled(cmsFileProgress);
                        }
                    }

                    downloadProgressByCmsFileId.remove(cmsFileId);
                }
            });
        }
    }

    /**
     * Same shape as the cancel path, with onFileDownloadCompleted and onProgressCompleted. The
     * download entry is again removed only inside the progress task, after listeners have received
     * the object built from it.
     */
    @Override
    public void onFileDownloadCompleted(final int cmsFileId) {
        if (cmsFileListenerDelegate != null && cmsFileListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onFileDownloadCompleted(cmsFileId);
                        }
                    }
                }
            });
        }

        if (progressListenerDelegate != null && progressListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // getDownloadProgress drops its cached object only when isCompleted is true,
                    // so whether the next download of this id starts from a fresh object depends
                    // on CmsFileProgress.
                    CmsFileProgress cmsFileProgress = getProgress(cmsFileId);
                    Iterator<Reference<CmsFileProgressListener>> iterator = progressListenerDelegate.getListeners();

                    while (iterator.hasNext()) {
                        Reference<CmsFileProgressListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileProgressListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onProgressCompleted(cmsFileProgress);
                        }
                    }

                    downloadProgressByCmsFileId.remove(cmsFileId);
                }
            });
        }
    }

    /**
     * Starts the installation entry at 0, which from now on wins over any download entry in
     * getProgress. Progress listeners are not notified here; their first installation event is
     * onProgressChanged from onFileInstallationProgress.
     */
    @Override
    public void onFileInstallationStarting(final int cmsFileId) {
        installationProgressByCmsFileId.put(cmsFileId, 0);

        if (cmsFileListenerDelegate != null && cmsFileListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onFileInstallationStarting(cmsFileId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the percentage, then notifies both audiences. For example, a call with 40 stores 40.
     * When the progress task runs, getProgress finds the installation key, and
     * getInstallationProgress reuses or creates the file's install object, sets it to 40 and hands
     * it to onProgressChanged. A call with -1 also stores -1, and progress listeners then receive
     * null.
     */
    @Override
    public void onFileInstallationProgress(final int cmsFileId, final int percentComplete) {
        installationProgressByCmsFileId.put(cmsFileId, percentComplete);

        if (cmsFileListenerDelegate != null && cmsFileListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onFileInstallationProgress(cmsFileId, percentComplete);
                        }
                    }
                }
            });
        }

        if (progressListenerDelegate != null && progressListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // The map is read when the task runs, not when the event arrived, so a later
                    // call may already have replaced the value and listeners see the newer
                    // percentage.
                    CmsFileProgress cmsFileProgress = getProgress(cmsFileId);

                    Iterator<Reference<CmsFileProgressListener>> iterator = progressListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileProgressListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileProgressListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onProgressChanged(cmsFileProgress);
                        }
                    }
                }
            });
        }
    }

    /**
     * Progress listeners get onProgressCompleted with the installation object, and only afterward
     * is the installation entry removed, so later events for this id fall back to any download
     * entry. The cached object in cmsFileInstallProgressByCmsFileId is kept, so a later
     * installation of the same id reuses and updates it.
     */
    @Override
    public void onFileInstallationCompleted(final int cmsFileId) {
        if (cmsFileListenerDelegate != null && cmsFileListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onFileInstallationCompleted(cmsFileId);
                        }
                    }
                }
            });
        }

        if (progressListenerDelegate != null && progressListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    CmsFileProgress cmsFileProgress = getProgress(cmsFileId);

                    Iterator<Reference<CmsFileProgressListener>> iterator = progressListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileProgressListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileProgressListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onProgressCompleted(cmsFileProgress);
                        }
                    }

                    installationProgressByCmsFileId.remove(cmsFileId);
                }
            });
        }
    }

    /**
     * Only CmsFileListeners are told; none of the progress maps is touched, and progress listeners
     * get no event.
     */
    @Override
    public void onFileUninstalled(final int cmsFileId) {
        if (cmsFileListenerDelegate != null && cmsFileListenerDelegate.hasListeners()) {
            fileThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Iterator<Reference<CmsFileListener>> iterator = cmsFileListenerDelegate.getListeners();
                    while (iterator.hasNext()) {
                        Reference<CmsFileListener> listenerRef = iterator.next();
                        if (listenerRef == null) continue;

                        CmsFileListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onFileUninstalled(cmsFileId);
                        }
                    }
                }
            });
        }
    }


    /**
     * Chooses which progress to report for a file. Installation wins over download when both are
     * recorded, and null comes back when neither map has the id. For example, an id with download
     * 0 and installation 60 yields the installation object set to 60.
     */
    private CmsFileProgress getProgress(int cmsFileId) {
        if (installationProgressByCmsFileId.containsKey(cmsFileId)) {
            return getInstallationProgress(cmsFileId);
        } else if (downloadProgressByCmsFileId.containsKey(cmsFileId)) {
            return getDownloadProgress(cmsFileId);
        }

        return null;
    }

    /**
     * Turns the stored percentage into a CmsFileProgress, using 0 if the entry vanished between
     * the caller's containsKey and this get. One object per id is cached and updated in place with
     * setProgress, so repeated events hand listeners the same instance. Once isCompleted reports
     * true, the object is removed from the cache, and the next call for that id creates a fresh
     * one.
     */
    private CmsFileProgress getDownloadProgress(int cmsFileId) {
        Integer progressBoxed = downloadProgressByCmsFileId.get(cmsFileId);
        int progress = (progressBoxed != null) ? progressBoxed : 0;

        CmsFileProgress downloadProgress = cmsFileDownloadProgressByCmsFileId.get(cmsFileId);
        if (downloadProgress == null) {
            downloadProgress = CmsFileProgress.createDownloadProgress(cmsFileId, progress);
            cmsFileDownloadProgressByCmsFileId.put(cmsFileId, downloadProgress);
        }

        downloadProgress.setProgress(progress);

        if (downloadProgress.isCompleted()) {
            cmsFileDownloadProgressByCmsFileId.remove(cmsFileId);
        }

        return downloadProgress;
    }

    /**
     * Uses the same caching as the download path, with two differences. A negative stored value
     * returns null without creating or updating the cached object, and the cached object is never
     * removed here, even when complete.
     */
    private CmsFileProgress getInstallationProgress(int cmsFileId) {
        Integer progressBoxed = installationProgressByCmsFileId.get(cmsFileId);
        int progress = (progressBoxed != null) ? progressBoxed : 0;

        // Negative progress values yield no progress
        if (progress < 0) return null;

        CmsFileProgress installProgress = cmsFileInstallProgressByCmsFileId.get(cmsFileId);
        if (installProgress == null) {
            installProgress = CmsFileProgress.createInstallProgress(cmsFileId, progress);
            cmsFileInstallProgressByCmsFileId.put(cmsFileId, installProgress);
        }

        // Needed for the reused object, whose stored value may be older than the map; for a
        // just-created object it sets the value it was created with.
        installProgress.setProgress(progress);

        return installProgress;
    }

}
