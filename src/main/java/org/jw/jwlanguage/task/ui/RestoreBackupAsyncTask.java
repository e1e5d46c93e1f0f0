/*
 * Restores a user's saved collections from a backup document the user picked, doing the work off
 * the UI thread. onPreExecute stops playback and shows a progress dialog. doInBackground checks
 * the file extension, reads the whole payload and reads its schemaVersion, then hands the payload
 * to the version 1 or version 2 restorer. Both restorers turn the JSON into decks, install missing
 * languages, restore the decks and record analytics; the version 2 restorer also merges metrics.
 * The result goes into the shared outcome field, which onPostExecute reads on the UI thread to
 * dismiss the dialog and show a toast, an upgrade dialog or the restored collections.
 */
package org.jw.jwlanguage.task.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.BackupRestoredAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.json.user.UserJsonSchemaVersion;
import org.jw.jwlanguage.data.json.user.model.BackupJson;
import org.jw.jwlanguage.data.json.user.model.CardJson;
import org.jw.jwlanguage.data.json.user.model.ChallengeSessionMetricJson;
import org.jw.jwlanguage.data.json.user.model.ContentEntityMetricJson;
import org.jw.jwlanguage.data.json.user.model.DeckJson;
import org.jw.jwlanguage.data.json.user.model.ElementMetricJson;
import org.jw.jwlanguage.data.json.user.model.version1.BackupJsonVersion1;
import org.jw.jwlanguage.data.json.user.model.version1.BackupTransactionJsonVersion1;
import org.jw.jwlanguage.data.json.user.model.version1.CardJsonVersion1;
import org.jw.jwlanguage.data.json.user.model.version1.DeckJsonVersion1;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetricKey;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.publication.ElementMetricKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.JsonUtil;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.dialog.AskUserToUpgradeAppAfterCollectionsRestore;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;
import org.jw.jwlanguage.view.util.GaldaRaPlayback;

/**
 * One-shot task with no parameters, progress or result values; its result is passed through the
 * outcome field instead of the AsyncTask result.
 */
public class RestoreBackupAsyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Content URI or file URI of the chosen backup; it is used both for the extension check and to
     * open the input stream.
     */
    private Uri fileUri;
    /**
     * Written on the background thread by doInBackground and the inner restorers, then read in
     * onPostExecute; AsyncTask makes those writes visible to onPostExecute.
     */
    private Outcome outcome;
    /**
     * Created in onPreExecute and dismissed at the start of onPostExecute, so the dialog covers
     * the whole background run.
     */
    private ProgressDialogFragment dialogFragment;

    /**
     * The only way to build the task, since the constructor is private.
     */
    public static RestoreBackupAsyncTask create(Uri fileUri) {
        return new RestoreBackupAsyncTask(fileUri);
    }

    private RestoreBackupAsyncTask(Uri fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    protected void onPreExecute() {
        // Stops any GaldaRaPlayback and video before the progress dialog appears, so nothing keeps
        // playing while the data under it is being replaced.
        GaldaRaPlayback.getInstance().reset();
        App.pauseVideo();
        dialogFragment = ProgressDialogFragment.create();
        dialogFragment.show();
    }

    /**
     * Each early return leaves a failure outcome in place. Reaching the end means a restorer has
     * returned its own outcome, normally SUCCESS.
     */
    @Override
    protected Void doInBackground(Void... params) {
        long startTime = System.currentTimeMillis();

        // The extension check comes before any read, so a file with another extension is rejected
        // as WRONG_FILE and is never opened.
        if (!isCollectionsBackupFileExtension(this.fileUri)) {
            outcome = Outcome.WRONG_FILE;
            return null;
        }

        String filePayload;
        try {
            // The whole document is read into memory as one string, because the schema probe and
            // the restorer both parse it again from the start.
            filePayload = AppUtils.readInputStream(AppUtils.getCurrentMainActivity().getContentResolver().openInputStream(this.fileUri));
            // An empty or whitespace-only payload counts as corrupt rather than inaccessible,
            // because the file could still be opened.
            if (StringUtils.isBlank(filePayload)) {
                outcome = Outcome.CORRUPT_FILE;
                return null;
            }
        } catch (Throwable t) {
            // Throwable is caught here rather than Exception, so errors thrown while opening or
            // reading also end as INACCESSIBLE_FILE instead of escaping the task.
            JWLLogger.logException(new RuntimeException("Could not access collections backup file: " + t.getCause()));
            outcome = Outcome.INACCESSIBLE_FILE;
            return null;
        }

        // The first parse reads only the top-level schemaVersion value; the full typed parse is
        // left to the chosen restorer.
        boolean isFutureSchemaVersion = false;
        UserJsonSchemaVersion schemaVersion;
        try {
            // A missing key or a value that is not an integer throws here, and the outer catch
            // turns that into CORRUPT_FILE.
            int jsonSchemaVersion = Integer.parseInt(JsonUtil.getInstance().readJson(filePayload).get("schemaVersion").toString());
            // Zero or negative versions are thrown on purpose, so the catch below reports them as
            // CORRUPT_FILE rather than as a future version.
            if (jsonSchemaVersion < 1) {
                throw new RuntimeException("Invalid schema version: " + jsonSchemaVersion);
            }

            schemaVersion = UserJsonSchemaVersion.Companion.valueOfVersionNbr(jsonSchemaVersion);
            // A version above 2, or one the enum cannot map, counts as a future version. For
            // example, 3 gives FUTURE_SCHEMA_VERSION and never reaches the restore switch.
            if (jsonSchemaVersion > 2 || schemaVersion == null) {
                isFutureSchemaVersion = true;
            }

            if (isFutureSchemaVersion) {
                JWLLogger.logException(new RuntimeException("Schema version in the file is " + jsonSchemaVersion + " which is newer than the currently supported version, which is 2"));
                outcome = Outcome.FUTURE_SCHEMA_VERSION;

                // Check whether a newer app version is available
                try {
                    // The upgrade check runs synchronously on this background thread. If it
                    // throws, the empty catch below leaves the plain FUTURE_SCHEMA_VERSION
                    // outcome, so the user gets a toast instead of the upgrade dialog.
                    boolean newerAppVersionFound = new CheckForNewerAppVersionTask(false).call();
                    if (newerAppVersionFound) {
                        outcome = Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE;
                    }
                } catch (Exception ex) {
                }
                return null;
            }
        } catch (Exception e) {
            JWLLogger.logException(new RuntimeException("Could not determine JSON schema version: " + e.getCause() ));
            outcome = Outcome.CORRUPT_FILE;
            return null;
        }

        // Restore from the appropriate version of the JSON
        try {
            // By this point schemaVersion is non-null and at most 2. Each restorer returns the
            // outcome that is stored, including its own CORRUPT_FILE or future-version results.
            switch (schemaVersion) {
                case VERSION_1:
                    outcome = new RestoreFromVersion1(filePayload).call();
                    break;

                case VERSION_2:
                    outcome = new RestoreFromVersion2(filePayload).call();
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown by a restorer after its own parse step, such as a failing deck
            // restore or language install, ends up here as CORRUPT_FILE.
            JWLLogger.logException(new RuntimeException("Could not restore JSON: " + e.getCause()));
            outcome = Outcome.CORRUPT_FILE;
            return null;
        }

        // Elapsed time is logged only when the restore switch finishes without an exception.
        long duration = System.currentTimeMillis() - startTime;
        JWLLogger.logInfo("Task duration: " + duration + "[ms]");
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The dialog is dismissed before any toast or new dialog, so the next message is not shown
        // beneath the progress indicator.
        DialogUtils.dismissDialog(dialogFragment);

        switch (outcome) {
            case INACCESSIBLE_FILE:
                App.toast(AppUtils.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_INACCESSIBLE_FILE), Toast.LENGTH_LONG);
                break;

            case WRONG_FILE:
                App.toast(AppUtils.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_WRONG_FILE), Toast.LENGTH_LONG);
                break;

            case CORRUPT_FILE:
                App.toast(AppUtils.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_CORRUPT_FILE), Toast.LENGTH_LONG);
                break;

            case FUTURE_SCHEMA_VERSION:
                App.toast(AppUtils.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE), Toast.LENGTH_LONG);
                break;

            // Shows a dialog instead of a toast, because the user can act on it by upgrading the
            // app.
            case FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE:
                AskUserToUpgradeAppAfterCollectionsRestore.create().show();
                break;

            case SUCCESS:
                // The home screen is opened only when both a primary and a target language are
                // set. The restored-collections message is shown either way.
                if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()) {
                    Conductor.INSTANCE.showHome();
                }
                AppUtils.showMessageForRestoredCollections();
                break;
        }
	}

    /**
     * Adds only metrics whose key is not already stored, so running the same restore again does
     * not duplicate rows. A null or empty list does nothing and logs nothing.
     */
    private static void restoreContentEntityMetrics(List<ContentEntityMetricJson> contentEntityMetricJsonList) {
        if (contentEntityMetricJsonList != null && !contentEntityMetricJsonList.isEmpty()) {
            // Collect the existing keys so that incoming metrics already stored locally are skipped
            Set<ContentEntityMetricKey> originalKeys = DataManagerFactory.INSTANCE.getMetricsManager().getAllContentEntityMetricKeys();
            // Keying by metric key also removes duplicates inside the incoming list; when two
            // entries share a key, the later one replaces the earlier.
            Map<ContentEntityMetricKey, ContentEntityMetric> incomingMetrics = new HashMap<>();
            for (ContentEntityMetricJson metricJson : contentEntityMetricJsonList) {
                if (metricJson != null) {
                    ContentEntityMetric newMetric = metricJson.fromJsonModelToRelationalModel();
                    if (newMetric != null) {
                        ContentEntityMetricKey newKey = newMetric.createKey();
                        // Worked example: 5 incoming metrics, 2 already stored locally, and 2 of
                        // the other 3 sharing a key give 2 inserts and the log line "2 of 5".
                        if (!originalKeys.contains(newKey)) {
                            incomingMetrics.put(newKey, newMetric);
                        }
                    }
                }
            }

            // The data manager is called only when at least one new metric survived the filtering,
            // and all of them are inserted in a single batch.
            if (!incomingMetrics.isEmpty()) {
                DataManagerFactory.INSTANCE.getMetricsManager().insertContentEntityMetrics(new ArrayList<>(incomingMetrics.values()));
            }

            JWLLogger.logInfo(incomingMetrics.size() + " of " + contentEntityMetricJsonList.size() + " incoming content entity metrics were restored");
        }
    }

    /**
     * Follows the same merge rule as the content entity metrics: skip keys that already exist, let
     * the last incoming entry win for a repeated key, and skip null entries and null conversions.
     */
    private static void restoreChallengeSessionMetrics(List<ChallengeSessionMetricJson> challengeSessionMetricJsonList) {
        if (challengeSessionMetricJsonList != null && !challengeSessionMetricJsonList.isEmpty()) {
            // Collect the existing keys so that incoming metrics already stored locally are skipped
            Set<ChallengeSessionMetricKey> originalKeys = DataManagerFactory.INSTANCE.getMetricsManager().getAllChallengeMetricKeys();
            Map<ChallengeSessionMetricKey, ChallengeSessionMetric> incomingMetrics = new HashMap<>();
            for (ChallengeSessionMetricJson metricJson : challengeSessionMetricJsonList) {
                if (metricJson != null) {
                    ChallengeSessionMetric newMetric = metricJson.fromJsonModelToRelationalModel();
                    if (newMetric != null) {
                        ChallengeSessionMetricKey newKey = newMetric.createKey();
                        if (!originalKeys.contains(newKey)) {
                            incomingMetrics.put(newKey, newMetric);
                        }
                    }
                }
            }

            if (!incomingMetrics.isEmpty()) {
                DataManagerFactory.INSTANCE.getMetricsManager().insertChallengeSessionMetrics(new ArrayList<>(incomingMetrics.values()));
            }

            JWLLogger.logInfo(incomingMetrics.size() + " of " + challengeSessionMetricJsonList.size() + " incoming challenge session metrics were restored");
        }
    }

    /**
     * Follows the same merge rule for element metrics, using the manager's set of element metric
     * keys as the filter.
     */
    private static void restoreElementMetrics(List<ElementMetricJson> elementMetricJsonList) {
        if (elementMetricJsonList != null && !elementMetricJsonList.isEmpty()) {
            // Collect the existing keys so that incoming metrics already stored locally are skipped
            Set<ElementMetricKey> originalKeys = DataManagerFactory.INSTANCE.getMetricsManager().getAllElementMetricKeys();
            Map<ElementMetricKey, ElementMetric> incomingMetrics = new HashMap<>();
            for (ElementMetricJson metricJson : elementMetricJsonList) {
                if (metricJson != null) {
                    ElementMetric newMetric = metricJson.fromJsonModelToRelationalModel();
                    if (newMetric != null) {
                        ElementMetricKey newKey = newMetric.createKey();
                        if (!originalKeys.contains(newKey)) {
                            incomingMetrics.put(newKey, newMetric);
                        }
                    }
                }
            }

            if (!incomingMetrics.isEmpty()) {
                DataManagerFactory.INSTANCE.getMetricsManager().insertElementMetrics(new ArrayList<>(incomingMetrics.values()));
            }

            JWLLogger.logInfo(incomingMetrics.size() + " of " + elementMetricJsonList.size() + " incoming element metrics were restored");
        }
    }

    /**
     * Filters the incoming decks, installs the languages they need, restores them, and then
     * removes the local decks they replace. The returned outcome carries the file's content
     * version.
     */
    private static RestoredDecksOutcome restoreCollectionsHelper(String contentVersion, List<DeckJson> deckJsonList) {
        long startTime = System.currentTimeMillis();
        // A language code is valid only if it is a key of the publication manager's full language
        // map; installed codes are tracked separately, so a valid but missing language can still
        // be installed.
        Set<String> validLanguageCodes = DataManagerFactory.INSTANCE.getPublicationManager().getAllLanguages().keySet();
        Set<String> installedLanguageCodes = DataManagerFactory.INSTANCE.getPublicationManager().getInstalledLanguageCodes();
        // Sorted sets are used for the language codes and deck ids, so a value is collected only
        // once even when several decks share it.
        Set<String> missingLanguageCodes = new ConcurrentSkipListSet<>();
        List<Deck> allDecks = DataManagerFactory.INSTANCE.getDeckManager().getAllDecks(false);
        Set<Integer> duplicateDeckIds = new ConcurrentSkipListSet<>();
        List<DeckJson> validIncomingDecks = new ArrayList<>();

        // Validate the incoming decks (must have two valid language codes and deck creation date)
        for (DeckJson deckJson : deckJsonList) {
            String primaryLanguageCode = deckJson.getPrimaryLanguageCode();
            String targetLanguageCode = deckJson.getTargetLanguageCode();
            // A deck is skipped silently when either language code is blank or unknown. Skipped
            // decks are not counted anywhere in the outcome.
            if (StringUtils.isNotBlank(primaryLanguageCode) && StringUtils.isNotBlank(targetLanguageCode)
                    && validLanguageCodes.contains(primaryLanguageCode) && validLanguageCodes.contains(targetLanguageCode)) {
                // Decks without a creation date are dropped too, even when both language codes are
                // valid.
                if (StringUtils.isNotBlank(deckJson.getCreated())) {
                    // The incoming deck meets the minimum requirements -- add it to the valid pile
                    validIncomingDecks.add(deckJson);

                    // If either primary or target language is not yet installed, gather it up for an install...
                    if (!installedLanguageCodes.contains(primaryLanguageCode)) {
                        missingLanguageCodes.add(primaryLanguageCode);
                    }
                    if (!installedLanguageCodes.contains(targetLanguageCode)) {
                        missingLanguageCodes.add(targetLanguageCode);
                    }

                    // Collect up existing local decks duplicated by an incoming deck (same language codes and deck name); the old local versions are deleted after the restore.
                    for (Deck existingDeck : allDecks) {
                        // A local deck is a duplicate when its primary code, target code and label
                        // all match the incoming deck. Every match is collected, so two local
                        // copies with the same name are both removed.
                        if (StringUtils.equals(deckJson.getPrimaryLanguageCode(), existingDeck.getLanguageCodePrimary())
                                && StringUtils.equals(deckJson.getTargetLanguageCode(), existingDeck.getLanguageCodeTarget())
                                && StringUtils.equals(deckJson.getName(), existingDeck.getLabel())) {
                            duplicateDeckIds.add(existingDeck.getDeckID());
                        }
                    }
                }
            }
        }

        // Install any missing languages before the decks are restored
        if (!missingLanguageCodes.isEmpty()) {
            // Languages are installed before restoreDecks, so the restored decks refer to content
            // that is already present. The second argument is passed through unchanged.
            AppUtils.installLanguagesSilently(missingLanguageCodes, 60);
        }

        // Restore the decks
        RestoredDecksOutcome restoredDecksOutcome = DataManagerFactory.INSTANCE.getDeckManager().restoreDecks(validIncomingDecks);
        // The content version is copied onto the outcome here, so every return path carries it,
        // including one where no deck passed validation.
        restoredDecksOutcome.setFileContentVersion(contentVersion);

        // Delete the existing local decks that were duplicated by incoming decks (done *after* the incoming decks have been restored above)
        if (!duplicateDeckIds.isEmpty()) {
            // Deleting only after a successful restore means an exception in restoreDecks leaves
            // the old local decks in place. The deletion itself only runs when restoreDecks
            // returns normally.
            DataManagerFactory.INSTANCE.getDeckManager().deleteDecks(duplicateDeckIds, false);
        }

        // The language part of the log line is added only when something had to be installed.
        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms]" + " to restore " + restoredDecksOutcome.getNbrDecksRestored() + " decks" + (!missingLanguageCodes.isEmpty() ? " and install " + missingLanguageCodes.size() + " languages" : ""));

        return restoredDecksOutcome;
    }

    /**
     * Sends one analytics event. The metric counts come from the caller, and version 1 passes -1
     * for both because its files carry no metrics.
     */
    private static void recordAnalytics(RestoredDecksOutcome restoredDecksOutcome, int nbrChallengeSessionMetrics, int nbrElementMetrics) {
        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(BackupRestoredAnalyticsEvent.create(restoredDecksOutcome.getNbrDecksRestored(),
                restoredDecksOutcome.getAffectedTargetLanguages().size(),
                restoredDecksOutcome.getNbrPhrasesSkipped(),
                nbrChallengeSessionMetrics,
                nbrElementMetrics));
    }

    /**
     * Returns true only when the name ends in the jwlanguage extension. Any failure, a null URI or
     * a name that cannot be found gives false.
     */
    private static boolean isCollectionsBackupFileExtension(Uri fileUri) {
        if (fileUri != null) {
            // Compared without a leading dot: the display-name path takes the text after the last
            // dot, and the file-URI path uses endsWith.
            String targetFileExtension = "jwlanguage";
            Cursor cursor = null;
            try {
                String fileName = null;
                // Asks the content resolver for the document's columns, so a content URI shows its
                // real display name even when the URI text has no extension.
                cursor = AppUtils.getCurrentMainActivity().getContentResolver().query(fileUri, null, null, null, null);
                // Only the first row is read. Without a row, only file URIs are checked by their
                // text; any other URI falls through with no name and returns false.
                if (cursor != null && cursor.moveToFirst()) {
                    int displayNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayNameColumnIndex >= 0) {
                        fileName = cursor.getString(displayNameColumnIndex);
                    }
                } else {
                    String uriStr = fileUri.toString();
                    String scheme = fileUri.getScheme();
                    // For a file URI the whole URI string is tested, so "backup.jwlanguage"
                    // matches, and so does a path that just ends in "jwlanguage" without a dot.
                    if (StringUtils.isNotBlank(uriStr) && StringUtils.equals(scheme, "file")) {
                        return uriStr.endsWith(targetFileExtension);
                    }
                }

                if (StringUtils.isNotBlank(fileName)) {
                    // If the name has no dot, lastIndexOf returns -1 and the whole name is
                    // compared. For example, "a.b.jwlanguage" yields "jwlanguage" and passes,
                    // while "a.json" fails.
                    return StringUtils.equals(fileName.substring(fileName.lastIndexOf(".") + 1), targetFileExtension);
                }
            } catch (Exception ex) {
                JWLLogger.logException(ex);
            } finally {
                // The cursor is closed in finally, so it is released even on the early return for
                // file URIs and when the query throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Each value maps to one branch of onPostExecute; SUCCESS is the only value the restorers
     * return after doing any restore work.
     */
    private enum Outcome {
        INACCESSIBLE_FILE, WRONG_FILE, CORRUPT_FILE, FUTURE_SCHEMA_VERSION, FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE, SUCCESS
    }

    /**
     * Non-static inner class, so it can write the enclosing task's outcome field on the
     * future-version path.
     */
    private class RestoreFromVersion1 implements Callable<Outcome> {
        private String filePayload;
        /**
         * Filled by the Jackson parse in call() and read after the try block.
         */
        private BackupJsonVersion1 backupJson;

        private RestoreFromVersion1(String filePayload) {
            this.filePayload = filePayload;
        }

        /**
         * Converts a version 1 backup into the current deck model and sends it through the shared
         * deck restore. Version 1 carries no metrics.
         */
        @Override
        public Outcome call() throws Exception {
            // Read JSON into model
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                long startTime = System.currentTimeMillis();
                // Jackson maps the whole payload onto the version 1 model; a parse failure is
                // caught below and returned as CORRUPT_FILE.
                backupJson = objectMapper.readValue(filePayload, BackupJsonVersion1.class);
                if (backupJson != null) {
                    JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to hydrate the JSON model");
                } else {
                    throw new RuntimeException("Could not hydrate JSON model");
                }

                // Ensure the schema version is currently supported...
                if (backupJson.getSchemaVersion() > 2) {
                    // This repeats the future-version check made in doInBackground, here against
                    // the parsed model's own schema version.
                    JWLLogger.logException(new RuntimeException("Schema version in the file is " + backupJson.getSchemaVersion() + " which is newer than the currently supported version, which is 2"));
                    outcome = Outcome.FUTURE_SCHEMA_VERSION;

                    // Check whether a newer app version is available
                    try {
                        boolean newerAppVersionFound = new CheckForNewerAppVersionTask(false).call();
                        if (newerAppVersionFound) {
                            outcome = Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE;
                        }
                    } catch (Exception ex) {
                    }
                    // The outer field is set first and the same value is returned, so
                    // doInBackground stores it again with no change.
                    return outcome;
                }
            } catch (Exception e) {
                // Both the null-model exception and Jackson errors end here. Only the cause is
                // logged, which can be null for the thrown RuntimeException.
                JWLLogger.logException(new RuntimeException("Could not parse backup file contents: " + e.getCause()));
                return Outcome.CORRUPT_FILE;
            }

            // Read outside the try, so a missing common block throws to doInBackground and is
            // reported there as CORRUPT_FILE.
            String contentVersion = backupJson.getCommon().getContentVersion();
            RestoredDecksOutcome restoredDecksOutcome;
            List<BackupTransactionJsonVersion1> backupTransactionJsonList = backupJson.getTransactions();
            // An empty transaction list still gives SUCCESS, with an empty outcome that carries
            // only the content version.
            if (backupTransactionJsonList.isEmpty()) {
                restoredDecksOutcome = new RestoredDecksOutcome();
                restoredDecksOutcome.setFileContentVersion(contentVersion);
            } else {
                // Only the first transaction is restored; any later transactions in the file are
                // ignored.
                BackupTransactionJsonVersion1 backupTransactionJson = backupTransactionJsonList.get(0);
                if (backupTransactionJson != null) {
                    Map<String, DeckJsonVersion1> oldDecks = backupTransactionJson.getCollections();
                    // The collections map is keyed by a string, and only its values are used, so
                    // the keys play no part in the restore.
                    if (oldDecks.isEmpty()) {
                        restoredDecksOutcome = new RestoredDecksOutcome();
                        restoredDecksOutcome.setFileContentVersion(contentVersion);
                    } else {
                        // Transform old model to new model
                        List<DeckJson> deckJsonList = new ArrayList<>();
                        // Each version 1 deck becomes one current DeckJson, keeping its created
                        // date, name, language codes and picture-book value.
                        for (DeckJsonVersion1 deckJsonV1 : oldDecks.values()) {
                            List<CardJson> cardJsons = new ArrayList<>();
                            List<CardJsonVersion1> originalCards = deckJsonV1.getCards();
                            // ...use only normal cards (discard inverse cards)
                            for (CardJsonVersion1 cardJsonV1 : originalCards) {
                                // Inverse cards are dropped, and each kept card is rebuilt from
                                // its element id alone. For example, a deck of 4 normal and 4
                                // inverse cards is restored with 4 cards.
                                if (!cardJsonV1.getInverse()) {
                                    cardJsons.add(new CardJson(cardJsonV1.getElementId()));
                                }
                            }
                            deckJsonList.add(new DeckJson(deckJsonV1.getCreatedDate(), deckJsonV1.getName(), deckJsonV1.getPrimaryLanguageCode(), deckJsonV1.getTargetLanguageCode(), deckJsonV1.getPictureBook(), cardJsons));
                        }

                        // The converted decks go through the same validation, language install and
                        // duplicate replacement as version 2 decks.
                        restoredDecksOutcome = restoreCollectionsHelper(contentVersion, deckJsonList);
                    }
                } else {
                    // A null first transaction is handled like an empty one: SUCCESS with an empty
                    // outcome.
                    restoredDecksOutcome = new RestoredDecksOutcome();
                    restoredDecksOutcome.setFileContentVersion(contentVersion);
                }
            }

            // These analytics can differ depending upon the schema version
            recordAnalytics(restoredDecksOutcome, -1, -1);
            // Stored on App before SUCCESS is returned, so it is already set when onPostExecute
            // handles SUCCESS on the UI thread.
            App.restoredDecksOutcome = restoredDecksOutcome;

            return Outcome.SUCCESS;
        }
    }

    /**
     * Restores the current backup format: the decks first, then the element, challenge session and
     * content entity metrics, each merged without overwriting stored keys.
     */
    private class RestoreFromVersion2 implements Callable<Outcome> {
        private String filePayload;
        private BackupJson backupJson;

        private RestoreFromVersion2(String filePayload) {
            this.filePayload = filePayload;
        }

        @Override
        public Outcome call() throws Exception {
            // Read JSON into model
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                long startTime = System.currentTimeMillis();
                // Parses into the current BackupJson model; the null check and the future-version
                // check below work the same way as in the version 1 restorer.
                backupJson = objectMapper.readValue(filePayload, BackupJson.class);
                if (backupJson != null) {
                    JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to hydrate the JSON model");
                } else {
                    throw new RuntimeException("Could not hydrate JSON model");
                }

                // Ensure the schema version is currently supported...
                if (backupJson.getSchemaVersion() > 2) {
                    // Reached only if the parsed schema version is above 2 even though
                    // doInBackground dispatched this payload as version 2.
                    JWLLogger.logException(new RuntimeException("Schema version in the file is " + backupJson.getSchemaVersion() + " which is newer than the currently supported version, which is 2"));
                    outcome = Outcome.FUTURE_SCHEMA_VERSION;

                    // Check whether a newer app version is available
                    try {
                        boolean newerAppVersionFound = new CheckForNewerAppVersionTask(false).call();
                        if (newerAppVersionFound) {
                            outcome = Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE;
                        }
                    } catch (Exception ex) {
                    }
                    return outcome;
                }
            } catch (Exception e) {
                JWLLogger.logException(new RuntimeException("Could not parse backup file contents: " + e.getCause()));
                return Outcome.CORRUPT_FILE;
            }

            // As in version 1, a missing common block throws past this method and ends as
            // CORRUPT_FILE in doInBackground.
            String contentVersion = backupJson.getCommon().getContentVersion();
            Map<String, DeckJson> collections = backupJson.getCollections();
            RestoredDecksOutcome restoredDecksOutcome;
            // A null or empty collections map skips the deck restore but still lets the metrics
            // below be restored.
            if (collections == null || collections.isEmpty()) {
                restoredDecksOutcome = new RestoredDecksOutcome();
                restoredDecksOutcome.setFileContentVersion(contentVersion);
            } else {
                // Only the map values are restored; decks keep the order in which the map returns
                // them.
                List<DeckJson> deckJsonList = new ArrayList<>(collections.values());
                restoredDecksOutcome = restoreCollectionsHelper(contentVersion, deckJsonList);
            }

            // The metric restores run after the decks, each in its own batch, and each one handles
            // a null list by doing nothing.
            List<ElementMetricJson> elementMetricJsonList = backupJson.getElementMetrics();
            restoreElementMetrics(elementMetricJsonList);

            // Each metric list is kept in a local variable so that its full incoming size can be
            // passed to analytics later.
            List<ChallengeSessionMetricJson> challengeSessionMetricJsonList = backupJson.getChallengeSessionMetrics();
            restoreChallengeSessionMetrics(challengeSessionMetricJsonList);

            // Content entity metric counts are not part of the analytics event; only challenge
            // session and element metric counts are sent.
            List<ContentEntityMetricJson> contentEntityMetricJsonList = backupJson.getContentEntityMetrics();
            restoreContentEntityMetrics(contentEntityMetricJsonList);

            // These analytics can differ depending upon the schema version
            recordAnalytics(restoredDecksOutcome,
                    challengeSessionMetricJsonList != null ? challengeSessionMetricJsonList.size() : 0,
                    elementMetricJsonList != null ? elementMetricJsonList.size() : 0);
            // The analytics above counted incoming metric entries, including skipped duplicates,
            // and 0 for a missing list; the deck outcome is then published on App.
            App.restoredDecksOutcome = restoredDecksOutcome;

            return Outcome.SUCCESS;
        }
    }
}
