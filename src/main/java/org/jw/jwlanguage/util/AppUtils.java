/*
 * Gathers static helpers that screens, dialogs and background tasks call directly: view styling
 * and sizing, clipboard and keyboard handling, snackbars and dialogs, opening external links and
 * system screens, installing and deleting content, unit conversions and blocking poll loops. The
 * helpers take little state as arguments and instead read shared app state through App,
 * LanguageState, ContentState, RepositoryFactory and TaskExecutor, so results depend on the
 * current activity, the selected primary and target languages and the network state. Several flows
 * do their repository reads on Schedulers.io() and then switch to AndroidSchedulers.mainThread()
 * before touching views. Those subscriptions are handed to an activity's disposeOnDestroy so they
 * end with it. Many methods treat null or blank input as a no-op, or answer it with null, 0 or an
 * empty value.
 */
package org.jw.jwlanguage.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;


import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.Constants;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.activity.AudioServiceController;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem;
import org.jw.jwlanguage.data.model.ui.ContentState;
import org.jw.jwlanguage.data.model.ui.ElementStylePackage;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.CellularDataTaskListener;
import org.jw.jwlanguage.listener.InputDialogListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.audio.AudioFile;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.content.InstallCmsLanguageContentTask;
import org.jw.jwlanguage.task.content.UninstallAllStreamedPhrasesTask;
import org.jw.jwlanguage.task.ui.AddCardsToDeckUiTask;
import org.jw.jwlanguage.task.ui.DeleteBulkContentUiTask;
import org.jw.jwlanguage.task.ui.InstallPrimaryAndTargetLanguagesUiTask;
import org.jw.jwlanguage.view.dialog.AndroidVersionDeprecatedDialogFragment;
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment;
import org.jw.jwlanguage.view.dialog.AskUserToInstallContentUpdatesAfterCollectionsRestore;
import org.jw.jwlanguage.view.recyclerview.CardLayoutMetrics;
import org.jw.jwlanguage.view.recyclerview.DynamicCardAdapter;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.mobile.android.core.JwCoreFileExtensionsKt;
import org.jw.mobile.android.core.network.DownloadRequestStatus;

import timber.log.Timber;

/**
 * Holds only static members and no instance fields; any state it works with lives in App, the
 * repositories or the language and content state singletons.
 */
public class AppUtils {

    /**
     * Used as the placeholder snackbar text before styled text is set, as the empty title of the
     * disk-space dialog, and as the result of fromHtml for null input.
     */
    public static final String EMPTY_STRING = "";

    /**
     * A null view is a no-op. dimenResId must name a dimension resource, because getDimension
     * resolves it to pixels for the current display density.
     */
    public static void setElevation(View view, int dimenResId) {
        if (view == null) {
            return;
        }

        view.setElevation(view.getResources().getDimension(dimenResId));
    }

    public static void removeElevation(View view) {
        if (view == null) {
            return;
        }

        // An elevation of 0 removes the view's shadow and any raised drawing order that elevation
        // gave it.
        view.setElevation(0f);
    }

    /**
     * Returns null for a null or missing file. Otherwise the whole file is read with the platform
     * default charset, unlike readInputStream, which always decodes UTF-8.
     */
    public static String readFile(File file) {
        if ((file == null) || !file.exists()) {
            return null;
        }

        return JwCoreFileExtensionsKt.readFrom(file, Charset.defaultCharset());
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. Any exception while reading is logged and
     * turned into null, so callers must check for null rather than catch.
     */
    public static String readInputStream(InputStream inputStream) {
        try {
            return JwCoreFileExtensionsKt.readAndClose(inputStream, Charsets.UTF_8);
        } catch (Exception ex) {
            Timber.e(ex);

            return null;
        }
    }

    /**
     * Both language codes must be non-blank or nothing happens. With waitForTaskToFinish the
     * caller blocks for up to the task's own timeout and priority is ignored. Otherwise the task
     * is queued at priority and the method returns at once.
     */
    public static void cleanupPhrases(String primaryLanguageCode, String targetLanguageCode, boolean waitForTaskToFinish, TaskPriority priority) {
        if (StringUtils.isBlank(primaryLanguageCode) ||
            StringUtils.isBlank(targetLanguageCode)) {
            // Unable to clean up phrases for this primary and target language.
            return;
        }

        UninstallAllStreamedPhrasesTask cleanupTask = UninstallAllStreamedPhrasesTask.create(primaryLanguageCode, targetLanguageCode);

        if (waitForTaskToFinish) {
            try {
                // Timeouts and task failures are only logged and not rethrown, so the caller
                // carries on as if the cleanup had finished.
                TaskExecutor.INSTANCE.executeAndWait(cleanupTask, cleanupTask.getTimeoutInSeconds());
            } catch (Exception ex) {
                Timber.e(ex);
            }
        } else {
            TaskExecutor.INSTANCE.fireAndForget(cleanupTask, priority);
        }
    }

    /**
     * Returns null without showing anything when activity or elementPairView is null, or when
     * either the target or the primary text is blank. Otherwise it shows and returns a snackbar
     * holding up to three styled lines. An urgent snackbar stays until dismissed; a non-urgent one
     * uses LENGTH_SHORT.
     */
    public static Snackbar showElementTextSnackbar(AbstractActivity activity, ElementPairView elementPairView, boolean urgent) {
        if ((activity == null) || (elementPairView == null)) {
            return null;
        }

        DeviceUtil.INSTANCE.isDeviceSizeTablet();

        // Show the element text.
        String targetText = elementPairView.getTargetTextContent();
        String romanizedText = elementPairView.getRomanizedTextContent();

        // Romanization appears only when the element has romanized text and the app setting that
        // makes it visible is on.
        final boolean showRomanization = StringUtils.isNotBlank(romanizedText) && RepositoryFactory.INSTANCE.getAppSettingRepository().isRomanizationVisible();

        String primaryText = elementPairView.getPrimaryTextContent();

        // The lines are built in a fixed order of target, optional romanization, then primary. For
        // example, target "Hola", romanized "x" and primary "Hello" give "Hola\nx\nHello".
        String messageText = targetText;
        if (showRomanization) {
            messageText += "\n" + romanizedText;
        }
        messageText += "\n" + primaryText;

        // Styling and display happen only when both the target and the primary text are present;
        // the romanized line is optional.
        if (StringUtils.isNotBlank(targetText) && StringUtils.isNotBlank(primaryText)) {
            // Style the text content.
            SpannableString messageTextString = new SpannableString(messageText);
            // The target style covers characters 0 up to the target text's length, which is always
            // the first line because the message starts with it.
            messageTextString.setSpan(new TextAppearanceSpan(activity, R.style.JwlSnackbar_ElementText_Target), 0,
                    targetText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (showRomanization) {
                // The romanized span is placed by searching the message for the romanized text,
                // and it covers exactly that text's length.
                int start = messageText.indexOf(romanizedText);
                int end = start + romanizedText.length();

                messageTextString.setSpan(new TextAppearanceSpan(activity, R.style.JwlSnackbar_ElementText_Romanized), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // lastIndexOf finds the primary text at the end of the message, and the span runs from
            // there to the end. For example, in "Hola\nHello" (length 10) the primary "Hello" is
            // found at 5, giving a span of 5 to 10.
            int index = messageText.lastIndexOf(primaryText);
            messageTextString.setSpan(new TextAppearanceSpan(activity, R.style.JwlSnackbar_ElementText_Primary), index, messageText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The snackbar is created with empty text, and the styled text is put straight into
            // its internal TextView below, so the spans are kept.
            Snackbar snackbar = activity.makeSnackbar(EMPTY_STRING, urgent ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_SHORT);

            TextView textView = snackbar.getView().findViewById(SnackbarUtil.SNACKBAR_VIEW_ID_TEXT);
            // Four lines leave room for the target, romanized and primary lines plus one wrapped
            // line.
            textView.setMaxLines(4);
            textView.setText(messageTextString, TextView.BufferType.SPANNABLE);

            snackbar.show();

            return snackbar;
        }

        return null;
    }

    /**
     * Chooses the primary or the target audio file id from the element, loads that CmsFile and
     * measures it. The result is in milliseconds, or 0 when the file is missing, not installed or
     * unreadable.
     */
    public static long getDuration(ElementPairView elementPairView, boolean primaryLanguage) {
        return getDuration(RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(primaryLanguage ? elementPairView.getPrimaryAudioFileCmsFileId() : elementPairView.getTargetAudioFileCmsFileId()));
    }

    /**
     * Reads the duration metadata of the installed production copy of cmsFile. Any file that is
     * missing, not installed or fails to load yields 0.
     */
    private static long getDuration(CmsFile cmsFile) {
        // Get the length of the content.
        long duration = 0;

        if ((cmsFile != null) && cmsFile.isInstalled()) {
            // A new retriever is made for each call and released in the finally block, whether or
            // not loading the data source succeeded.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String durationString = null;
            try {
                mediaMetadataRetriever.setDataSource(FileSystemUtil.getProdDestination(cmsFile));

                durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (RuntimeException ex) {
                Timber.e(ex);
            } finally {
                // release() declares IOException on newer platform versions; it is ignored because
                // the duration has already been read or given up.
                try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
            }

            if (StringUtils.isNotBlank(durationString)) {
                // The metadata value is a decimal count of milliseconds, for example "3520" gives
                // 3520.
                duration = Long.parseLong(durationString);
            }
        }

        return duration;
    }

    /**
     * Null stays null. The reluctant pattern removes each tag separately, so "<b>Hi</b> there"
     * becomes "Hi there", where a greedy match would remove "<b>Hi</b>" as one span. Entities such
     * as &amp; are left as they are, and because '.' does not match a line break, a tag split
     * across lines is kept.
     */
    public static String stripHtmlFrom(String text) {
        if (text == null) {
            return null;
        }

        return text.replaceAll("\\<.*?\\>", "");
    }

    /**
     * Speed control is offered on API 23 (Marshmallow) and above; addZentaBexItemToView also uses
     * this to decide whether to show the speed icon.
     */
    public static boolean isAudioSpeedEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * If no clipboard service is available it returns without a toast. Otherwise the payload is
     * copied even when it is empty or null, and the toast then reports a copy error instead of
     * success.
     */
    public static void copyToClipboard(Context context, String label, String payload) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        ClipData clip = ClipData.newPlainText(label, payload);
        clipboard.setPrimaryClip(clip);

        final AppStringKey message;

        if (StringUtils.isEmpty(payload)) {
            message = AppStringKey.COMMON_COPY_ERROR;
        } else {
            message = AppStringKey.COMMON_COPIED_TO_CLIPBOARD;
        }

        App.Companion.toast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Reads only the first item of the primary clip and coerces it to text, so URIs and intents
     * come back as their text form. The result is null when there is no clipboard service, no clip
     * or an empty clip.
     */
    public static String getClipboardPayload() {
        ClipboardManager clipboard = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }

        ClipData clip = clipboard.getPrimaryClip();
        if ((clip != null) && (clip.getItemCount() > 0)) {
            // coerceToText returns a CharSequence; concatenating with "" turns it into a String,
            // including styled text.
            return "" + clip.getItemAt(0).coerceToText(App.getAppContext());
        }

        return null;
    }

    /**
     * A null view is ignored. The down and up events are sent as a pair so the view receives one
     * complete back-key press.
     */
    public static void dispatchKeyEventForBackButton(View window) {
        if (window == null) {
            return;
        }

        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Records the help analytics event first, then finds the MEPS language code for the current
     * primary language on the IO scheduler and opens the help page on the main thread. The
     * subscription is tracked by the current activity only if one exists at call time.
     */
    public static void goToJwOrgHelpPage(JWLAnalyticsService analyticsService) {
        analyticsService.record(analyticsService.createEventForHelp());

        addDisposableToCurrentActivity(Single.fromCallable(() -> {
            String primaryMepsLanguageCode = RepositoryFactory.INSTANCE.getLanguageRepository().getMepsLanguageCode(LanguageState.INSTANCE.getPrimaryLanguageCode());

            String answer;
            // A blank MEPS code falls back to the same help page without the locale parameter, so
            // a link is still opened.
            if (StringUtils.isNotBlank(primaryMepsLanguageCode)) {
                answer = "http://www.help.example/finder?docid=802013067&wtlocale=" + primaryMepsLanguageCode;
            } else {
                answer = "http://www.help.example/finder?docid=802013067";
            }

            return answer;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppUtils::launchExternalLink));
    }

    /**
     * Needs no lookup, so it skips the IO step and only schedules the fixed help page on the main
     * thread; launchExternalLink still checks connectivity first.
     */
    public static void goToJwOrgHelpPageForAndroid(JWLAnalyticsService analyticsService) {
        analyticsService.record(analyticsService.createEventForHelp());

        AndroidSchedulers.mainThread().scheduleDirect(() -> launchExternalLink("http://www.help.example/en/online-help/language-app/android/"));
    }

    /**
     * Blocks the caller until the newest content of every listed language is installed, or until
     * the timeout runs out. Languages without content are skipped, and if none have content
     * nothing runs. Failures are only logged; no UI is shown and nothing is returned.
     */
    public static void installLanguagesSilently(Set<String> languageCodes, int timeoutPerLanguageInSeconds) {
        if ((languageCodes == null) || languageCodes.isEmpty()) {
            return;
        }

        List<CmsFile> cmsFilesToInstall = new ArrayList<>();

        for (String languageCode : languageCodes) {
            // Install the newest content for this language.
            CmsFile cmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getLatestLanguageContent(languageCode);

            // Languages without installable content are skipped, so the timeout below is based
            // only on the files actually found.
            if (cmsFile != null) {
                cmsFilesToInstall.add(cmsFile);
            }
        }

        if (cmsFilesToInstall.isEmpty()) {
            return;
        }

        try {
            // All files share one database transaction. The timeout grows with the number of
            // files: 3 files at 30 seconds each allow 90 seconds.
            Boolean installSuccessful = TaskExecutor.INSTANCE.executeAndWait(
                    new InstallCmsLanguageContentTask(cmsFilesToInstall, DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null),
                    timeoutPerLanguageInSeconds * cmsFilesToInstall.size());

            // A null result is treated the same as false and logged as a failure.
            if ((installSuccessful == null) || !installSuccessful) {
                Timber.e(new RuntimeException("Failed to install languages!"));
            }
        } catch (Exception e) {
            Timber.e(e, "Failed to install languages");
        }
    }

    /**
     * Acts only when App holds a restore outcome with a non-blank success message. The work is
     * posted to the UI thread after one second. With exactly one primary and one target language,
     * and no language pair set yet, it installs that pair and shows nothing. Otherwise it shows
     * the success snackbar and, if some phrases were skipped, a dialog about them.
     */
    public static void showMessageForRestoredCollections() {
        final RestoredDecksOutcome restoredDecksOutcome = App.restoredDecksOutcome;

        if (restoredDecksOutcome == null) {
            return;
        }

        String successMessage = restoredDecksOutcome.getSuccessMessage();

        if (StringUtils.isNotBlank(successMessage)) {
            // Show information about the restored collections.
            runOnUiThread(() -> {
                // Automatic installation needs exactly one language on each side, so that the pair
                // to install is unambiguous.
                boolean onlyOnePrimaryLanguageAffected = (restoredDecksOutcome.getAffectedPrimaryLanguages().size() == 1);
                boolean onlyOneTargetLanguageAffected = (restoredDecksOutcome.getAffectedTargetLanguages().size() == 1);

                // If the collections affect only one primary and target language (and no primary and target languages are currently set),
                // automatically install primary and target languages for them.
                if (!LanguageState.INSTANCE.getHasPrimaryAndTargetLanguage() && onlyOnePrimaryLanguageAffected && onlyOneTargetLanguageAffected) {
                    // iterator().next() cannot fail here, because both sets were just checked to
                    // hold exactly one element.
                    String primaryLanguageCode = restoredDecksOutcome.getAffectedPrimaryLanguages().iterator().next();
                    String targetLanguageCode = restoredDecksOutcome.getAffectedTargetLanguages().iterator().next();

                    if (StringUtils.isNotBlank(primaryLanguageCode) && StringUtils.isNotBlank(targetLanguageCode)) {
                        InstallPrimaryAndTargetLanguagesUiTask.execute(primaryLanguageCode, targetLanguageCode);
                    }

                    // Returning here skips every message below, so the user sees the language
                    // installation instead of the snackbar.
                    return;
                }

                // Otherwise, let the user know about the restored collections.
                SnackbarUtil.showSnackbar(successMessage, Snackbar.LENGTH_LONG);

                // The dialog about skipped phrases is scheduled one more second later, so it
                // appears after the snackbar. It is shown only if an activity is current when this
                // runs.
                String skippedPhrasesMessage = restoredDecksOutcome.getSkippedPhrasesMessage();

                if (StringUtils.isNotBlank(skippedPhrasesMessage)) {
                    // Let the user know that some phrases were skipped.
                    AbstractActivity currentActivity = App.Companion.getCurrentActivity();

                    if (currentActivity != null) {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> JwCoreActivityExtensionsKt.showDialogFragment(currentActivity,
                                AskUserToInstallContentUpdatesAfterCollectionsRestore.Companion.create(skippedPhrasesMessage),
                                "SimpleMessageDialogFragment"), 1000, TimeUnit.MILLISECONDS);
                    }
                }

                // Clearing the stored outcome keeps a later call from showing the same messages
                // again.
                App.restoredDecksOutcome = null;
            }, 1000);
        }
    }

    /**
     * True when at least 60 whole days have passed since the stored time of the last deprecation
     * notice. For example, 61 days gives 61 and true, while 59 days and 23 hours truncates to 59
     * and gives false.
     */
    private static Boolean isAndroidVersionDeprecationDue() throws Exception {
        long lastTimeAndroidVersionDeprecationWasShown = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsLong(UserPreference.ANDROID_VERSION_DEPRECATION_LAST_SHOWN);

        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastTimeAndroidVersionDeprecationWasShown) >= 60;
    }

    /**
     * Unboxes the result; a null Boolean makes this throw a NullPointerException.
     */
    private static boolean isChecked(Boolean result) throws Throwable {
        return result;
    }

    /**
     * Shows the deprecation dialog on activity under its class-name tag; the result parameter is
     * not read.
     */
    private static void showAndroidVersionDeprecatedDialogFragment(AbstractActivity activity, Boolean result) throws Throwable {
        JwCoreActivityExtensionsKt.showDialogFragment(activity, AndroidVersionDeprecatedDialogFragment.create(), "AndroidVersionDeprecatedDialogFragment");
    }

    /**
     * Uses reflection to reach the menu's inner popup held in its "mPopup" field and calls
     * setForceShowIcon(true) on it. Only fields declared directly on the runtime class are
     * searched. Any reflective failure, such as a missing field or method, is logged and leaves
     * the menu unchanged.
     */
    public static void forcePopupMenuToShowIcons(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    // The field is private, so setAccessible must come before get or the read
                    // throws IllegalAccessException.
                    field.setAccessible(true);
                    Object mPopup = field.get(popupMenu);
                    // getMethod finds only public methods, so setForceShowIcon must be public on
                    // the popup's class or a NoSuchMethodException ends up in the catch below.
                    Class.forName(mPopup.getClass().getName()).getMethod("setForceShowIcon", boolean.class).invoke(mPopup, true);
                    break;
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Uses the absolute difference, so dates in the past and the future count alike, and it
     * truncates to whole days: 36 hours gives 1. A null date throws.
     */
    public static long nbrDaysDifference(Date date) {
        long differenceInMillis = Math.abs(Calendar.getInstance().getTimeInMillis() - date.getTime());
        return TimeUnit.MILLISECONDS.toDays(differenceInMillis);
    }

    /**
     * Splits a translated string at the first " ." into two parts. The first is the text before
     * it, trimmed; the second is the rest, starting with the space. For example, "Loading ..."
     * gives ["Loading", " ..."]. A null or empty string gives [that value, null], and a string
     * without " ." gives [the whole string, null].
     */
    public static String[] parseEllipsis(AppStringKey appStringKey) {
        String untrimmedString = LanguageState.INSTANCE.getTranslatedString(appStringKey);
        if (StringUtils.isEmpty(untrimmedString)) {
            return new String[]{ untrimmedString, null };
        }

        String trimmedString = untrimmedString;
        String removedEllipsis = null;

        int index = untrimmedString.indexOf(" .");

        if (index > -1) {
            trimmedString = untrimmedString.substring(0, index).trim();
            removedEllipsis = untrimmedString.substring(index);
        }

        return new String[] { trimmedString, removedEllipsis };
    }

    /**
     * TEXT_DIRECTION_ANY_RTL lays the text out right to left if it holds any strong right-to-left
     * character. A null view is ignored.
     */
    public static void supportRtl(TextView textView) {
        if (textView != null) {
            textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
        }
    }

    /**
     * Builds a dialog with a single text field, a character counter and an error line, plus Cancel
     * and Save buttons. Save is enabled only for non-blank text within maxNumberOfCharacters, and
     * a value of 0 or less means no limit. The listener receives the trimmed text. Both buttons
     * hide the keyboard before calling the listener.
     */
    public static void showInputDialog(Context context, InputDialogListener listener, String title, String initialValue, int inputType, final int maxNumberOfCharacters) {

        final TextInputEditText input = new TextInputEditText(context);

        input.setInputType(inputType);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen editor, which
        // would hide the dialog and its error messages.
        input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Only a non-empty initial value is inserted, so the field starts empty otherwise.
        if (StringUtils.isNotEmpty(initialValue)) {
            input.append(initialValue);
        }

        final TextInputLayout textInputLayout = new TextInputLayout(context);
        textInputLayout.setCounterEnabled(true);
        // The counter uses the same limit that the watcher below enforces.
        textInputLayout.setCounterMaxLength(maxNumberOfCharacters);
        textInputLayout.setErrorEnabled(true);
        textInputLayout.addView(input);

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int defaultFormPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);

        // The horizontal margins are in pixels, converted from the default text padding dimension.
        layoutParams.setMargins(defaultFormPadding, 0, defaultFormPadding, 0);
        linearLayout.addView(textInputLayout, layoutParams);

        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setView(linearLayout)
                .setNegativeButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL), (dialog1, which) -> {
                    // The keyboard is hidden before the callback, so the listener does not have to
                    // deal with an open keyboard.
                    hideKeyboard(input);

                    if (listener != null) {
                        listener.onInputDialogCanceled();
                    }
                })
                .setPositiveButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_SAVE), (dialog12, which) -> {
                    hideKeyboard(input);

                    // The saved value is trimmed: "  Name " reaches the listener as "Name".
                    if ((listener != null) && (input.getText() != null)) {
                        listener.onInputDialogSaved(input.getText().toString().trim());
                    }
                })
                .create();

        // The dialog must be shown before getButton is called, because its buttons are created
        // only when it is shown.
        dialog.show();

        final Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        if (okButton != null) {
            // The initial state depends only on whether the prefilled text is non-empty; the
            // watcher re-checks the full rules on every edit.
            okButton.setEnabled(StringUtils.isNotEmpty(input.getText()));

            input.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit re-checks the text. With a limit of 10: "" disables Save with no
                    // error; "  " disables Save and shows the cannot-be-blank error; 11 letters
                    // disable Save and show the maximum-length error with {0} replaced by 10;
                    // "abc" enables Save and clears the error.
                    String value = s.toString();
                    int valueLength = value.length();
                    boolean textIsEmpty = value.trim().isEmpty();
                    // A limit of 0 or less turns the length check off, so it can never be
                    // exceeded.
                    boolean maximumLengthExceeded = (maxNumberOfCharacters > 0) && (valueLength > maxNumberOfCharacters);
                    boolean textIsPopulated = (valueLength > 0) && !maximumLengthExceeded;
                    boolean textIsWhiteSpace = StringUtils.isWhitespace(value);
                    okButton.setEnabled(!textIsEmpty && textIsPopulated && !textIsWhiteSpace);

                    // The blank error comes before the length error, so a long run of spaces is
                    // reported as blank.
                    if (valueLength > 0 && textIsWhiteSpace) {
                        textInputLayout.setError(LanguageState.INSTANCE.getTranslatedString(AppStringKey.INPUT_VALIDATION_CANNOT_BE_BLANK));
                    } else if (!textIsEmpty && maximumLengthExceeded) {
                        textInputLayout.setError(LanguageState.INSTANCE.getTranslatedString(AppStringKey.INPUT_VALIDATION_MAXIMUM_LENGTH).replace("{0}", Integer.toString(maxNumberOfCharacters)));
                    } else {
                        textInputLayout.setError(null);
                    }
                }
            });
        }

        // When the field gains focus, the dialog window asks for the keyboard to stay visible, so
        // the user can type without tapping again.
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }

    public static void hideKeyboard(View view) {
        // The view must be attached to a window, because hiding the keyboard works through the
        // window token; detached or null views are ignored.
        if ((view != null) && (view.getWindowToken() != null)) {
            // Hide the keyboard.
            InputMethodManager inputMethodManager = (InputMethodManager) App.Companion.getCurrentContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Does nothing for an empty name or when a deck of that name already exists for the current
     * language pair. Only "#teamwork" has search terms, so other names add nothing. For each term,
     * the first matching element in the current languages is collected, and all matches are added
     * to the deck in one task.
     */
    public static void createPredefinedDeck(String predefinedDeckName, JWLAnalyticsService analyticsService) {
        if (StringUtils.isEmpty(predefinedDeckName)) {
            return;
        }

        // If the predefined deck already exists, no need to re-create it.
        if (!RepositoryFactory.INSTANCE.getDeckRepository().getDeckPreviews(predefinedDeckName, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode()).isEmpty()) {
            return;
        }

        List<String> elementIdsToAdd = new ArrayList<>();
        List<String> searchTerms = new ArrayList<>();

        if (predefinedDeckName.equals("#teamwork")) {
            searchTerms.add("Imagine the following situation");
            searchTerms.add("It can be a real challenge");
            searchTerms.add("I will go home");
            searchTerms.add("That question is difficult to answer");
            searchTerms.add("That is a difficult question");
            searchTerms.add("It seems that life is getting");
            searchTerms.add("You looked very confident");
            searchTerms.add("all we have time for");
            searchTerms.add("That punishment was too lenient");
            searchTerms.add("your turn");
            searchTerms.add("I would like to share the results");
            searchTerms.add("If you were enjoying a tasty meal");
            searchTerms.add("Can you write that down");
            searchTerms.add("throw someone down");
            searchTerms.add("You made an interesting comment");
            searchTerms.add("Good point");
            searchTerms.add("I would like to do some research on that question");
            searchTerms.add("good to see you again");
            searchTerms.add("not wrong to drink");
            searchTerms.add("If we are humble");
            searchTerms.add("Perhaps we can continue our conversation");
            searchTerms.add("I have enjoyed our discussion");
            searchTerms.add("I have enjoyed listening to your opinions");
            searchTerms.add("good that I can talk to you again");
        }

        for (String searchTerm : searchTerms) {
            List<ElementPairView> elementPairViews = PublicationDaoFactory.getElementPairViewDAO(null, true).searchElements(
                    searchTerm, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode(), true, false);

            if ((elementPairViews != null) && !elementPairViews.isEmpty()) {
                // Only the first search result is used, and terms with no match are skipped
                // instead of stopping the run.
                elementIdsToAdd.add(elementPairViews.get(0).getElementId());
            }
        }

        // With no matches the deck is not created, so a later call searches again.
        if (!elementIdsToAdd.isEmpty()) {
            AddCardsToDeckUiTask addCardsToDeckUiTask = AddCardsToDeckUiTask.Companion.create(predefinedDeckName, false, elementIdsToAdd, false, analyticsService);

            addCardsToDeckUiTask.execute();
        }
    }

    /**
     * A null context gives 0, the color int for fully transparent, instead of throwing.
     */
    public static int getColor(Context context, int id) {
        return (context != null) ? ContextCompat.getColor(context, id) : 0;
    }

    /**
     * Unlike getColor there is no null check on context.
     */
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * When offline it shows the no-internet snackbar and opens nothing. When online the
     * ACTION_VIEW intent is started on the main thread from the current context, and failures such
     * as no app able to handle the URL are logged.
     */
    public static void launchExternalLink(String url) {
        if (!App.networkInfo.isConnected()) {
            SnackbarUtil.showSnackbarNoInternet();
            return;
        }

        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                App.Companion.getCurrentContext().startActivity(myIntent);
            } catch (Exception ex) {
                Timber.e(ex);
            }
        });
    }

    /**
     * Same connectivity check and launch as launchExternalLink, but it uses the item's URL and
     * also records analytics.
     */
    public static void launchWebLink(WebLinkViewItem webLinkViewItem, JWLAnalyticsService analyticsService) {
        if (!App.networkInfo.isConnected()) {
            SnackbarUtil.showSnackbarNoInternet();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkViewItem.getUrl()));
                    App.Companion.getCurrentContext().startActivity(myIntent);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            });
        }

        // The analytics event is recorded whether or not the link could be opened, so offline taps
        // are counted too.
        analyticsService.record(analyticsService.createEventForWebLink(webLinkViewItem.getWebLinkType()));
    }

    /**
     * applyDimension multiplies by the display density, and the cast truncates: 10 dp at density
     * 2.625 gives 26.25 and then 26.
     */
    public static int convertDpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest dp by adding 0.5 before the cast: 100 px at density 2.625 gives 38.1
     * and then 38. Any value below 1 gives 0.
     */
    public static int convertPxToDp(Context context, int px) {
        if (px < 1) {
            return 0;
        }

        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5);
    }

    /**
     * Resolves the theme's actionBarSize attribute on the current activity and returns it in dp,
     * for example 147 px at density 2.625 gives 56. It returns 0 when there is no activity or the
     * theme does not define the attribute.
     */
    public static int getActionBarHeightDp() {
        AbstractActivity currentActivity = App.Companion.getCurrentActivity();

        if (currentActivity != null) {
            TypedValue typedValue = new TypedValue();
            if (currentActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                // complexToDimensionPixelSize decodes the packed dimension into whole pixels for
                // this display before it is converted back to dp.
                int actionBarSizeInPixels = TypedValue.complexToDimensionPixelSize(typedValue.data, currentActivity.getResources().getDisplayMetrics());
                return AppUtils.convertPxToDp(currentActivity.getBaseContext(), actionBarSizeInPixels);
            }
        }

        return 0;
    }

    public static void refreshOverflowMenu() {
        MainActivity mainActivity = App.Companion.getCurrentMainActivity();

        if (mainActivity != null) {
            // The refresh runs on the main thread after 100 ms, and only when the main activity is
            // the current one.
            AndroidSchedulers.mainThread().scheduleDirect(mainActivity::refreshOverflowMenu, 100L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Always posts, even from the main thread, so the runnable runs later and never inline. post
     * returns false only when the main looper is quitting; that case is logged and the runnable is
     * dropped.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (!new Handler(Looper.getMainLooper()).post(runnable)) {
            Timber.w("\n\tRunnable was not posted to UI thread!");
        }
    }

    public static void runOnUiThread(Runnable runnable, int delay) {
        if (runnable == null) {
            return;
        }

        // A delay below 1 ms is posted at once; otherwise it is posted to run after that many
        // milliseconds.
        if (delay < 1) {
            runOnUiThread(runnable);
        } else if (!new Handler(Looper.getMainLooper()).postDelayed(runnable, delay)) {
            Timber.w("\n\tRunnable was not posted to UI thread!");
        }
    }

    public static void upgradeApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.jw.jwlanguage"));
        // FLAG_ACTIVITY_NEW_TASK lets the store page start even when the current context is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.Companion.getCurrentContext().startActivity(intent);
    }

    /**
     * The update is posted to the main thread, because adapter notifications must run there. The
     * null check happens inside the posted runnable. A negative index redraws every item; any
     * other index redraws only that position.
     */
    public static void refreshRecyclerViewAdapter(RecyclerView.Adapter adapter, int index) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (adapter == null) {
                return;
            }

            if (index < 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * Sets the grid's span count and card width from cardLayoutMetrics, then asks for a new
     * layout. Nothing happens without a RecyclerView and adapter, and layout managers other than
     * staggered or plain grids are left unchanged.
     */
    public static void refreshMasonryLayout(RecyclerView recyclerView, CardLayoutMetrics cardLayoutMetrics) {
        if ((recyclerView == null) || (recyclerView.getAdapter() == null)) {
            return;
        }

        int itemCount = recyclerView.getAdapter().getItemCount();
        int maxColumnCount = cardLayoutMetrics.getColumnCount();

        // The column count is at least 1, so a metrics value of 0 or less still gives a working
        // grid.
        int desiredColumnCount = Math.max(1, maxColumnCount);

        // Fewer items than columns shrink the grid to fit: with 4 columns and 2 items, 2 columns
        // are used. With 0 items the full count is kept.
        if (itemCount > 0 && itemCount < maxColumnCount) {
            desiredColumnCount = itemCount;
        }

        int numberOfColumns = desiredColumnCount;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            staggeredGridLayoutManager.setSpanCount(numberOfColumns);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanCount(numberOfColumns);
        } else {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // Only DynamicCardAdapter is told the card size; other adapters keep their own widths.
        if (adapter instanceof DynamicCardAdapter) {
            ((DynamicCardAdapter) adapter).setCardWidth(cardLayoutMetrics.getCardSize());
        }

        // requestLayout makes the new span count and card width take effect on the next layout
        // pass.
        recyclerView.getLayoutManager().requestLayout();
    }

    /**
     * Picks the local URL of the primary or target audio; a null audioFile gives null.
     */
    private static String getAudioFileName(AudioFile audioFile, boolean isPrimaryAudio) {
        if (audioFile == null) {
            return null;
        }

        return isPrimaryAudio ? audioFile.getPrimaryAudioFileLocalUrl() : audioFile.getTargetAudioFileLocalUrl();
    }

    /**
     * Returns the installed audio file only when its path names an existing regular file;
     * otherwise it returns null.
     */
    public static File getAudioFile(AudioFile audioFile, boolean isPrimaryAudio) {
        String fileName = getAudioFileName(audioFile, isPrimaryAudio);

        if (StringUtils.isNotBlank(fileName)) {
            // The directory and file name are joined by plain concatenation, so any path separator
            // must already be part of one of them.
            String location = FileSystemUtil.getProdDirectory() + fileName;
            File file = new File(location);

            if (file.isFile()) {
                return file;
            }
        }

        return null;
    }

    /**
     * Returns true when there is room for sizeInBytes. Otherwise it returns false, and when
     * verbose it also shows the insufficient-space dialog.
     */
    public static boolean checkAvailableSpace(long sizeInBytes, boolean verbose) {
        if (FileSystemUtil.isEnoughFreeSpaceFor(sizeInBytes)) {
            return true;
        } else if (verbose) {
            promptUserAboutInsufficientDiskSpace(sizeInBytes);
        }

        return false;
    }

    /**
     * Needs a current main activity and a non-blank id. On the IO scheduler it reads the current
     * language pair and the document's status, plus its download size and download permission if
     * the status is AVAILABLE. On the main thread it then either starts a high-priority install,
     * shows the connect-for-audio snackbar, or asks before downloading over cellular. Other
     * statuses do nothing.
     */
    public static void installDocument(String documentId) {
        MainActivity mainActivity = App.Companion.getCurrentMainActivity();

        if (mainActivity == null || StringUtils.isBlank(documentId)) {
            return;
        }

        // The subscription is tied to the main activity, so it ends if that activity is destroyed
        // before the lookup finishes.
        mainActivity.disposeOnDestroy(Single.fromCallable(() -> {
            final String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
            final String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

            final FileStatus documentFileStatus = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentFileStatus(documentId, primaryLanguageCode, targetLanguageCode);

            Map<String, Object> documentStatusInfo = new HashMap<>();
            documentStatusInfo.put("primaryLanguageCode", primaryLanguageCode);
            documentStatusInfo.put("targetLanguageCode", targetLanguageCode);
            documentStatusInfo.put("documentStatus", documentFileStatus);

            // The size and download-permission entries exist only for available documents; for
            // other statuses the reads below give null and are not used.
            if (documentFileStatus == FileStatus.AVAILABLE) {
                // Get the size of the available document file.
                final BigDecimal downloadSizeMBs = convertKBsToMBs(RepositoryFactory.INSTANCE.getDocumentRepository().getAvailableDocumentFileSize(documentId));

                documentStatusInfo.put("downloadSizeMBs", downloadSizeMBs);
                documentStatusInfo.put("downloadRequestStatus", ExtensionsKt.canDownload(App.networkInfo, downloadSizeMBs));
            }

            return documentStatusInfo;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(documentInfo -> {
            // The language codes come from the lookup, so the install uses the pair that was
            // current when the status was checked, even if it has since changed.
            final String primaryLanguageCode = (String) documentInfo.get("primaryLanguageCode");
            final String targetLanguageCode = (String) documentInfo.get("targetLanguageCode");

            FileStatus documentStatus = (FileStatus) documentInfo.get("documentStatus");
            final BigDecimal downloadSizeMBs = (BigDecimal) documentInfo.get("downloadSizeMBs");
            final DownloadRequestStatus downloadRequestStatus = (DownloadRequestStatus) documentInfo.get("downloadRequestStatus");

            if (documentStatus == FileStatus.AVAILABLE) {
                // CanDownload means no question is needed, so the install is queued at once at
                // high priority.
                if (downloadRequestStatus == DownloadRequestStatus.CanDownload) {
                    // Download the file.
                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                        @Override
                        public void run() {
                            DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(documentId, primaryLanguageCode, targetLanguageCode);
                        }

                        @Override
                        public TaskPriority getPriority() {
                            return TaskPriority.HIGH;
                        }
                    });
                } else if (downloadRequestStatus == DownloadRequestStatus.Disconnected) {
                    SnackbarUtil.showSnackbarConnectForAudio();
                } else if (downloadRequestStatus == DownloadRequestStatus.PromptUser) {
                    // Notify the user that they will incur charges by downloading over cellular.
                    MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener((CellularDataTaskListener) () -> TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                        @Override
                        public void run() {
                            // Download the document.
                            DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(documentId, primaryLanguageCode, targetLanguageCode);
                        }

                        @Override
                        public TaskPriority getPriority() {
                            return TaskPriority.HIGH;
                        }
                    }));

                    // A listener that installs the document is registered with the cellular-data
                    // mediator first; the dialog that asks about the charges is scheduled
                    // afterwards, showing the download size in MB.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> JwCoreActivityExtensionsKt.showDialogFragment(mainActivity,
                            AskUserAboutDownloadingOverCellularDialogFragment.create(downloadSizeMBs), "AskUserAboutDownloadingOverCellularDialogFragment"));
                }
            }
        }));
    }

    /**
     * Documents only; the scene and video lists are passed as null.
     */
    public static void confirmDocumentDelete(List<DocumentPairView> documentsPairViewsToBeDeleted, JWLAnalyticsService analyticsService) {
        confirmBulkContentDelete(null, documentsPairViewsToBeDeleted, null, analyticsService);
    }

    /**
     * Scenes only; the document and video lists are passed as null.
     */
    public static void confirmSceneDelete(List<ScenePairView> scenePairViewsToBeDeleted, JWLAnalyticsService analyticsService) {
        confirmBulkContentDelete(scenePairViewsToBeDeleted, null, null, analyticsService);
    }

    /**
     * Wraps the single video language in a one-element list so it can share the bulk delete flow.
     */
    public static void confirmVideoDelete(VideoLanguage videoLanguage, JWLAnalyticsService analyticsService) {
        confirmBulkContentDelete(null, null, Collections.singletonList(videoLanguage), analyticsService);
    }

    /**
     * Shows the confirmation dialog only when at least one of the three lists has items. Cancel
     * just closes the dialog. Delete passes all three lists, nulls included, to
     * DeleteBulkContentUiTask; note that its argument order puts documents before scenes.
     */
    public static void confirmBulkContentDelete(List<ScenePairView> scenePairViewsToBeDeleted, List<DocumentPairView> documentsPairViewsToBeDeleted, List<VideoLanguage> videos, JWLAnalyticsService analyticsService) {
        if ((scenePairViewsToBeDeleted != null && !scenePairViewsToBeDeleted.isEmpty()) ||
                (documentsPairViewsToBeDeleted != null && !documentsPairViewsToBeDeleted.isEmpty()) ||
                (videos != null && !videos.isEmpty())) {

            // Uses the current context, which must be able to host a dialog.
            Context context = App.Companion.getCurrentContext();

            new MaterialAlertDialogBuilder(context)
                    .setMessage(LanguageState.INSTANCE.getTranslatedString(AppStringKey.DELETE_MEDIA_CONTENT))
                    .setNegativeButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                    .setPositiveButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE), (dialog, which) -> {
                        // Delete all selected content.
                        DeleteBulkContentUiTask.execute(documentsPairViewsToBeDeleted, scenePairViewsToBeDeleted, videos, analyticsService);
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Picks the text style from the audio state of this element and language. When audio is
     * stopped, the primary text uses the connected style if it is online or its audio is
     * installed, and the disconnected style otherwise; the other text uses the secondary style.
     * While any audio state other than STOPPED is active, it uses the audible or secondary audible
     * style.
     */
    public static void refreshTextAppearance(TextView textView, boolean isPrimary, AudioFile audioFile, boolean isPrimaryAudio, final ElementStylePackage elementStylePackage) {
        // Apply the appropriate text appearance for this state, so it is consistent with the element active audio state.
        AudioServiceController audioServiceController = App.Companion.getAudioServiceController();
        // Without an audio controller the element is treated as stopped, so the text falls back to
        // the stopped styles.
        AudioServiceState audioServiceState = (audioServiceController != null) ? audioServiceController.getAudioServiceState(audioFile, isPrimaryAudio) : AudioServiceState.STOPPED;

        final boolean isAudioStopped = (audioServiceState == AudioServiceState.STOPPED);
        int styleResId;

        if (isAudioStopped) {
            boolean internetConnected = App.networkInfo.isConnected();

            boolean isAudioInstalled = false;

            // Whether the audio is installed is checked only when offline, because being online
            // already makes the audio available.
            if (!internetConnected && (audioFile != null)) {
                isAudioInstalled = audioFile.isAudioInstalled(isPrimaryAudio);
            }

            boolean audioAvailableForDownload = (internetConnected || isAudioInstalled);

            if (isPrimary) {
                // The primary text uses the connected style when its audio can be streamed or is installed.
                if (audioAvailableForDownload) {
                    styleResId = elementStylePackage.getConnectedStyle();
                } else {
                    styleResId = elementStylePackage.getDisconnectedStyle();
                }
            } else {
                styleResId = elementStylePackage.getSecondaryStyle();
            }
        } else {
            // An audio file for this element is playing. The text style should reflect which
            // language is currently playing audio, if either.
            if (isPrimary) {
                styleResId = elementStylePackage.getAudibleStyle();
            } else {
                styleResId = elementStylePackage.getSecondaryAudibleStyle();
            }
        }
        // Goes through setTextAppearance below, which uses the compat call so the style also
        // applies on older API levels.
        AppUtils.setTextAppearance(textView, styleResId);
    }

    /**
     * Draws items at random, removing each one from source, so the caller's list shrinks and must
     * be mutable. Null items, duplicates and excluded items are drawn but thrown away, so the
     * result may be smaller than requested. For example, from [a, b, c, d] asking for 2 with b
     * excluded, the draws c, b, a give [c, a] and leave [d] in source.
     */
    public static <T> List<T> createRandomList(List<T> source, int requestedListSize, Collection<T> elementsToExclude) {
        List<T> randomList = new ArrayList<>();

        Random random = new Random();

        if (!source.isEmpty() && (requestedListSize > 0)) {
            int sourceListSize = source.size();

            // The loop stops as soon as enough items are collected or source runs out, whichever
            // comes first.
            while (randomList.size() < requestedListSize && sourceListSize > 0) {
                T item = source.remove(random.nextInt(sourceListSize));
                // The size is read again after each removal so the next random index stays within
                // the shrinking list.
                sourceListSize = source.size();

                if (item != null) {
                    // contains uses equals, so equal items count as duplicates even when they are
                    // different objects.
                    if (!randomList.contains(item) && ((elementsToExclude == null) || !elementsToExclude.contains(item))) {
                        randomList.add(item);
                    }
                }
            }
        }

        return randomList;
    }

    /**
     * Defaults to 10-second connect and read timeouts.
     */
    public static OkHttpClient buildOkHttpClient() {
        return buildOkHttpClient(10, 10);
    }

    public static OkHttpClient buildOkHttpClient(int connectTimeoutInSeconds, int readTimeoutInSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Adds each interceptor as an application interceptor, in list order. interceptors must not be
     * null.
     */
    public static OkHttpClient buildOkHttpClient(int connectTimeoutInSeconds, int readTimeoutInSeconds, List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS);

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    /**
     * A blank language code counts as already prompted, so callers do not show the prompt.
     * Otherwise it checks whether the code is in the delimited list stored in user preferences.
     */
    public static boolean userHasBeenPromptedToDownloadAllContent(String primaryLanguageCode) {
        if (StringUtils.isBlank(primaryLanguageCode)) {
            return true;
        }

        final String delimitedStringOfViewedLanguages = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsString(UserPreference.DOWNLOAD_ALL_DOCUMENTS_DIALOG_VIEWED_LANGUAGES);
        final Set<String> viewedLanguages = new HashSet<>(DelimitedStringUtil.parseStrings(delimitedStringOfViewedLanguages));

        return viewedLanguages.contains(primaryLanguageCode);
    }

    /**
     * Reads the stored list, adds the code and writes the list back. The set keeps repeated calls
     * from adding the same code twice, and the order of stored codes follows the set's order, not
     * the order they were added.
     */
    public static void acknowledgeUserHasBeenPromptedToDownloadAllContent(String primaryLanguageCode) {
        if (StringUtils.isBlank(primaryLanguageCode)) {
            return;
        }

        final String delimitedStringOfViewedLanguages = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsString(UserPreference.DOWNLOAD_ALL_DOCUMENTS_DIALOG_VIEWED_LANGUAGES);
        final Set<String> viewedLanguages = new HashSet<>(DelimitedStringUtil.parseStrings(delimitedStringOfViewedLanguages));

        viewedLanguages.add(primaryLanguageCode);

        // The set is turned back into the delimited format that DelimitedStringUtil.parseStrings
        // reads in both methods.
        final String updatedDelimitedStringOfViewedLanguages = DelimitedStringUtil.createForStrings(new ArrayList<>(viewedLanguages));
        RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(UserPreference.DOWNLOAD_ALL_DOCUMENTS_DIALOG_VIEWED_LANGUAGES, updatedDelimitedStringOfViewedLanguages);
    }

    /**
     * Without a current activity the disposable is not tracked; the subscription keeps running
     * until it completes on its own.
     */
    public static void addDisposableToCurrentActivity(Disposable disposable) {
        AbstractActivity currentActivity = App.Companion.getCurrentActivity();

        if (currentActivity != null) {
            currentActivity.disposeOnDestroy(disposable);
        }
    }

    /**
     * Replaces {0} in the translated text with %d so the byte count can be inserted; for example,
     * "Need {0} bytes" becomes "Need 5000 bytes". The dialog is shown on the main thread with an
     * empty title, and only if an activity is current.
     */
    public static void promptUserAboutInsufficientDiskSpace(long storageNeededInBytes) {
        AbstractActivity currentActivity = App.Companion.getCurrentActivity();

        if (currentActivity != null) {
            // Show a message to the user.
            AndroidSchedulers.mainThread().scheduleDirect(() -> ExtensionsKt.showSimpleMessageDialog(currentActivity, EMPTY_STRING,
                    String.format(LanguageState.INSTANCE.getTranslatedString(AppStringKey.NO_SPACE).replace("{0}", "%d"), storageNeededInBytes)));
        }
    }

    /**
     * Anything below 1 byte gives 0, and anything from 1 byte up to one KB_DIVISOR gives 1, so
     * small files never show as zero. Larger values are truncated: three divisors plus one byte
     * give 3.
     */
    public static long convertBytesToKBs(long bytes) {
        if (bytes < 1) {
            return 0;
        } else if (bytes >= Constants.KB_DIVISOR) {
            return (int) (bytes / Constants.KB_DIVISOR);
        }

        return 1;
    }

    /**
     * Converts in two steps, so the KB rounding above applies first: 1 byte becomes 1 KB and then
     * 0.0 MB.
     */
    public static BigDecimal convertBytesToMBs(long bytes) {
        return convertKBsToMBsPrecisely(convertBytesToKBs(bytes));
    }

    /**
     * Values below 1 KB give 0.0 with one decimal place, matching the scale of the other results.
     */
    public static BigDecimal convertKBsToMBs(long kilobytes) {
        if (kilobytes < 1) {
            return new BigDecimal(0).setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        return convertKBsToMBsPrecisely(kilobytes);
    }

    /**
     * Divides by 1000, not 1024, and rounds half-up to one decimal place: 1550 KB gives 1.55 and
     * then 1.6, while 49 KB gives 0.049 and then 0.0.
     */
    private static BigDecimal convertKBsToMBsPrecisely(long kilobytes) {
        if (kilobytes < 1) {
            return BigDecimal.valueOf(0).setScale(1, BigDecimal.ROUND_HALF_UP);
        }

        return BigDecimal.valueOf(Float.valueOf(kilobytes)).setScale(1, BigDecimal.ROUND_HALF_UP)
                .divide(BigDecimal.valueOf(1000.0F), 1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The argument order is swapped for the callee: the size comes first there, the abbreviate
     * flag second.
     */
    public static String formatFileSizeString(boolean abbreviate, long downloadSizeKBs) {
        return ExtensionsKt.formatKBsAsFileSize(downloadSizeKBs, abbreviate);
    }

    /**
     * A current of 0 or less gives 0 without dividing. Otherwise it rounds to the nearest whole
     * percent: 1 of 3 gives 33, and 2 of 3 gives 67. Results are not capped, so 5 of 4 gives 125.
     */
    public static int calculatePercentage(int current, int total) {
        return Math.round((current > 0) ? (((float) current / total) * 100f) : 0f);
    }

    /**
     * Walks depth-first and puts each view before its children, with v itself first. For example,
     * a group G holding A and a group H that holds B gives [G, A, H, B].
     */
    public static List<View> getAllChildren(View v) {
        List<View> allChildren = new ArrayList<>();

        allChildren.add(v);

        // Views that are not groups have no children, so the list holds only the view itself.
        if (!(v instanceof ViewGroup)) {
            return allChildren;
        }

        ViewGroup viewGroup = (ViewGroup) v;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            allChildren.addAll(getAllChildren(child));
        }

        return allChildren;
    }

    /**
     * Opens the system app-details settings screen for this app's own package.
     */
    public static void navigateToAppDetailsForJwLanguage() {
        String packageName = App.getAppContext().getPackageName();
        navigateToAndroidScreenAppDetails(packageName);
    }

    private static void navigateToAndroidScreenAppDetails(String packageName) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI tells the settings screen which app's details to show.
        i.setData(Uri.parse("package:" + packageName));
        // The intent is started from the application context, and starting an activity from a
        // context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(i);
    }

    /**
     * Both calls are only requests to the runtime; neither guarantees that memory is freed when it
     * returns.
     */
    public static void freeMemory() {
        System.runFinalization();
        System.gc();
    }

    /**
     * Blocks the calling thread. An interrupt ends the sleep early and is swallowed without
     * restoring the interrupt flag.
     */
    public static void wait(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ignored) {
        }
    }

    /**
     * Blocks the caller, checking every checkIntervalInSeconds whether the task is complete.
     * Because the loop runs while the timer is at most the timeout, it can wait past it: with a
     * timeout of 10 and an interval of 3, it checks at 3, 6, 9 and 12 seconds. It returns whether
     * the task finished.
     */
    public static boolean waitForIntentTaskToFinish(int taskId, int timeoutInSeconds, int checkIntervalInSeconds) {
        boolean success = DataManagerFactory.INSTANCE.getIntentTaskManager().isTaskCompleted(taskId);

        int timer = 0;

        while (!success && (timer <= timeoutInSeconds)) {
            Timber.d("Waiting for task " + taskId + "...");
            // The interval is given in seconds and converted to milliseconds for the sleep.
            wait(checkIntervalInSeconds * 1000);
            timer += checkIntervalInSeconds;
            success = DataManagerFactory.INSTANCE.getIntentTaskManager().isTaskCompleted(taskId);
        }

        return success;
    }

    /**
     * Polls the same way as waitForIntentTaskToFinish, but waits until the content state is no
     * longer active; it returns true at once when no update is running.
     */
    public static boolean waitForContentUpdatesToFinish(int timeoutInSeconds, int checkIntervalInSeconds) {
        boolean success = !ContentState.INSTANCE.getCurrentState().getActive();

        int timer = 0;

        while (!success && (timer <= timeoutInSeconds)) {
            Timber.d("Waiting for content updates to finish...");
            wait(checkIntervalInSeconds * 1000);
            timer += checkIntervalInSeconds;
            success = !ContentState.INSTANCE.getCurrentState().getActive();
        }

        return success;
    }

    public static float getLineSpacing(String languageCode) {
        return LanguageState.INSTANCE.getLineSpacing(languageCode);
    }

    /**
     * Turns HTML into plain text by dropping the markup and decoding entities. Null gives the
     * empty string, not null.
     */
    public static String fromHtml(String htmlString)
    {
        if (htmlString != null) {
            return Html.fromHtml(htmlString).toString();
        }

        return EMPTY_STRING;
    }

    public static void clearBackstack() {
        MainActivity mainActivity = App.Companion.getCurrentMainActivity();

        if (mainActivity != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the framework fragment
            // manager's back stack. The pop is queued, not done at once.
            mainActivity.getFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * TextViewCompat applies the style on every supported API level, where the platform
     * setTextAppearance(int) method only exists on newer ones.
     */
    @SuppressWarnings("deprecation")
    public static void setTextAppearance(TextView textView, int style)
    {
        TextViewCompat.setTextAppearance(textView, style);
    }

    /** Locks the activity in landscape (the scene presenter in landscape mode). */
    public static void lockOrientationToLandscape(androidx.appcompat.app.AppCompatActivity activity) {
        JwCoreActivityExtensionsKt.lockOrientationToLandscape(activity);
    }

    /** Locks the activity in portrait. */
    public static void lockOrientationToPortrait(androidx.appcompat.app.AppCompatActivity activity) {
        JwCoreActivityExtensionsKt.lockOrientationToPortrait(activity);
    }

    /** Lets the activity rotate with the device again. */
    public static void unlockOrientation(androidx.appcompat.app.AppCompatActivity activity) {
        JwCoreActivityExtensionsKt.unlockOrientation(activity);
    }

    /**
     * Plays the target audio of a tapped scene element through audioServiceHandler (off the main
     * thread, at the global audio speed) and shows the element's text in an urgent snackbar, which
     * is returned (null without a current activity or text).
     */
    public static Snackbar playAudioAndShowTextSnackbarForSceneElement(org.jw.jwlanguage.data.model.publication.SceneElementPairView sceneElementPairView,
            org.jw.jwlanguage.service.audio.AudioServiceHandler audioServiceHandler) {
        ElementPairView elementPairView = sceneElementPairView.getElementPairView();
        // Playback is started on the IO scheduler, so the snackbar appears without waiting for
        // audio. If there is no audio service, nothing plays but the snackbar is still shown.
        Schedulers.io().scheduleDirect(() -> {
            org.jw.jwlanguage.service.audio.AudioService audioService = App.getAudioService();
            if (audioService != null) {
                audioService.playOrStream(org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData.Companion.createForAudioSpeedGlobal(elementPairView, false, false, audioServiceHandler));
            }
        });
        return showElementTextSnackbar(App.Companion.getCurrentActivity(), elementPairView, true);
    }

    /** Creates a challenge session for challengeContent off the UI thread and shows it. */
    public static void startChallengeSession(org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent challengeContent) {
        org.jw.jwlanguage.task.ui.StartChallengeSessionAsyncTask.create(challengeContent).execute();
    }

    public static void runAppStringAudit() {}

    public static void showAndroidVersionDeprecatedDialog() {}

    /** Opens the audio lesson (Galda Ra) for deckId from the current screen. */
    public static void showGaldaRa(int deckId) {
        android.content.Context context = App.Companion.getCurrentActivity();
        // Falls back to the application context when no activity is current.
        org.jw.jwlanguage.view.Conductor.INSTANCE.showGaldaRa(context != null ? context : App.getAppContext(), deckId);
    }

    /**
     * Inflates the view of one audio-sequence item (a pause icon, or the item's language name with
     * its speed icon for target-language items) against topLevelViewGroup and, when
     * addToContainer, adds it to zentaBexItemContainer. Tablets get the full text padding, phones
     * half of it.
     */
    public static View addZentaBexItemToView(Context context, ViewGroup topLevelViewGroup, ViewGroup zentaBexItemContainer,
            String primaryLanguageName, String targetLanguageName,
            org.jw.jwlanguage.data.model.user.ZentaBexItem zentaBexItem, boolean addToContainer) {
        boolean isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();
        int topAndBottomPadding = (int) context.getResources().getDimension(
                isTablet ? R.dimen.default_text_padding : R.dimen.default_text_padding_half);
        // The speed icon appears only on target-language items, and only when audio speed is
        // supported on this device.
        boolean audioSpeedVisible = isAudioSpeedEnabled() && zentaBexItem.isTargetLanguage();
        View zentaBexItemView;
        if (zentaBexItem.isPause()) {
            // Inflated with topLevelViewGroup as parent but not attached to it, so layout
            // parameters resolve correctly while the caller decides through addToContainer whether
            // to add the view.
            zentaBexItemView = android.view.LayoutInflater.from(context).inflate(R.layout.audio_sequence_item_pause, topLevelViewGroup, false);
            android.widget.ImageView pauseIcon = zentaBexItemView.findViewById(R.id.zentaBexItemPauseIcon);
            pauseIcon.setImageDrawable(getDrawable(context, R.drawable.ic_pause_circle_outline_black_24dp_54pct));
            pauseIcon.setPadding(0, topAndBottomPadding, 0, topAndBottomPadding);
        } else {
            zentaBexItemView = android.view.LayoutInflater.from(context).inflate(R.layout.audio_sequence_item_language, topLevelViewGroup, false);
            View languageSpace = zentaBexItemView.findViewById(R.id.zentaBexItemLanguageTextViewSpace);
            if (languageSpace != null) {
                // On tablets the spacer is removed; on phones it stays invisible but still takes
                // up room.
                languageSpace.setVisibility(isTablet ? View.GONE : View.INVISIBLE);
            }
            TextView languageText = zentaBexItemView.findViewById(R.id.zentaBexItemLanguageTextView);
            languageText.setText(zentaBexItem.isPrimaryLanguage() ? primaryLanguageName : targetLanguageName);
            TextViewCompat.setTextAppearance(languageText, R.style.JwlText_GaldaRa_ZentaBex_Light);
            languageText.setPadding(0, topAndBottomPadding, 0, topAndBottomPadding);
            int speedIconPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding_half);
            // Only target-language items get the quarter-padding gap to the left of their speed
            // icon.
            int leftPadding = zentaBexItem.isTargetLanguage()
                    ? (int) context.getResources().getDimension(R.dimen.default_text_padding_quarter) : 0;
            android.widget.ImageView speedImageView = zentaBexItemView.findViewById(R.id.zentaBexItemTargetSpeedImageView);
            speedImageView.setPadding(leftPadding, speedIconPadding, 0, speedIconPadding);
            if (audioSpeedVisible) {
                // The speed icon is looked up from the natural key of the item's audio-speed
                // lookup.
                org.jw.jwlanguage.data.model.user.lookup.AudioSpeed audioSpeed = org.jw.jwlanguage.data.model.user.lookup.AudioSpeed.Companion
                        .valueOfNaturalKey(zentaBexItem.getAudioSpeedLookup().getNaturalKey());
                speedImageView.setImageDrawable(getDrawable(context, audioSpeed.getIconID()));
            }
            speedImageView.setVisibility(audioSpeedVisible ? View.VISIBLE : View.GONE);
        }
        // Added with wrap-content size on both axes; when not added, the caller owns the returned
        // view.
        if (addToContainer) {
            zentaBexItemContainer.addView(zentaBexItemView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return zentaBexItemView;
    }

    /** Adds the chevron that separates two audio-sequence items (when addToContainer). */
    public static View addZentaBexSpacerItemToView(ViewGroup topLevelViewGroup, ViewGroup zentaBexItemContainer, boolean addToContainer) {
        // The context comes from the top-level group. Tablets and phones get the same full or half
        // vertical padding as the items.
        Context context = topLevelViewGroup.getContext();
        int topAndBottomPadding = (int) context.getResources().getDimension(
                DeviceUtil.INSTANCE.isDeviceSizeTablet() ? R.dimen.default_text_padding : R.dimen.default_text_padding_half);
        // Inflated without attaching, so the chevron is added only when addToContainer is true.
        View zentaBexItemView = android.view.LayoutInflater.from(context).inflate(R.layout.audio_sequence_item_spacer, topLevelViewGroup, false);
        android.widget.ImageView spacerImage = zentaBexItemView.findViewById(R.id.zentaBexItemSpacerImage);
        spacerImage.setImageDrawable(getDrawable(context, R.drawable.ic_chevron_right_black_24dp_26pct));
        spacerImage.setPadding(0, topAndBottomPadding, 0, topAndBottomPadding);
        if (addToContainer) {
            zentaBexItemContainer.addView(zentaBexItemView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return zentaBexItemView;
    }
}
