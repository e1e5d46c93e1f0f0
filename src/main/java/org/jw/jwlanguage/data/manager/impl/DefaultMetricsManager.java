package org.jw.jwlanguage.data.manager.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.ChallengeSessionMetricDAO;
import org.jw.jwlanguage.data.dao.publication.ContentEntityMetricDAO;
import org.jw.jwlanguage.data.dao.publication.ElementMetricDAO;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.manager.MetricsManager;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetricKey;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.publication.ElementMetricKey;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureMetric;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import org.jw.jwlanguage.data.model.publication.RankingScore;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.model.user.Card;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

/**
 * A Metrics Manager designed to collect and provide App metrics.
 */
public class DefaultMetricsManager implements MetricsManager
{
    /**
     * The holder class is loaded only on the first getInstance call. Class initialisation then
     * creates exactly one instance without explicit locking.
     */
    private static class SingletonHolder
    {
        public static final MetricsManager INSTANCE = new DefaultMetricsManager();
    }

    public static MetricsManager getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is private so that getInstance is the only way to obtain the manager.
     */
    private DefaultMetricsManager()
    {
    }

    /**
     * A DAO is fetched from the factory on every use rather than kept in a field.
     */
    private ChallengeSessionMetricDAO getChallengeSessionMetricDAO()
    {
        return PublicationDaoFactory.getChallengeSessionMetricDAO(null, true);
    }

    private ElementMetricDAO getElementMetricDAO()
    {
        return PublicationDaoFactory.getElementMetricDAO(null, true);
    }

    private ContentEntityMetricDAO getContentEntityMetricDAO()
    {
        return PublicationDaoFactory.getContentEntityMetricDAO(null, true);
    }
    
    private String getCurrentDatetime()
    {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe, and
        // this runs on executor threads. Locale.US keeps the digits ASCII whatever the device
        // locale is. The 14-digit, year-first pattern makes string order match time order, in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Called when the document with the given <code>documentId</code> is installed in the
     * given <code>targetLanguageCode</code> by the user.
     */
    @Override
    public void documentInstalled(String documentId, String targetLanguageCode)
    {
        // Uses the same asynchronous install path as scenes and collections.
        entityInstalledHelper(EntityType.DOCUMENT, documentId, targetLanguageCode);
    }
    
    /**
     * Called when the document with the given <code>documentId</code> is uninstalled in the
     * given <code>targetLanguageCode</code> by the user.
     */
    @Override
    public void documentUninstalled(String documentId, String targetLanguageCode)
    {
        // Marks the row as deleted; it does not remove the metric.
        entityDeletedHelper(EntityType.DOCUMENT, documentId, targetLanguageCode);
    }

    /**
     * Called when the document with the given <code>documentId</code> is Accessed.
     */
    @Override
    public void documentAccessed(String documentId)
    {
        // The target language is read when this is called, before the background record runs. A
        // later language switch does not change which row is updated.
        entityAccessedHelper(EntityType.DOCUMENT, documentId, LanguageState.INSTANCE.getTargetLanguageCode());
    }
    
    /**
     * Deletes metrics of all of the documents with any of the <code>documentIds</code> from the database.
     * This method should be called whenever a given document is deleted from the database.
     */
    @Override
    public void cleanUpDeletedDocuments(Set<String> documentIds)
    {
        // This runs on the caller's thread, while access, install and delete records run later on
        // the executor. A record queued before this call can therefore still be written after it.
        // A null or empty set does nothing.
        if (documentIds != null && !documentIds.isEmpty())
        {
            // The set is copied into a list because the DAO call takes a list.
            List<String> entityIds = new ArrayList<>(documentIds);
            getChallengeSessionMetricDAO().deleteAllMetricsFor(EntityType.DOCUMENT, entityIds);
            getContentEntityMetricDAO().deleteAllMetricsFor(EntityType.DOCUMENT, entityIds);
        }
    }
    
    /**
     * Called when the scene with the given <code>sceneId</code> is installed in the
     * given <code>targetLanguageCode</code> by the user.
     */
    @Override
    public void sceneInstalled(String sceneId, String targetLanguageCode)
    {
        // Uses the same asynchronous install path as documents.
        entityInstalledHelper(EntityType.SCENE, sceneId, targetLanguageCode);
    }

    /**
     * Called when the scene with the given <code>sceneId</code> is Accessed.
     */
    @Override
    public void sceneAccessed(String sceneId)
    {
        // The target language is read when this is called, before the background record runs.
        entityAccessedHelper(EntityType.SCENE, sceneId, LanguageState.INSTANCE.getTargetLanguageCode());
    }
    
    /**
     * Deletes metrics of all of the scenes with any of the <code>sceneIds</code> from the database.
     * This method should be called whenever a given scene is deleted from the database.
     */
    @Override
    public void cleanUpDeletedScenes(Set<String> sceneIds)
    {
        if (sceneIds != null && !sceneIds.isEmpty())
        {
            List<String> entityIds = new ArrayList<>(sceneIds);
            // Clears challenge session metrics first, then content entity metrics.
            getChallengeSessionMetricDAO().deleteAllMetricsFor(EntityType.SCENE, entityIds);
            getContentEntityMetricDAO().deleteAllMetricsFor(EntityType.SCENE, entityIds);
        }
    }
    
    /**
     * Called when the element with the given <code>elementId</code> is Accessed.
     */
    @Override
    public void elementAccessed(String elementId)
    {
        // The target language is read when this is called, before the background record runs.
        entityAccessedHelper(EntityType.ELEMENT, elementId, LanguageState.INSTANCE.getTargetLanguageCode());
    }
    
    /**
     * Deletes metrics of all of the elements with any of the <code>elementIds</code> from the database.
     * This method should be called whenever a given element is deleted from the database.
     */
    @Override
    public void cleanUpDeletedElements(Set<String> elementIds)
    {
        // Elements clear element metrics, whereas documents and scenes clear challenge session
        // metrics. Content entity metrics are cleared for all three.
        if (elementIds != null && !elementIds.isEmpty())
        {
            List<String> entityIds = new ArrayList<>(elementIds);
            getElementMetricDAO().deleteAllMetricsFor(entityIds);
            getContentEntityMetricDAO().deleteAllMetricsFor(EntityType.ELEMENT, entityIds);
        }
    }
    
    /**
     * Called when the deck with the given <code>deckCreatedDate</code> is created in the
     * given <code>targetLanguageCode</code> by the user.
     */
    @Override
    public void collectionCreated(String deckCreatedDate, String targetLanguageCode)
    {
        // Collections are identified by their deck's creation date string. The same string must be
        // used for access records and for deleteCollectionMetricsForDecks.
        entityInstalledHelper(EntityType.COLLECTION, deckCreatedDate, targetLanguageCode);
    }

    /**
     * Called when the deck with the given <code>deckCreatedDate</code> is Accessed.
     */
    @Override
    public void collectionAccessed(String deckCreatedDate)
    {
        // The target language is read when this is called, before the background record runs.
        entityAccessedHelper(EntityType.COLLECTION, deckCreatedDate, LanguageState.INSTANCE.getTargetLanguageCode());
    }

    /**
     * Returns a list of all the {@link ContentEntityMetric}s.
     */
    @Override
    public List<ContentEntityMetric> getAllContentEntityMetrics()
    {
        return getContentEntityMetricDAO().getAllContentEntityMetrics();
    }

    /**
     * Returns a set of all the {@link ContentEntityMetricKey}s.
     */
    @Override
    public Set<ContentEntityMetricKey> getAllContentEntityMetricKeys()
    {
        return getContentEntityMetricDAO().getAllContentEntityMetricKeys();
    }

    /**
     * Records an access of the entity with the given <code>entityType</code>, <code>entityId</code>
     * and <code>targetLanguageCode</code>, updating its existing metric or inserting a new one.
     */
    private void entityAccessedHelper(final EntityType entityType, final String entityId, final String targetLanguageCode)
    {
        if (entityType != null && !StringUtils.isBlank(entityId) && !StringUtils.isBlank(targetLanguageCode))
        {
            // The record is written later on a low-priority background task, so this method
            // returns before the metric changes. The timestamp is taken when the task runs, not
            // when the access happened. A null type or a blank id or language drops the call
            // without a record.
            TaskExecutor.INSTANCE.fireAndForget(
                new PriorityRunnable()
                {
                    @Override
                    public TaskPriority getPriority() { return TaskPriority.LOW; }
    
                    @Override
                    public void run()
                    {
                        String datetime = getCurrentDatetime();
                        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();
                        ContentEntityMetric contentEntityMetric = contentEntityMetricDAO.getContentEntityMetricByTypeAndIdAndLanguage(entityType, entityId, targetLanguageCode);
                        // This is a read followed by a separate write, not a single atomic step.
                        // An existing row gets its count raised by one; a missing row is created
                        // with a count of 1.
                        if (contentEntityMetric != null)
                        {
                            contentEntityMetric.setLastAccessedDatetime(datetime);
                            contentEntityMetric.incrementAccessCount();
                            contentEntityMetricDAO.updateContentEntityMetric(contentEntityMetric);
                        }
                        else
                        {
                            // New rows start from the companion factory's defaults, and then only
                            // the fields set below are changed.
                            contentEntityMetric = ContentEntityMetric.Companion.create(entityType, entityId, targetLanguageCode);
                            contentEntityMetric.setLastAccessedDatetime(datetime);
                            contentEntityMetric.setAccessCount(1);
                            contentEntityMetricDAO.insertContentEntityMetric(contentEntityMetric);
                        }
                    }
                }
            );
        }
    }

    /**
     * Records the installation of the entity with the given <code>entityType</code>, <code>entityId</code>
     * and <code>targetLanguageCode</code>, updating its existing metric or inserting a new one.
     */
    private void entityInstalledHelper(final EntityType entityType, final String entityId, final String targetLanguageCode)
    {
        if (entityType != null && !StringUtils.isBlank(entityId) && !StringUtils.isBlank(targetLanguageCode))
        {
            // This is written asynchronously like access records. Only the installed timestamp is
            // set; the access count and other fields of an existing row are left alone.
            TaskExecutor.INSTANCE.fireAndForget(
                new PriorityRunnable()
                {
                    @Override
                    public TaskPriority getPriority() { return TaskPriority.LOW; }
    
                    @Override
                    public void run()
                    {
                        String datetime = getCurrentDatetime();
                        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();
                        ContentEntityMetric contentEntityMetric = contentEntityMetricDAO.getContentEntityMetricByTypeAndIdAndLanguage(entityType, entityId, targetLanguageCode);
                        if (contentEntityMetric != null)
                        {
                            contentEntityMetric.setInstalledDatetime(datetime);
                            contentEntityMetricDAO.updateContentEntityMetric(contentEntityMetric);
                        }
                        else
                        {
                            // A new row from an install has no access time set here, and its
                            // access count keeps the factory default.
                            contentEntityMetric = ContentEntityMetric.Companion.create(entityType, entityId, targetLanguageCode);
                            contentEntityMetric.setInstalledDatetime(datetime);
                            contentEntityMetricDAO.insertContentEntityMetric(contentEntityMetric);
                        }
                    }
                }
            );
        }
    }

    /**
     * Records the deletion of the entity with the given <code>entityType</code>, <code>entityId</code>
     * and <code>targetLanguageCode</code>, updating its existing metric or inserting a new one.
     */
    private void entityDeletedHelper(final EntityType entityType, final String entityId, final String targetLanguageCode)
    {
        if (entityType != null && !StringUtils.isBlank(entityId) && !StringUtils.isBlank(targetLanguageCode))
        {
            // A deletion keeps the metric row and stamps it with a deleted time instead of
            // removing it. If the entity had no row yet, a new row is inserted that holds only the
            // deleted time.
            TaskExecutor.INSTANCE.fireAndForget(
                new PriorityRunnable()
                {
                    @Override
                    public TaskPriority getPriority() { return TaskPriority.LOW; }
    
                    @Override
                    public void run()
                    {
                        String datetime = getCurrentDatetime();
                        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();
                        ContentEntityMetric contentEntityMetric = contentEntityMetricDAO.getContentEntityMetricByTypeAndIdAndLanguage(entityType, entityId, targetLanguageCode);
                        if (contentEntityMetric != null)
                        {
                            contentEntityMetric.setDeletedDatetime(datetime);
                            contentEntityMetricDAO.updateContentEntityMetric(contentEntityMetric);
                        }
                        else
                        {
                            // This inserts a row for an entity that had none, carrying only the
                            // deleted time.
                            contentEntityMetric = ContentEntityMetric.Companion.create(entityType, entityId, targetLanguageCode);
                            contentEntityMetric.setDeletedDatetime(datetime);
                            contentEntityMetricDAO.insertContentEntityMetric(contentEntityMetric);
                        }
                    }
                }
            );
        }
    }

    /**
     * Returns a list of {@link ScenePairView}s that are compatible with the currently selected language pair
     * that have not been accessed.
     */
    @Override
    public List<ScenePairView> getUnaccessedScenes(String targetLanguageCode)
    {
        Map<String, ContentEntityMetric> accessedSceneMetrics = new HashMap<>();
        // A limit of -1 fetches every scene metric for the language. Only the keys of the map are
        // used; the metric values are never read.
        List<ContentEntityMetric> leastAccessedScenes = getLeastAccessedScenes(targetLanguageCode, -1);
        for (ContentEntityMetric contentEntityMetric : leastAccessedScenes)
        {
            accessedSceneMetrics.put(contentEntityMetric.getEntityId(), contentEntityMetric);
        }
        
        List<ScenePairView> unaccessedScenePairs = new ArrayList<ScenePairView>();
        // Candidate scenes use the primary language from LanguageState but the target language
        // passed in. A scene counts as unaccessed only when no metric with its id was returned
        // above.
        List<ScenePairView> scenePairs = RepositoryFactory.INSTANCE.getSceneRepository().getScenePairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(), targetLanguageCode);
        for (ScenePairView scenePair : scenePairs)
        {
            if (!accessedSceneMetrics.containsKey(scenePair.getSceneId()))
                unaccessedScenePairs.add(scenePair);
        }
        
        return unaccessedScenePairs;
    }

    /**
     * Returns a list of metrics for scenes that are accessed the least for the given
     * <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrScenes</code>.
     * @param maxNbrScenes The maximum number of least accessed scenes to return. If this value is less than 0
     * then all least accessed scenes will be returned.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getLeastAccessedScenes(String targetLanguageCode, int maxNbrScenes)
    {
        Set<String> sceneIds = RepositoryFactory.INSTANCE.getSceneRepository().getAllSceneIds();
        // The scene ids come from the repository's full list, not filtered by language pair.
        return getLeastAccessedEntities(EntityType.SCENE, sceneIds, targetLanguageCode, maxNbrScenes);
    }

    /**
     * Returns a {@link FeatureMetric} for the given <code>featureType</code> and <code>targetLanguageCode</code>.
     * @param featureType The type of feature to return a metric for.
     * @param targetLanguageCode The code of the language the metric is for.
     * @return a {@link FeatureMetric} holding the total access count of the feature's entities
     * for the given <code>featureType</code> and <code>targetLanguageCode</code>.
     */
    @Override
    public FeatureMetric getFeatureMetric(FeatureType featureType, String targetLanguageCode)
    {
        List<ContentEntityMetric> contentEntityMetrics = new ArrayList<ContentEntityMetric>();
        // A null featureType throws NullPointerException at the switch. Feature types with no case
        // here give a metric with 0 accesses.
        switch (featureType)
        {
            case PICTURES:
            {
                // Images
                contentEntityMetrics.addAll(getLeastAccessedPictureDocuments(targetLanguageCode, -1));
                break;
            }
            case SCENES:
            {
                contentEntityMetrics.addAll(getLeastAccessedScenes(targetLanguageCode, -1));
                break;
            }
            default:
                break;
        }
        
        int nbrAccesses = 0;
        for (ContentEntityMetric contentEntityMetric : contentEntityMetrics)
        {
            // This is the sum of access counts over every matching metric, not the number of
            // distinct entities. For example, counts of 3, 0 and 2 give 5.
            nbrAccesses += contentEntityMetric.getAccessCount();
        }
        
        return new FeatureMetric(featureType, targetLanguageCode, nbrAccesses);
    }

    /**
     * Returns a list of {@link DocumentPairView}s that are compatible with the currently selected language pair
     * that are picture-based and that have not been accessed.
     */
    @Override
    public List<DocumentPairView> getUnaccessedPictureDocuments(String targetLanguageCode)
    {
        Map<String, ContentEntityMetric> accessedDocumentMetrics = new HashMap<>();
        List<ContentEntityMetric> leastAccessedDocuments = getLeastAccessedPictureDocuments(targetLanguageCode, -1);
        for (ContentEntityMetric contentEntityMetric : leastAccessedDocuments)
        {
            accessedDocumentMetrics.put(contentEntityMetric.getEntityId(), contentEntityMetric);
        }
        
        List<DocumentPairView> unaccessedDocumentPairs = new ArrayList<DocumentPairView>();
        // This follows the same rule as getUnaccessedScenes. The primary language comes from
        // LanguageState and the target from the parameter, and a document is unaccessed only when
        // its id has no returned metric.
        List<DocumentPairView> documentPairs = RepositoryFactory.INSTANCE.getDocumentRepository().getPictureDocumentPairsForLanguagePair(LanguageState.INSTANCE.getPrimaryLanguageCode(), targetLanguageCode);
        for (DocumentPairView documentPair : documentPairs)
        {
            if (!accessedDocumentMetrics.containsKey(documentPair.getDocumentId()))
                unaccessedDocumentPairs.add(documentPair);
        }
        
        return unaccessedDocumentPairs;
    }

    /**
     * Returns a list of metrics for picture documents that are accessed the least for the given
     * <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrDocuments</code>.
     * @param maxNbrDocuments The maximum number of least accessed documents to return. If this value is less than 0
     * then all least accessed documents will be returned.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getLeastAccessedPictureDocuments(String targetLanguageCode, int maxNbrDocuments)
    {
        // This matches getLeastAccessedDocuments except for the flag passed to getAllDocumentIds.
        Set<String> documentIds = RepositoryFactory.INSTANCE.getDocumentRepository().getAllDocumentIds(true);
        return getLeastAccessedEntities(EntityType.DOCUMENT, documentIds, targetLanguageCode, maxNbrDocuments);
    }

    /**
     * Returns a list of metrics for documents that are accessed the least for the given
     * <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrDocuments</code>.
     * @param maxNbrDocuments The maximum number of least accessed documents to return. If this value is less than 0
     * then all least accessed documents will be returned.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getLeastAccessedDocuments(String targetLanguageCode, int maxNbrDocuments)
    {
        // This matches getLeastAccessedPictureDocuments except for the flag passed to
        // getAllDocumentIds.
        Set<String> documentIds = RepositoryFactory.INSTANCE.getDocumentRepository().getAllDocumentIds(false);
        return getLeastAccessedEntities(EntityType.DOCUMENT, documentIds, targetLanguageCode, maxNbrDocuments);
    }
    
    /**
     * Returns a list of metrics for collections that are accessed the least for the given
     * <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrCollections</code>.
     * @param maxNbrCollections The maximum number of least accessed collections to return. If this value is less than 0
     * then all least accessed collections will be returned.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getLeastAccessedCollections(String targetLanguageCode, int maxNbrCollections)
    {
        // The deck ids always come from the current language pair in LanguageState. The
        // targetLanguageCode parameter only filters the metrics.
        Set<String> collectionIds = RepositoryFactory.INSTANCE.getDeckRepository().getAllDeckCreatedDates(LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
        return getLeastAccessedEntities(EntityType.COLLECTION, collectionIds, targetLanguageCode, maxNbrCollections);
    }

    /**
     * Returns a set of all picture-based <code>elementId</code>s that have not been Accessed.
     */
    @Override
    public Set<String> getUnaccessedPictureElements(String targetLanguageCode)
    {
        Map<String, ContentEntityMetric> accessedElementMetrics = new HashMap<>();
        List<ContentEntityMetric> leastAccessedElements = getLeastAccessedPictureElements(targetLanguageCode, -1);
        for (ContentEntityMetric contentEntityMetric : leastAccessedElements)
        {
            accessedElementMetrics.put(contentEntityMetric.getEntityId(), contentEntityMetric);
        }
        
        // The result is sorted by element id. A null id from the repository would throw, because
        // ConcurrentSkipListSet rejects nulls.
        Set<String> unaccessedPictureElements = new ConcurrentSkipListSet<String>();
        Set<String> pictureElementIds = RepositoryFactory.INSTANCE.getElementRepository().getAllPictureElementIds();
        for (String pictureElementId : pictureElementIds)
        {
            if (!accessedElementMetrics.containsKey(pictureElementId))
                unaccessedPictureElements.add(pictureElementId);
        }
        
        return unaccessedPictureElements;
    }

    /**
     * Returns a list of metrics for picture elements that are accessed the least for the given
     * <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrElements</code>.
     * @param maxNbrElements The maximum number of least accessed elements to return. If this value is less than 0
     * then all least accessed picture elements will be returned.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getLeastAccessedPictureElements(String targetLanguageCode, int maxNbrElements)
    {
        Set<String> pictureElementIds = RepositoryFactory.INSTANCE.getElementRepository().getAllPictureElementIds();
        // The same picture element ids as getUnaccessedPictureElements are passed to the DAO.
        return getLeastAccessedEntities(EntityType.ELEMENT, pictureElementIds, targetLanguageCode, maxNbrElements);
    }

    /**
     * Returns a list of metrics for entities that are accessed the least for the given
     * <code>entityType</code>, <code>entityIds</code> and <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrEntities</code>.
     * @param entityType the {@link EntityType} to filter on.
     * @param entityIds The <code>entityIds</code> to filter on.
     * @param maxNbrEntities The maximum number of least accessed entities to return. If this value is less than 0
     * then all least accessed entities will be returned.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getLeastAccessedEntities(EntityType entityType, Set<String> entityIds, String targetLanguageCode, int maxNbrEntities)
    {
        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();

        // The limit is passed through unchanged; a negative value asks for all matching metrics.
        return contentEntityMetricDAO.getLeastAccessedEntities(entityType, entityIds, targetLanguageCode, maxNbrEntities);
    }

    /**
     * Returns a list of document metrics for the given <code>targetLanguageCode</code>, up to the given
     * <code>maxNbrDocuments</code>.
     * @param maxNbrDocuments The maximum number of documents to return.
     * @param targetLanguageCode The <code>targetLanguageCode</code> to filter on.
     */
    @Override
    public List<ContentEntityMetric> getRecentlyAccessedDocuments(String targetLanguageCode, int maxNbrDocuments)
    {
        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();

        // The limit is passed through unchanged, and any ordering comes from the DAO query.
        return contentEntityMetricDAO.getContentEntityMetricsByTypeAndLanguageId(EntityType.DOCUMENT, targetLanguageCode, maxNbrDocuments);
    }

    @Override
    public void insertContentEntityMetrics(List<ContentEntityMetric> contentEntityMetrics)
    {
        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();
        contentEntityMetricDAO.insertContentEntityMetrics(contentEntityMetrics);
    }

    @Override
    public void insertElementMetric(ElementMetric elementMetric)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        elementMetricDAO.insertElementMetric(elementMetric);
    }

    @Override
    public void insertElementMetrics(List<ElementMetric> elementMetrics)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        elementMetricDAO.insertElementMetrics(elementMetrics);
    }

    @Override
    public void insertChallengeSessionMetric(ChallengeSessionMetric challengeSessionMetric)
    {
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        challengeSessionMetricDAO.insertChallengeSessionMetric(challengeSessionMetric);
    }

    @Override
    public void insertChallengeSessionMetrics(List<ChallengeSessionMetric> challengeSessionMetrics)
    {
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        challengeSessionMetricDAO.insertChallengeSessionMetrics(challengeSessionMetrics);
    }

    /**
     * Deletes all the given <code>deckCreatedDates</code>'s {@link ChallengeSessionMetric}s
     * and {@link ContentEntityMetric}s from the database.
     * This method should be called whenever one or more decks are deleted from the database.
     */
    @Override
    public void deleteCollectionMetricsForDecks(List<String> deckCreatedDates)
    {
        // Unlike the cleanUp methods, the list goes to the DAOs unchecked, so null or empty
        // handling is left to them. Challenge session metrics are deleted before content entity
        // metrics.
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        challengeSessionMetricDAO.deleteAllMetricsForDecks(deckCreatedDates);
        ContentEntityMetricDAO contentEntityMetricDAO = getContentEntityMetricDAO();
        contentEntityMetricDAO.deleteAllMetricsForDecks(deckCreatedDates);
    }
    
    /**
     * Logs the challenge history and ranking metrics of the given deck, plus the
     * elements for each score and the easiest and hardest elements, for debugging.
     */
    @Override
    public void printRankingMetrics(Deck deck)
    {
        if (deck == null) return;
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        Set<String> elementIds = new ConcurrentSkipListSet<>();
        StringBuilder sb;
        
        // History of how well user did per challenge type in the given deck
        sb = new StringBuilder();
        Map<ChallengeType, ChallengeSessionMetric> currentChallengeMetrics = getChallengeMetricHistoryByChallengeTypeForDeck(deck.getCreatedDate());
        for (ChallengeSessionMetric currentChallengeMetric : currentChallengeMetrics.values())
        {
            sb.append("\t").append(currentChallengeMetric.toString()).append("\n");
        }
        sb.append("--------------------");
        // This is debug logging only; Timber decides whether it is output. It reads the database
        // and writes nothing.
        Timber.d("\n\nChallenge history for "+deck.getLabel()+":\n" + sb.toString());

        // Latest metric of each element in the current deck
        sb = new StringBuilder();
        // Only the deck's inverse cards supply element ids. ConcurrentSkipListSet rejects null, so
        // a card with a null element id throws here.
        for (Card card : deck.getInverseCards()) elementIds.add(card.getElementId());
        Map<String, ElementMetric> elementMetricsForDeck = getLatestElementMetrics(elementIds, targetLanguageCode);
        for (Map.Entry<String, ElementMetric> entry : elementMetricsForDeck.entrySet())
            sb.append("\t").append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        sb.append("--------------------");
        Timber.d("\n\nLatest metric for each element in "+deck.getLabel()+":\n" + sb.toString());                            

        // Average ranking change per element
        sb = new StringBuilder();
        // Makes one DAO query per element in the deck.
        for (String elementId : elementIds)
            sb.append("\t").append(elementId).append(": ").append(getAverageRankingChange(elementId, targetLanguageCode)).append("\n");
        sb.append("--------------------");
        Timber.d("\n\nAverage ranking change for each element in "+deck.getLabel()+":\n" + sb.toString());                            

        // Elements grouped by each score from -1 to 1
        sb = new StringBuilder();
        // The loop steps by RankingScore.CORRECT's points. A step of zero or less would never end.
        // A step that is not exact in binary, such as 0.1, drifts, so later values may not equal
        // stored scores exactly and 1.0 may be skipped. A step of 0.5, for example, visits -1,
        // -0.5, 0, 0.5 and 1 exactly.
        for (float i = -1.0f; i <= 1.0f; i+=RankingScore.CORRECT.getPoints())
        {
            sb.append("\t").append("Elements with a score of ").append(i).append(":").append("\n");
            // Each score is passed as a single exact float value. Only metrics whose stored score
            // matches it are listed.
            for (ElementMetric elementMetric : getLatestElementMetricsForRanking(targetLanguageCode, Collections.singleton(i)))
                sb.append("\t").append("\t").append(elementMetric.toString()).append("\n");
            sb.append("\n");
        }
        sb.append("--------------------");
        Timber.d("\n\nAll elements for each score:\n" + sb.toString());
        
        // Easiest elements
        sb = new StringBuilder();
        // The limit of 20 is shared with the hardest-elements section below. Each listed element's
        // average change costs one more DAO query.
        for (String elementId : getEasiestElements(targetLanguageCode, 20))
        {
            sb.append("\t").append(elementId).append(": ").append(getAverageRankingChange(elementId, targetLanguageCode)).append("\n");
        }
        sb.append("--------------------");
        Timber.d("\n\nTop 20 easiest elements:"+"\n" + sb.toString());
        
        // Hardest elements
        sb = new StringBuilder();
        for (String elementId : getHardestElements(targetLanguageCode, 20))
        {
            sb.append("\t").append(elementId).append(": ").append(getAverageRankingChange(elementId, targetLanguageCode)).append("\n");
        }
        sb.append("--------------------");
        Timber.d("\n\nTop 20 hardest elements:"+"\n" + sb.toString());
    }

    /**
     * Returns a list of all {@link ChallengeSessionMetric} objects from the database.
     * @param nbrRecents Max number of metrics to return.
     */
    @Override
    public List<ChallengeSessionMetric> getAllChallengeMetrics(int nbrRecents)
    {
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        return challengeSessionMetricDAO.getAllChallengeMetrics(nbrRecents);
    }

    /**
     * Returns a set of all the {@link ChallengeSessionMetricKey}s.
     */
    @Override
    public Set<ChallengeSessionMetricKey> getAllChallengeMetricKeys()
    {
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        return challengeSessionMetricDAO.getAllChallengeMetricKeys();
    }

    /**
     * Returns a "map" containing the most recent {@link ChallengeSessionMetric} based on
     * {@link ChallengeType} for the given <code>deckCreatedDate</code>.
     */
    @Override
    public Map<ChallengeType, ChallengeSessionMetric> getChallengeMetricHistoryByChallengeTypeForDeck(String deckCreatedDate)
    {
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        return challengeSessionMetricDAO.getChallengeMetricHistoryByChallengeTypeForDeck(deckCreatedDate);
    }

    /**
     * Returns a list of all {@link ElementMetric} objects from the database.
     * @param nbrRecents Max number of metrics to return.
     */
    @Override
    public List<ElementMetric> getAllElementMetrics(int nbrRecents)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getAllElementMetrics(nbrRecents);
    }

    /**
     * Returns a set of all the {@link ElementMetricKey}s.
     */
    @Override
    public Set<ElementMetricKey> getAllElementMetricKeys()
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getAllElementMetricKeys();
    }

    /**
     * Returns the most recent {@link ElementMetric}
     * for the given <code>elementId</code> and <code>targetLanguageCode</code>.
     * @param elementId The <code>elementId</code> for the metric to retrieve.
     * @param targetLanguageCode The <code>targetLanguageCode</code> for the metric to retrieve.
     * @return The most recent {@link ElementMetric} for the given <code>elementId</code> and <code>targetLanguageCode</code>.
     */
    @Override
    public ElementMetric getLatestElementMetric(String elementId, String targetLanguageCode)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getLatestElementMetric(elementId, targetLanguageCode);
    }

    /**
     * Returns a "map" containing the most recent {@link ElementMetric}s
     * for all the given <code>elementPairViews</code>.
     * @param elementPairViews The {@link ElementPairView}s to return the most recent {@link ElementMetric}s for.
     * @return A "map" containing the most recent {@link ElementMetric}s
     * for all the given <code>elementPairViews</code>.
     */
    @Override
    public Map<String, ElementMetric> getLatestElementMetrics(Set<ElementPairView> elementPairViews)
    {
        if (elementPairViews == null || elementPairViews.isEmpty())
            return new ConcurrentSkipListMap<String, ElementMetric>();
        
        // ConcurrentSkipListSet rejects nulls, so a pair with a null element id throws. Duplicate
        // ids collapse into one entry.
        Set<String> elementIds = new ConcurrentSkipListSet<String>();
        for (ElementPairView elementPairView : elementPairViews)
        {
            elementIds.add(elementPairView.getElementId());
        }
        
        // The target language is read from whichever pair the iterator yields first. All pairs are
        // assumed to share one target language.
        String targetLanguageCode = elementPairViews.iterator().next().getTargetLanguageCode();
        
        return getLatestElementMetrics(elementIds, targetLanguageCode);
    }

    /**
     * Returns a "map" containing the most recent {@link ElementMetric}s
     * for all the given <code>elementIds</code>.
     * @param elementIds The <code>elementId</code>s to return the most recent {@link ElementMetric}s for.
     * @param targetLanguageCode The <code>targetLanguageCode</code> for the metrics to retrieve.
     * @return A "map" containing the most recent {@link ElementMetric}s
     * for all the given <code>elementIds</code>.
     */
    @Override
    public Map<String, ElementMetric> getLatestElementMetrics(Set<String> elementIds, String targetLanguageCode)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getLatestElementMetrics(elementIds, targetLanguageCode);
    }

    /**
     * Returns a list of the newest {@link ChallengeSessionMetric} objects for the given <code>type</code>.
     * @param type The {@link ChallengeType} to retrieve {@link ChallengeSessionMetric}s for.
     * @param nbrRecents The max number of recent {@link ChallengeSessionMetric}s to return.
     */
    @Override
    public List<ChallengeSessionMetric> getLatestMetricsForChallengeType(ChallengeType type, int nbrRecents)
    {
        ChallengeSessionMetricDAO challengeSessionMetricDAO = getChallengeSessionMetricDAO();
        return challengeSessionMetricDAO.getNewestChallengeSessions(type, nbrRecents);
    }

    /**
     * Returns the number of days since the app last ran a challenge of the given <code>type</code>.
     * This is accomplished by finding the most recent {@link ChallengeSessionMetric}
     * for the given <code>type</code> and calculating the number of days between
     * that metric's completed date and current date.
     * @return The number of days since the app last ran a challenge of the given <code>type</code>,
     * or -1 if no such challenge with a completed date was found.
     */
    @Override
    public long getNbrOfDaysSinceLastChallengeOfType(ChallengeType type)
    {
        // Asks for just the single newest session of this type.
        List<ChallengeSessionMetric> challengeSessionMetrics = getLatestMetricsForChallengeType(type, 1);
    
        // The list must not be null. Only the newest session is checked: if it has no completed
        // date, -1 is returned even when older sessions have one.
        if (!challengeSessionMetrics.isEmpty())
        {
            ChallengeSessionMetric challengeSessionMetric = challengeSessionMetrics.get(0);
            if (challengeSessionMetric != null)
            {
                Date completedDate = challengeSessionMetric.getCompletedDate();
                if (completedDate != null)
                    return AppUtils.nbrDaysDifference(completedDate);
            }
        }
    
        return -1;
    }

    /**
     * Returns the current ranking for the element with the given <code>elementId</code> and <code>targetLanguageCode</code>.
     * @param elementId The <code>elementId</code> for the ranking to retrieve.
     * @param targetLanguageCode The <code>targetLanguageCode</code> for the ranking to retrieve.
     * @return The current ranking for the element with the given <code>elementId</code> and <code>targetLanguageCode</code>.
     * If no ranking exists for the element with the given <code>elementId</code> and <code>targetLanguageCode</code>,
     * then null is returned.
     */
    @Override
    public Float getCurrentRanking(String elementId, String targetLanguageCode)
    {
        ElementMetric latestElementMetric = getLatestElementMetric(elementId, targetLanguageCode);
        // Returns null both when no metric exists and when the latest metric's ranking is null.
        return latestElementMetric != null ? latestElementMetric.getRanking() : null;
    }
    
    /**
     * Returns a "map" containing the most recent ranking for all the given <code>elementIds</code>.
     * @param elementIds The <code>elementId</code>s to return the most recent ranking for.
     * @param targetLanguageCode The <code>targetLanguageCode</code> for the rankings to retrieve.
     * @return A "map" containing the most recent ranking for all the given <code>elementIds</code>.
     */
    @Override
    public Map<String, Float> getCurrentRankings(Set<String> elementIds, String targetLanguageCode)
    {
        // ConcurrentSkipListMap rejects null keys and values, so a metric with a null element id
        // or a null ranking throws. Elements with no metric are left out of the result rather than
        // mapped to null. Keys come from each metric's own element id.
        Map<String, Float> rankings = new ConcurrentSkipListMap<String, Float>();
        Map<String, ElementMetric> latestElementMetrics = getLatestElementMetrics(elementIds, targetLanguageCode);
        for (ElementMetric latestElementMetric : latestElementMetrics.values())
        {
            if (latestElementMetric != null)
            {
                rankings.put(latestElementMetric.getElementId(), latestElementMetric.getRanking());
            }
        }
        
        return rankings;
    }

    /**
     * Returns a number indicating the average change in ranking of the element with the given <code>elementId</code>.
     * @param elementId The <code>elementId</code> to calculate the average ranking change for.
     * @param targetLanguageCode The <code>targetLanguageCode</code> for the metrics to consider.
     */
    @Override
    public Float getAverageRankingChange(String elementId, String targetLanguageCode)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getAverageRankingChange(elementId, targetLanguageCode);
    }

    /**
     * Returns a list of the latest {@link ElementMetric}s used for ranking stats in the given <code>targetLanguageCode</code>.
     * @param targetLanguageCode The <code>targetLanguageCode</code> for the metrics to retrieve.
     * @param scores The scores to filter the metrics by.
     */
    @Override
    public List<ElementMetric> getLatestElementMetricsForRanking(String targetLanguageCode, Set<Float> scores)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getLatestElementMetricsForRanking(targetLanguageCode, scores);
    }

    /**
     * Returns a list of elementIds ordered by the average change in ranking of each element,
     * up to the given <code>nbrElements</code>.
     */
    @Override
    public List<String> getAverageRankingChanges(String targetLanguageCode, boolean ascending, int nbrElements)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getAverageRankingChanges(targetLanguageCode, ascending, nbrElements);
    }

    /**
     * Returns a list of elementIds ordered by the velocity of the average change in ranking of each element,
     * up to the given <code>nbrElements</code>.
     */
    @Override
    public List<String> getAverageRankingChangesVelocity(String targetLanguageCode, boolean ascending, boolean easiest, int nbrElements)
    {
        ElementMetricDAO elementMetricDAO = getElementMetricDAO();
        return elementMetricDAO.getAverageRankingChangesVelocity(targetLanguageCode, ascending, easiest, nbrElements);
    }
        
    /**
     * Returns n elements that were hardest to learn.
     * @param targetLanguageCode for the elements.
     * @param nbrElements The number of elements to return.
     * @return A list of elementIds.
     */
    @Override
    public List<String> getHardestElements(String targetLanguageCode, int nbrElements) {
        // The two flags are passed to the DAO unchanged. Here both are false; getEasiestElements
        // passes both as true.
        return getAverageRankingChangesVelocity(targetLanguageCode, false, false, nbrElements);
    }
        
    /**
     * Returns n elements that were easiest to learn.
     * @param targetLanguageCode for the elements.
     * @param nbrElements The number of elements to return.
     * @return A list of elementIds.
     */
    @Override
    public List<String> getEasiestElements(String targetLanguageCode, int nbrElements) {
        return getAverageRankingChangesVelocity(targetLanguageCode, true, true, nbrElements);
    }

    /**
     * Returns the {@link ChallengeType} least used by the user.
     * Returns value is one of:
     *   1. A {@link ChallengeType} that the user hasn't tried before (selection is random).
     *   2. The {@link ChallengeType} with the lowest usage count.
     */
    @Override
    public ChallengeType getLeastUsedChallengeType()
    {
        List<ChallengeType> leastUsed = new ArrayList<>();
        Map<ChallengeType, Integer> challengeTypeCounts = getChallengeSessionMetricDAO().getChallengeTypeCounts();
        
        // Get which types have not yet been played by the user
        for (Map.Entry<ChallengeType, Integer> entry: challengeTypeCounts.entrySet())
        {
            // Any count below 1, zero included, marks the type as unplayed. The random pick below
            // therefore only happens when two or more types are unplayed.
            if (entry.getValue() < 1)
            {
                leastUsed.add(entry.getKey());
            }
        }
        
        // If all challenge types have been used at least once, get the least used type.
        if (leastUsed.isEmpty())
        {
            // Collections.min throws NoSuchElementException if the DAO returns no counts, and a
            // null count would throw when unboxed. On ties, the entry met first in the map's
            // iteration order is kept.
            Map.Entry<ChallengeType, Integer> min = Collections.min(challengeTypeCounts.entrySet(), new Comparator<Map.Entry<ChallengeType, Integer>>()
            {
                @Override
                public int compare(Map.Entry<ChallengeType, Integer> entry1, Map.Entry<ChallengeType, Integer> entry2)
                {
                    return entry1.getValue().compareTo(entry2.getValue());
                }
            });
            // Returns the key of the lowest-count entry.
            return min.getKey();

        // Single or multiple possible challenge types that have not been used?
        } else
        {
            // A single unplayed type is returned directly without using Random.
            if (leastUsed.size() == 1)
            {
                return leastUsed.get(0);
            } else
            {
                // Picks uniformly among the unplayed types. A new Random is made on each call, so
                // repeated calls are independent and cannot be reproduced.
                int nextChallenge = new Random().nextInt(leastUsed.size());
                return leastUsed.get(nextChallenge);
            }
        }
    }

    /**
     * Returns a {@link ChallengeType} least used by the user, except the one provided.
     * Returns value is one of:
     *   1. A {@link ChallengeType} that the user hasn't tried before (selection is random).
     *   2. The {@link ChallengeType} with the lowest usage count.
     */
    @Override
    public ChallengeType getLeastUsedChallengeTypeExcluding(ChallengeType type)
    {
        List<ChallengeType> leastUsed = new ArrayList<>();
        Map<ChallengeType, Integer> challengeTypeCounts = getChallengeSessionMetricDAO().getChallengeTypeCounts();
        Map<ChallengeType, Integer> challengeTypeCountsExcluding = new HashMap<>(challengeTypeCounts);
        // Only this local copy loses the excluded type; the map returned by the DAO is left as it
        // was. A null or absent type removes nothing.
        challengeTypeCountsExcluding.remove(type);
        
        // Get which types have not yet been played by the user
        for (Map.Entry<ChallengeType, Integer> entry: challengeTypeCountsExcluding.entrySet())
        {
            if (entry.getValue() < 1)
            {
                leastUsed.add(entry.getKey());
            }
        }
        
        // If all challenge types have been used at least once, get the least used type.
        if (leastUsed.isEmpty())
        {
            // Collections.min throws NoSuchElementException on an empty map, so the counts must
            // hold at least one type other than the excluded one. A null count would also throw,
            // here or in the "< 1" check above. On ties, the first minimum in this HashMap copy's
            // iteration order wins, and that order is unspecified.
            Map.Entry<ChallengeType, Integer> min = Collections.min(challengeTypeCountsExcluding.entrySet(), new Comparator<Map.Entry<ChallengeType, Integer>>()
            {
                @Override
                public int compare(Map.Entry<ChallengeType, Integer> entry1, Map.Entry<ChallengeType, Integer> entry2)
                {
                    return entry1.getValue().compareTo(entry2.getValue());
                }
            });
            // Returns the key of the lowest-count remaining entry, never the excluded type.
            return min.getKey();

        // Single or multiple possible challenge types that have not been used?
        } else
        {
            // A single unplayed type is returned directly without using Random.
            if (leastUsed.size() == 1)
            {
                return leastUsed.get(0);
            } else
            {
                // Picks uniformly among the unplayed types with a fresh Random each call, so
                // repeated calls are independent and cannot be reproduced.
                int nextChallenge = new Random().nextInt(leastUsed.size());
                return leastUsed.get(nextChallenge);
            }
        }
    }

    @Override
    public int getRecommendedNbrChallengesPerSession(ChallengeType challengeType)
    {
        int minNbrChallengesPerSession = challengeType.getMinNbrChallengesPerSession();
        int maxNbrChallengesPerSession = challengeType.getMaxNbrChallengesPerSession();
        int initialNbrChallengesPerSession = challengeType.getInitialNbrChallengesPerSession();

        int nbrChallengesPerSession = initialNbrChallengesPerSession;
        
        // The five newest sessions are enough for all the checks below.
        List<ChallengeSessionMetric> recentChallengeSessionMetrics = getLatestMetricsForChallengeType(challengeType, 5);
        
        // Need at least as many metrics as the smaller of the quit (2) and completed (3) checks below
        if (recentChallengeSessionMetrics != null && recentChallengeSessionMetrics.size() >= Math.min(2, 3))
        {
            // Determine if the last 2 rounds were quit
            boolean lastTwoRoundsWereQuit = (recentChallengeSessionMetrics.size() >= 2);
            if (lastTwoRoundsWereQuit)
            {
                // A session that was not aborted among the two newest cancels the reduction.
                for (int i = 0; i < 2; i++)
                {
                    ChallengeSessionMetric recentChallengeSessionMetric = recentChallengeSessionMetrics.get(i);
                    if (!recentChallengeSessionMetric.wasAborted())
                    {
                        lastTwoRoundsWereQuit = false;
                        break;
                    }
                }
            }
            
            // The average quit threshold is read before either branch, although only the quit
            // paths use it.
            int nbrChallengesBeforeQuitTypically = getChallengeSessionMetricDAO().getAverageQuitThreshold(challengeType, 2);
            
            // If the last 2 rounds were quit then reduce next challenge total
            if (lastTwoRoundsWereQuit)
            {
                // The reduced count is never below the type's minimum. For example, if sessions
                // are typically quit after 3 challenges and the minimum is 5, the result is 5. If
                // they are typically quit after 6 and the minimum is 5, the result is 6.
                nbrChallengesPerSession = Math.max(nbrChallengesBeforeQuitTypically, minNbrChallengesPerSession);

            // Else if the last 3 rounds were completed fully, then increase next challenge total
            } else
            {
                // The size check guards the three reads by index below, since the outer check
                // guarantees only two sessions.
                boolean lastThreeRoundsWereCompleted = (recentChallengeSessionMetrics.size() >= 3);
                if (lastThreeRoundsWereCompleted)
                {
                    for (int i = 0; i < 3; i++)
                    {
                        ChallengeSessionMetric recentChallengeSessionMetric = recentChallengeSessionMetrics.get(i);
                        if (!recentChallengeSessionMetric.wasCompleted())
                        {
                            lastThreeRoundsWereCompleted = false;
                            break;
                        }
                    }
                }
                
                if (lastThreeRoundsWereCompleted)
                {
                    // Increase by 1 relative to the most recent session total
                    int mostRecentlyCompletedChallengeSessionTotal = recentChallengeSessionMetrics.get(0).getNbrChallengesTotal() + 1;
                    // The increase is capped at the type's maximum but not floored at its minimum.
                    nbrChallengesPerSession = Math.min(mostRecentlyCompletedChallengeSessionTotal, maxNbrChallengesPerSession);

                // Otherwise if any of the recent rounds was quit, then reduce next challenge total
                } else
                {
                    // This is reached when the two newest sessions were not both quit and the
                    // three newest were not all completed. A single aborted session anywhere among
                    // the five read is enough to fall back to the typical quit threshold. If none
                    // was aborted, the initial count is kept.
                    for (ChallengeSessionMetric recentChallengeSessionMetric : recentChallengeSessionMetrics)
                    {
                        if (recentChallengeSessionMetric.wasAborted())
                        {
                            nbrChallengesPerSession = Math.max(nbrChallengesBeforeQuitTypically, minNbrChallengesPerSession);
                            break;
                        }
                    }
                }
            }
        }
        
        return nbrChallengesPerSession;
    }

    @Override
    public Map<String, Integer> calculateElementProgress(Set<ElementPairView> elementPairViews)
    {
        if (elementPairViews == null || elementPairViews.isEmpty())
            return new ConcurrentSkipListMap<String, Integer>();
        
        // Duplicate element ids collapse into one entry. A null id throws, because
        // ConcurrentSkipListSet rejects nulls.
        Set<String> elementIds = new ConcurrentSkipListSet<String>();
        for (ElementPairView elementPairView : elementPairViews)
        {
            elementIds.add(elementPairView.getElementId());
        }
        
        // As in getLatestElementMetrics, the target language comes from the first pair the
        // iterator yields, so all pairs must share it.
        String targetLanguageCode = elementPairViews.iterator().next().getTargetLanguageCode();
        
        return calculateElementProgress(elementIds, targetLanguageCode);
    }

    @Override
    public Map<String, Integer> calculateElementProgress(Set<String> elementIds, String targetLanguageCode)
    {
        Map<String, Integer> elementProgresses = new ConcurrentSkipListMap<String, Integer>();
        
        // Null or empty ids, or a blank language, return an empty map. Every other id gets an
        // entry, and ids with no metric get 0.
        if (elementIds != null && !elementIds.isEmpty() && !StringUtils.isBlank(targetLanguageCode))
        {
            Map<String, ElementMetric> elementMetrics = getLatestElementMetrics(elementIds, targetLanguageCode);
            for (String elementId : elementIds)
            {
                ElementMetric elementMetric = elementMetrics.get(elementId);
                // Elements with no metric report 0 progress instead of being left out.
                int elementProgress = elementMetric != null ? RankingScore.Companion.getRelativeProgress(elementMetric.getRanking()) : 0;
                
                elementProgresses.put(elementId, elementProgress);
            }
        }
        
        return elementProgresses;
    }

    @Override
    public int calculateOverallProgress(Set<String> elementIds, String targetLanguageCode)
    {
        // An invalid input yields an empty map here and therefore 0 below.
        Map<String, Integer> elementProgresses = calculateElementProgress(elementIds, targetLanguageCode);
        
        int overallProgress = 0;
        int combinedElementProgress = 0;
        for (Integer elementProgress : elementProgresses.values())
            combinedElementProgress += elementProgress;
        // This assumes each element's progress is on a 0–100 scale. Elements with no metric still
        // add 100 to the maximum. For example, progresses of 50, 100 and 0 pass 150 and 300 to
        // calculatePercentage.
        int combinedMaxElementProgress = elementProgresses.size() * 100;

        // The result stays 0 when there are no elements or when all progress is zero. This also
        // keeps a zero maximum away from calculatePercentage.
        if (combinedElementProgress > 0 && combinedMaxElementProgress > 0)
        {
            overallProgress = AppUtils.calculatePercentage(combinedElementProgress, combinedMaxElementProgress);
        }
    
        return overallProgress;
    }

}
