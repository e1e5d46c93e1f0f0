/*
 * Builds a backup coroutine body. It reads the decks returned by getAllDecks(false) and all rows
 * of three metric tables, and converts each record into its JSON counterpart, skipping records
 * that lack required fields. When any source has rows, it sends one analytics event and assembles
 * a schema-2 BackupJson. It serializes that object and writes it to a ".tmp" sibling, deletes the
 * old target, and renames the temp file into place. Every dependency comes from the Lazy fields of
 * one BackupManager. Each Lazy is resolved on first use, in the order the steps run.
 */
package app.backup;

import kotlinx.serialization.json.Json;
import kotlin.collections.MapsKt;
import timber.log.Timber;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;

import app.audio2.ElementMetricStore;

import app.elbenix.ContentUpdateManager;
import app.compose.content.ContentUtils;
import app.content2.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import app.content2.ElementMetric;

import app.content3.FlashcardRepository;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import app.core.StringResolver;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ContentEntityMetricDao;
import app.deck.Card;
import app.deck.Deck;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.insets.JsonConfigKt;
import app.support.work.AppSupportKt;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jw.jwlanguage.feature.backup.BackupCommonJson;
import org.jw.jwlanguage.feature.backup.BackupJson;
import org.jw.jwlanguage.feature.backup.BackupManager;
import org.jw.jwlanguage.feature.backup.CardJson;
import org.jw.jwlanguage.feature.backup.ChallengeSessionMetricJson;
import org.jw.jwlanguage.feature.backup.ContentEntityMetricJson;
import org.jw.jwlanguage.feature.backup.DeckJson;
import org.jw.jwlanguage.feature.backup.ElementMetricJson;

/**
 * Builds one JSON backup from the decks and the three metric tables. Returns
 * BackupEmpty.INSTANCE when nothing is written, BackupFileCreated on success, or
 * BackupFileCreationError when writing throws.
 */
public final class BackupCreator extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Supplies all dependencies: the repository, database helper, analytics, context, content
     * installer, string resolver and file storage, each behind a Lazy.
     */
    public final BackupManager backupSource;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives. Only the manager is
     * stored, so every copy made by create starts with no other state.
     */
    public BackupCreator(BackupManager backupManager, Continuation continuation) {
        super(2, continuation);
        this.backupSource = backupManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast here and never used by the body. Each call runs a fresh
        // instance made by create, passing Unit as the resume value.
        return ((BackupCreator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackupCreator(this.backupSource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure. The body below has no suspension
        // points, so it runs straight through to a result.
        ResultKt.throwOnFailure(obj);
        BackupManager backupSource = this.backupSource;
        Lazy flashcardRepositoryLazy = backupSource.flashcardRepositoryLazy;
        // This raw list, not the filtered deckJsons, drives the emptiness test and the analytics
        // counts further down.
        List<Deck> nonPublishedDecks = ((FlashcardRepository) flashcardRepositoryLazy.getValue()).getAllDecks(false);
        ArrayList deckJsons = new ArrayList();

        Iterator deckIterator = nonPublishedDecks.iterator();
        while (deckIterator.hasNext()) {
            Deck deck = (Deck) deckIterator.next();
            DeckJson.Companion.getClass();
            DeckJson deckJson = null;
            if (deck != null) {
                String languageCodePrimary = deck.languageCodePrimary;
                String languageCodeTarget = deck.languageCodeTarget;
                // Only non-inverse cards are exported. They are sorted ascending by sortOrderList,
                // so sort orders 3, 1, 2 give JSON cards in the order 1, 2, 3. Integer.compare
                // avoids the overflow that subtracting the values could cause.
                LinkedList nonInverseCards = deck.getNonInverseCards();
                ArrayList sortedCards = new ArrayList(nonInverseCards);
                CollectionsKt.sortWith(sortedCards, (java.util.Comparator<Object>) (a, b) -> Integer.compare(((Card) a).sortOrderList, ((Card) b).sortOrderList));
                ArrayList cardJsons = new ArrayList();
                Iterator cardIterator = sortedCards.iterator();
                while (cardIterator.hasNext()) {
                    Card card = (Card) cardIterator.next();
                    CardJson.Companion.getClass();
                    CardJson cardJson = null;
                    String primaryText;
                    // A card with a null primaryText is dropped. Only the primary text of each
                    // card reaches the backup.
                    if (card != null && (primaryText = card.primaryText) != null) {
                        cardJson = new CardJson(primaryText);
                    }
                    if (cardJson != null) {
                        cardJsons.add(cardJson);
                    }
                }

                String createdDate = deck.createdDate;
                // A deck whose created date or either language code is null is left out entirely,
                // cards included. The label is not checked and may be null.
                if (createdDate != null && languageCodePrimary != null && languageCodeTarget != null) {
                    String name = deck.label;
                    boolean isPictureBook = deck.isPictureBook;
                    deckJson = new DeckJson(createdDate, name, languageCodePrimary, languageCodeTarget, isPictureBook, cardJsons);
                }
            }
            if (deckJson != null) {
                deckJsons.add(deckJson);
            }
        }

        // Sizes the map to hold every deck without rehashing. For 30 decks, mapCapacity gives
        // (int)(30 / 0.75 + 1) = 41. Any result below 16 is raised to 16.
        int deckJsonMapSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(deckJsons, 10));
        if (deckJsonMapSize < 16) {
            deckJsonMapSize = 16;
        }

        LinkedHashMap deckJsonMap = new LinkedHashMap(deckJsonMapSize);
        Iterator deckJsonIterator = deckJsons.iterator();
        while (deckJsonIterator.hasNext()) {
            Object element = deckJsonIterator.next();
            // Decks are keyed by their created string. Two decks with the same string collapse
            // into one entry: the later deck's value wins, but it keeps the first deck's insertion
            // position.
            deckJsonMap.put(((DeckJson) element).getCreated(), element);
        }

        Lazy databaseHelperLazy = backupSource.databaseHelperLazy;
        ElementMetricStore databaseHelper = (ElementMetricStore) databaseHelperLazy.getValue();
        // The fetched helper is only checked by getClass, which throws if the Lazy held null. The
        // query itself runs through a static factory on ElementMetricStore.
        databaseHelper.getClass();
        List challengeSessionMetrics = ElementMetricStore.newQueryHelper().query(CmsFileDao.SELECT_ALL_CHALLENGE_SESSION_METRICS, null);
        ArrayList challengeSessionMetricJsons = new ArrayList();

        Iterator sessionIterator = challengeSessionMetrics.iterator();
        while (sessionIterator.hasNext()) {
            ChallengeSessionMetric sessionMetric = (ChallengeSessionMetric) sessionIterator.next();
            ChallengeSessionMetricJson.Companion.getClass();
            ChallengeSessionMetricJson sessionJson = null;
            if (sessionMetric != null) {
                // Enum-like fields are stored as strings: the entity type by its natural key and
                // the challenge type by its key. Restoring therefore has to map these strings
                // back.
                String entityType = sessionMetric.entityType.getNaturalKey();
                String sessionType = sessionMetric.challengeType.key;
                int nbrIncorrect = sessionMetric.nbrIncorrect;
                int nbrChallengesCompleted = sessionMetric.nbrChallengesCompleted;
                sessionJson = new ChallengeSessionMetricJson(entityType, sessionMetric.entityId, sessionMetric.languageCode, sessionType, sessionMetric.completedDatetime, sessionMetric.duration, sessionMetric.nbrCorrect, nbrIncorrect, nbrChallengesCompleted, sessionMetric.nbrChallengesViewed, sessionMetric.nbrChallengesTotal);
            }
            if (sessionJson != null) {
                challengeSessionMetricJsons.add(sessionJson);
            }
        }

        ElementMetricStore elementMetricStoreHelper = (ElementMetricStore) databaseHelperLazy.getValue();
        elementMetricStoreHelper.getClass();
        // Content entity rows are read through the write helper's queryList. The other two tables
        // are read through the query and read helpers.
        List contentEntityMetrics = ElementMetricStore.newWriteHelper().queryList(ContentEntityMetricDao.SELECT_ALL, null);
        ArrayList contentEntityMetricJsons = new ArrayList();

        Iterator contentIterator = contentEntityMetrics.iterator();
        while (contentIterator.hasNext()) {
            ContentEntityMetric contentMetric = (ContentEntityMetric) contentIterator.next();
            ContentEntityMetricJson.Companion.getClass();
            ContentEntityMetricJson contentJson = null;
            if (contentMetric != null) {
                String entityType = contentMetric.getEntityType().getNaturalKey();
                contentJson = new ContentEntityMetricJson(entityType, contentMetric.getEntityId(), contentMetric.getLanguageCode(), contentMetric.getInstalledDatetime(), contentMetric.getDeletedDatetime(), contentMetric.getLastAccessedDatetime(), contentMetric.getAccessCount());
            }
            if (contentJson != null) {
                contentEntityMetricJsons.add(contentJson);
            }
        }

        ElementMetricStore contentMetricStoreHelper = (ElementMetricStore) databaseHelperLazy.getValue();
        contentMetricStoreHelper.getClass();
        List elementMetrics = ElementMetricStore.newReadHelper().queryMetrics(CmsFileDao.SELECT_ALL_ELEMENT_METRICS, null);
        ArrayList elementMetricJsons = new ArrayList();
        Iterator elementIterator = elementMetrics.iterator();
        while (elementIterator.hasNext()) {
            ElementMetric elementMetric = (ElementMetric) elementIterator.next();
            ElementMetricJson.Companion.getClass();
            ElementMetricJson elementJson = null;
            // The constructor arguments follow this order: element id, language, challenge type
            // key, ranking datetime, rankingDuration, rankingChange, ranking.
            if (elementMetric != null) {
                String challengeType = elementMetric.challengeType.key;
                int nbrIncorrect = elementMetric.rankingDuration;
                float score = elementMetric.rankingChange;
                float ranking = elementMetric.ranking;
                elementJson = new ElementMetricJson(elementMetric.elementId, elementMetric.languageCode, challengeType, elementMetric.rankingDatetime, nbrIncorrect, score, ranking);
            }
            if (elementJson != null) {
                elementMetricJsons.add(elementJson);
            }
        }

        Object errorResult = BackupEmpty.INSTANCE;
        BackupJson backupEntity = null;
        // A backup is still built when the deck list is non-empty but every deck was filtered out
        // of deckJsons, because the test uses the raw deck list. The same holds for the raw
        // session and element metric lists.
        if (nonPublishedDecks.isEmpty() && challengeSessionMetrics.isEmpty() && contentEntityMetricJsons.isEmpty() && elementMetrics.isEmpty()) {
        } else {
            Lazy analyticsProviderLazy = backupSource.analyticsProviderLazy;
            AnalyticsProvider analyticsProvider = (AnalyticsProvider) analyticsProviderLazy.getValue();
            // collectionsCount is the raw deck count. targetLanguageCount counts distinct non-null
            // target codes, so targets "es", "es", null, "fr" give 2. The event carries no count
            // of content entity metrics.
            int collectionsCount = nonPublishedDecks.size();
            ArrayList targetLanguages = new ArrayList();

            Iterator targetIterator = nonPublishedDecks.iterator();
            while (targetIterator.hasNext()) {
                String languageCode = ((Deck) targetIterator.next()).languageCodeTarget;
                if (languageCode != null) {
                    targetLanguages.add(languageCode);
                }
            }
            Collection distinctLanguages = (Collection) CollectionsKt.toSet(targetLanguages);
            int targetLanguageCount = distinctLanguages.size();
            int nbrChallengeSessionMetrics = challengeSessionMetrics.size();
            int nbrElementMetrics = elementMetrics.size();
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) analyticsProvider;
            analyticsTracker.getClass();
            kotlin.Pair[] attributes = new kotlin.Pair[4];
            AnalyticsEventType analyticsEventType = AnalyticsEventType.BackupCreated;
            String collectionsCountString = String.valueOf(collectionsCount);
            attributes[0] = new kotlin.Pair("collectionsCount", collectionsCountString);
            String targetLanguageCountString = String.valueOf(targetLanguageCount);
            attributes[1] = new kotlin.Pair("targetLanguageCount", targetLanguageCountString);
            String sessionMetricsString = String.valueOf(nbrChallengeSessionMetrics);
            attributes[2] = new kotlin.Pair("nbrChallengeSessionMetrics", sessionMetricsString);
            String elementMetricsString = String.valueOf(nbrElementMetrics);
            attributes[3] = new kotlin.Pair("nbrElementMetrics", elementMetricsString);
            Map analyticsAttributes = MapsKt.mapOf(attributes);
            AnalyticsEvent backupEvent = new AnalyticsEvent(analyticsEventType, analyticsAttributes, 4);
            analyticsTracker.track(backupEvent);

            BackupJson.Companion.getClass();
            Context contextObject = (Context) backupSource.contextLazy.getValue();
            Intrinsics.checkNotNullParameter(contextObject, "<this>");
            String appVersionName = AppSupportKt.getAppVersionName(contextObject);
            // Drops the last dot segment of the app version name, so "1.2.3" becomes "1.2". A name
            // with no dot, such as "7", is kept whole.
            String appVersion = StringsKt.substringBeforeLast(appVersionName, ".", appVersionName);
            Lazy contentInstallerLazy = backupSource.contentInstallerLazy;
            ContentUpdateManager contentInstaller = (ContentUpdateManager) contentInstallerLazy.getValue();
            String contentVersionString = contentInstaller.getContentVersion();
            // A missing content version is stored as an empty string, so BackupCommonJson always
            // receives a non-null value.
            if (contentVersionString == null) {
                contentVersionString = "";
            }

            BackupCommonJson backupCommon = new BackupCommonJson("Android", appVersion, contentVersionString);
            // Schema version 2 is written here together with the keyed deck map and the three
            // metric lists.
            backupEntity = new BackupJson(2, backupCommon, deckJsonMap, challengeSessionMetricJsons, contentEntityMetricJsons, elementMetricJsons);
        }

        Object result = errorResult;
        if (backupEntity != null) {
            // The date pattern keeps only the day. The file name is built from a translated title,
            // so it also depends on the current UI language.
            Locale locale = Locale.getDefault(Locale.Category.FORMAT);
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            Date currentDate = new Date();
            String formattedDate = dateFormat.format(currentDate);
            Lazy stringResolverLazy = backupSource.stringResolverLazy;
            StringResolver stringResolver = (StringResolver) stringResolverLazy.getValue();
            String backupTitleString = stringResolver.translate(AppStringKey.BACKUP_CREATE_BACKUP_FILE_NAME);

            StringBuilder fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(backupTitleString);
            fileNameBuilder.append(" - ");
            fileNameBuilder.append(formattedDate);
            String backupFileName = fileNameBuilder.toString();
            StringBuilder pathBuilder = new StringBuilder();
            Lazy cmsFileStorageLazy = backupSource.cmsFileStorageLazy;
            CmsFileStorage cmsFileStorage = (CmsFileStorage) cmsFileStorageLazy.getValue();
            pathBuilder.append((String) cmsFileStorage.rootDirLazy.getValue());
            pathBuilder.append(File.separator);
            pathBuilder.append(backupFileName);
            pathBuilder.append(".jwlanguage");
            // The full path has the form "<storage root>/<title> - <yyyy-MM-dd>.jwlanguage".
            String fullFilePath = pathBuilder.toString();
            File backupFile = new File(fullFilePath);
            // Every backup made on the same day gets the same path, which is passed to
            // deleteRecursively once the new data has been written beside it.

            try {
                // A serialization failure is only logged; nothing is written then.
                String jsonString;
                try {
                    Json jsonFormatter = JsonConfigKt.jsonFormat;
                    jsonFormatter.getClass();
                    // Uses the shared jsonFormat configuration with the generated BackupJson
                    // serializer.
                    jsonString = jsonFormatter.encodeToString(BackupJson.Companion.serializer(), backupEntity);
                } catch (Throwable serializationError) {
                    Timber.e(serializationError);
                    jsonString = null;
                }
                // If serialization fails, result stays BackupEmpty.INSTANCE and no file is
                // written.
                if (jsonString != null && !StringsKt.isBlank(jsonString)) {
                    // The new JSON is fully written to the ".tmp" file before the existing
                    // same-day backup is deleted. Then the temp file is renamed onto the target
                    // path. A failed rename throws IOException, which the outer catch turns into
                    // BackupFileCreationError.
                    File tempFile = new File(fullFilePath + ".tmp");
                    ContentUtils.writeStringToFile(tempFile, jsonString);
                    ContentUtils.deleteRecursively(backupFile);
                    if (!tempFile.renameTo(backupFile)) {
                        throw new IOException("Could not move backup file into place");
                    }
                    File file = new File(fullFilePath);
                    result = new BackupFileCreated(file);
                }
                return result;
            } catch (Throwable e) {
                String errorTitleString = "Exception when serializing backup file data";
                Timber.e(e, errorTitleString);
                return new BackupFileCreationError(e);
            }
        }

        // Reached only when no BackupJson was built, and returns BackupEmpty.INSTANCE.
        return result;
    }
}
