/*
 * Writes every deck and the user metrics into one JSON backup file in app storage and offers it
 * through a share chooser. onPreExecute, on the UI thread, checks for the main activity and write
 * permission and sets outcome only on failure. doInBackground builds the file only while outcome
 * is still null, and onPostExecute turns the outcome into a snackbar or the chooser.
 * createBackupFile gathers the data, names the file and records analytics, and
 * createBackupFileHelper converts the models to JSON and writes them with Jackson.
 */
package org.jw.jwlanguage.task.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.BackupCreatedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.json.user.model.BackupCommonJson;
import org.jw.jwlanguage.data.json.user.model.BackupJson;
import org.jw.jwlanguage.data.json.user.model.ChallengeSessionMetricJson;
import org.jw.jwlanguage.data.json.user.model.ContentEntityMetricJson;
import org.jw.jwlanguage.data.json.user.model.DeckJson;
import org.jw.jwlanguage.data.json.user.model.ElementMetricJson;
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.util.permission.PermissionCode;

public class CreateBackupAsyncTask extends AsyncTask<Void, Void, Void> {
    private File jsonFile;
    /**
     * Null means no failure so far; it is the gate that carries results between the three
     * AsyncTask phases.
     */
    private Outcome outcome;

    @Override
    protected void onPreExecute() {
        try {
            MainActivity mainActivity = AppUtils.getCurrentMainActivity();

            if (mainActivity == null) {
                this.outcome = Outcome.EXCEPTION;
            } else if (!mainActivity.checkPermission(PermissionCode.WRITE_EXTERNAL_STORAGE)) {
                this.outcome = Outcome.PERMISSION_NEEDED;
            }
        } catch (Exception e) {
            JWLLogger.logException(e);
            this.outcome = Outcome.EXCEPTION;
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            if (outcome == null) {
                this.jsonFile = createBackupFile();
                // A null file from createBackupFile means there was nothing to back up.
                this.outcome = this.jsonFile != null ? Outcome.SUCCESS : Outcome.NO_COLLECTIONS;
            }
        } catch (Exception e) {
            JWLLogger.logException(e);
            this.outcome = Outcome.EXCEPTION;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        MainActivity mainActivity = AppUtils.getCurrentMainActivity();

        if (this.outcome == Outcome.NO_COLLECTIONS) {
            SnackbarUtil.showSnackbar(AppStringKey.COLLECTION_EMPTY, 0);
        } else if (this.outcome == null || this.outcome == Outcome.EXCEPTION || mainActivity == null) {
            SnackbarUtil.showSnackbar(AppStringKey.COMMON_ERROR, 0);
        } else if (this.outcome == Outcome.SUCCESS) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("application/json");
            // The intent shares a file Uri to the written backup with the JSON MIME type.
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.jsonFile));

            // The chooser opens only if some app can handle ACTION_SEND; otherwise nothing is
            // shown.
            if (sendIntent.resolveActivity(mainActivity.getPackageManager()) != null) {
                mainActivity.startActivity(Intent.createChooser(sendIntent, AppUtils.getTranslatedString(AppStringKey.BACKUP_TO)));
            }
        }
    }

    private File createBackupFile() throws Exception {
        List<Deck> decks;
        List<ElementMetric> elementMetrics;
        List<ChallengeSessionMetric> challengeSessionMetrics;
        List<ContentEntityMetric> contentEntityMetrics;
        SimpleDateFormat dateFormat;
        Date date;
        String formattedDate;
        String simpleFileName;
        String jsonFileName;
        File jsonFile;
        Set<String> targetLanguages;

        decks = DataManagerFactory.INSTANCE.getDeckManager().getAllDecks(false);
        elementMetrics = new ArrayList<>(DataManagerFactory.INSTANCE.getMetricsManager().getAllElementMetrics(-1));
        challengeSessionMetrics = new ArrayList<>(DataManagerFactory.INSTANCE.getMetricsManager().getAllChallengeMetrics(-1));
        contentEntityMetrics = new ArrayList<>(DataManagerFactory.INSTANCE.getMetricsManager().getAllContentEntityMetrics());

        // The name is the translated prefix, " - ", the day in yyyy-MM-dd and ".jwlanguage", so
        // backups made on the same day share one file name.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        date = new Date();
        formattedDate = dateFormat.format(date);

        simpleFileName = AppUtils.getTranslatedString(AppStringKey.BACKUP_CREATE_BACKUP_FILE_NAME) + " - " + formattedDate;
        jsonFileName = App.getFileStorageDirectory() + File.separator + simpleFileName + ".jwlanguage";
        jsonFile = new File(jsonFileName);

        // A backup is skipped only when there are no decks and no element metrics; challenge or
        // content metrics alone do not produce a file.
        if ((decks == null || decks.isEmpty()) && elementMetrics.isEmpty()) {
            return null;
        }

        createBackupFileHelper(decks, elementMetrics, challengeSessionMetrics, contentEntityMetrics, jsonFile);
        // Counts distinct target languages; for example, three decks in two languages give 2.
        targetLanguages = new ConcurrentSkipListSet<>();

        for (Deck deck : decks) {
            targetLanguages.add(deck.getLanguageCodeTarget());
        }

        // The counts come from the lists before conversion, so entries the helper skips as null
        // are still counted.
        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(BackupCreatedAnalyticsEvent.create(decks.size(), targetLanguages.size(), challengeSessionMetrics.size(), elementMetrics.size()));
        return jsonFile;
    }

    private void createBackupFileHelper(List<Deck> decks, List<ElementMetric> elementMetrics, List<ChallengeSessionMetric> challengeSessionMetrics, List<ContentEntityMetric> contentEntityMetrics, File jsonFile) throws Exception {
        long startTime;
        Map<String, DeckJson> deckMap;
        DeckJson deckJson;
        List<ElementMetricJson> elementMetricJsonList;
        ElementMetricJson elementMetricJson;
        List<ChallengeSessionMetricJson> challengeSessionMetricJsonList;
        ChallengeSessionMetricJson challengeSessionMetricJson;
        List<ContentEntityMetricJson> contentEntityMetricJsonList;
        ContentEntityMetricJson contentEntityMetricJson;
        BackupJson backupJson;
        ObjectMapper objectMapper;

        // The helper repeats the emptiness check and also returns without writing when no file is
        // given.
        if (jsonFile == null || (decks == null || decks.isEmpty()) && (elementMetrics == null || elementMetrics.isEmpty())) {
            return;
        }

        startTime = System.currentTimeMillis();
        deckMap = new HashMap<>();

        if (decks != null && !decks.isEmpty()) {
            for (Deck deck : decks) {
                deckJson = DeckJson.Companion.fromRelationalModelToJsonModel(deck);
                if (deckJson != null) {
                    // Decks are keyed by their created value, so two decks with the same value
                    // keep only the later one.
                    deckMap.put(deckJson.getCreated(), deckJson);
                }
            }
        }

        challengeSessionMetricJsonList = new ArrayList<>();

        if (challengeSessionMetrics != null && !challengeSessionMetrics.isEmpty()) {
            for (ChallengeSessionMetric challengeSessionMetric : challengeSessionMetrics) {
                // Null metrics and metrics whose conversion returns null are both left out of the
                // backup.
                if (challengeSessionMetric == null) {
                    continue;
                }

                challengeSessionMetricJson = ChallengeSessionMetricJson.Companion.fromRelationalModelToJsonModel(challengeSessionMetric);
                if (challengeSessionMetricJson != null) {
                    challengeSessionMetricJsonList.add(challengeSessionMetricJson);
                }
            }
        }

        contentEntityMetricJsonList = new ArrayList<>();

        if (contentEntityMetrics != null && !contentEntityMetrics.isEmpty()) {
            for (ContentEntityMetric contentEntityMetric : contentEntityMetrics) {
                if (contentEntityMetric == null) {
                    continue;
                }

                contentEntityMetricJson = ContentEntityMetricJson.Companion.fromRelationalModelToJsonModel(contentEntityMetric);
                if (contentEntityMetricJson != null) {
                    contentEntityMetricJsonList.add(contentEntityMetricJson);
                }
            }
        }

        elementMetricJsonList = new ArrayList<>();

        if (elementMetrics != null && !elementMetrics.isEmpty()) {
            for (ElementMetric elementMetric : elementMetrics) {
                if (elementMetric == null) {
                    continue;
                }

                elementMetricJson = ElementMetricJson.Companion.fromRelationalModelToJsonModel(elementMetric);
                if (elementMetricJson != null) {
                    elementMetricJsonList.add(elementMetricJson);
                }
            }
        }

        // An empty deck map is passed as null, while the metric lists are passed even when empty.
        backupJson = new BackupJson(
                2,
                new BackupCommonJson(),
                deckMap.isEmpty() ? null : deckMap,
                challengeSessionMetricJsonList,
                contentEntityMetricJsonList,
                elementMetricJsonList);

        // The existing file is deleted once the new one is written beside it, so a same-day backup replaces the earlier one.
        File tempFile = new File(jsonFile.getAbsolutePath() + ".tmp");
        objectMapper = new ObjectMapper();
        // Jackson writes the whole backup to the temp file first, so a failure here leaves any
        // earlier file untouched.
        objectMapper.writeValue(tempFile, backupJson);
        if (jsonFile.exists()) {
            AppUtils.deleteFile(jsonFile.getAbsolutePath());
        }
        // A failed rename throws, which doInBackground turns into EXCEPTION; by this point any
        // earlier same-named file has already been deleted.
        if (!tempFile.renameTo(jsonFile)) {
            throw new java.io.IOException("Could not move backup file into place");
        }
        // Logs the elapsed time and the counts that were written, measured from just before
        // conversion started.
        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to create a backup file of " + deckMap.size() + " collections, " + challengeSessionMetricJsonList.size() + " challenge session metrics, " + contentEntityMetricJsonList.size() + " content entity metrics, " + elementMetricJsonList.size() + " element metrics");
    }

    /**
     * PERMISSION_NEEDED and EXCEPTION are set before or during the background work, while
     * NO_COLLECTIONS and SUCCESS are set only after createBackupFile returns.
     */
    private enum Outcome {
        PERMISSION_NEEDED,
        NO_COLLECTIONS,
        EXCEPTION,
        SUCCESS
    }
}
