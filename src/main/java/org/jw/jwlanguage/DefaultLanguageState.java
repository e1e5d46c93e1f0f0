/*
 * Keeps the user's primary and target language choices in app settings under the keys
 * primaryLanguageId, targetLanguageId and primaryLanguageInstalling, and exposes them through one
 * shared instance. selectLanguage decides which of the two slots a code fills and passes it to the
 * matching setter. Each setter saves the value, rebuilds the app menu, posts callbacks to
 * registered listeners on the main thread and may record an analytics event. The listener set
 * lives only in memory, while the codes persist in settings.
 */
package org.jw.jwlanguage;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.GseCompletedAnalyticsEvent;
import org.jw.jwlanguage.analytics.event.PrimaryLanguageChanged;
import org.jw.jwlanguage.analytics.event.TargetLanguageChanged;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.listener.LanguageSelectionListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultLanguageState implements LanguageState {
    /**
     * Fallback that getPrimaryLanguageCodeOrLocale returns when the device language is not among
     * the installed languages.
     */
    private static final String ENGLISH = "en";

    /**
     * A HashSet, so registering the same listener twice keeps one entry, and the order of
     * notification is not defined.
     */
    private Set<LanguageSelectionListener> languageSelectionListeners;

    /**
     * Private so that only SingletonHolder creates an instance.
     */
    private DefaultLanguageState() {
        languageSelectionListeners = new HashSet<LanguageSelectionListener>();
    }

    /**
     * The JVM initialises SingletonHolder, and so builds the instance, on the first call here
     * rather than when this class loads.
     */
    public static LanguageState getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getEnglishLanguageCode() {
        return ENGLISH;
    }

    /**
     * Kept as a setting so the flag outlives the process; it reads false when it was never saved.
     */
    public boolean isPrimaryLanguageInstalling() {
        return App.getSetting("primaryLanguageInstalling", false);
    }

    public void setPrimaryLanguageInstalling(boolean primaryLanguageInstalling) {
        App.saveSetting("primaryLanguageInstalling", primaryLanguageInstalling);
    }

    @Override
    public void selectLanguage(String languageCode) {
        // Example: with no primary saved, selecting es stores it as primary and clears the
        // installing flag, and a later fr becomes the target. The target path leaves the
        // installing flag unchanged.
        if (isPrimaryLanguageCandidate(languageCode)) {
            setPrimaryLanguageCode(languageCode);
            setPrimaryLanguageInstalling(false);
        } else {
            setTargetLanguageCode(languageCode);
        }

        // Checked after either branch so the reset also runs when a primary is set while a target
        // already exists.
        if (hasPrimaryAndTargetLanguage()) {
            AppUtils.resetAllowCellularOnce();
        }
    }

    // The selection becomes the primary language while it is being installed, while none is set,
    // or when the primary language is picked again before a target language exists.
    private boolean isPrimaryLanguageCandidate(String languageCode) {
        return App.getLanguageState().isPrimaryLanguageInstalling() ||
                !App.getLanguageState().hasPrimaryLanguage() ||
                (!App.getLanguageState().hasTargetLanguage() &&
                        StringUtils.equals(App.getLanguageState().getPrimaryLanguageCode(), languageCode));
    }

    public boolean hasPrimaryAndTargetLanguage() {
        return hasPrimaryLanguage() && hasTargetLanguage();
    }

    @Override
    public boolean hasPrimaryLanguage() {
        // Only null counts as missing, so an empty string saved as the code would count as a
        // primary language.
        return getPrimaryLanguageCode() != null;
    }

    @Override
    public String getPrimaryLanguageCode() {
        return App.getSetting("primaryLanguageId", null);
    }

    @Override
    public boolean isPrimary(String languageCode) {
        // The emptiness check keeps a null argument from matching when no primary is stored, since
        // StringUtils.equals(null, null) is true.
        return StringUtils.isNotEmpty(languageCode) &&
                StringUtils.equals(getPrimaryLanguageCode(), languageCode);
    }

    @Override
    public String getTargetLanguageCode() {
        return App.getSetting("targetLanguageId", null);
    }

    @Override
    public boolean isTarget(String languageCode) {
        // Same guard as isPrimary, applied to the stored target code.
        return StringUtils.isNotEmpty(languageCode) &&
                StringUtils.equals(getTargetLanguageCode(), languageCode);
    }

    @Override
    public void setPrimaryLanguageCode(String primaryLanguageCode) {
        // The old value is read first so that listeners and analytics receive both codes. Saving
        // comes before the menu rebuild and the callbacks so that both see the new code.
        String oldValue = App.getSetting("primaryLanguageId", null);

        App.saveSetting("primaryLanguageId", primaryLanguageCode);

        App.rebuildMenuItems();

        notifyListenersPrimaryLanguageChanged(oldValue, primaryLanguageCode);

        // The first assignment, from a null or empty value, records no PrimaryLanguageChanged
        // event.
        if (StringUtils.isNotEmpty(oldValue)) {
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(PrimaryLanguageChanged.create(oldValue, primaryLanguageCode));
        }
    }

    @Override
    public String getPrimaryLanguageCodeOrLocale() {
        // Example: with no primary saved and a device language of fr, the result is fr, unless the
        // database is ready and its installed languages lack fr; in that case it is en. If the
        // database is not ready, the device language is returned without that check.
        String primaryLanguageCode;
        if (hasPrimaryLanguage()) {
            primaryLanguageCode = getPrimaryLanguageCode();
        } else {
            String locale = Locale.getDefault().getLanguage();
            if ((AppUtils.isDatabaseReady())&&(!DataManagerFactory.getPublicationManager().getInstalledLanguages().containsKey(locale))) {
                locale = ENGLISH;
            }
            primaryLanguageCode = locale;
        }
        return primaryLanguageCode;
    }

    @Override
    public boolean hasTargetLanguage() {
        return getTargetLanguageCode() != null;
    }

    @Override
    public void setTargetLanguageCode(String targetLanguageCode) {
        final String oldValue = App.getSetting("targetLanguageId", null);

        App.saveSetting("targetLanguageId", targetLanguageCode);

        // Once both codes exist, the cellular allowance is reset before listeners are told of the
        // new target.
        if (hasPrimaryAndTargetLanguage()) {
            AppUtils.resetAllowCellularOnce();
        }

        refresh(oldValue, targetLanguageCode);

        // An empty previous target marks the first target choice, which is recorded as a
        // GseCompletedAnalyticsEvent. Any later change is recorded as TargetLanguageChanged with
        // the old and new codes.
        if (StringUtils.isEmpty(oldValue)) {
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(GseCompletedAnalyticsEvent.create());
        } else if (StringUtils.isNotEmpty(oldValue)) {
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(TargetLanguageChanged.create(oldValue, targetLanguageCode));
        }
    }

    /**
     * Steps shared by setTargetLanguageCode and the public refresh: rebuild the menu, then notify
     * listeners.
     */
    private void refresh(String oldTargetLanguageCode, String newTargetLanguageCode) {
        App.rebuildMenuItems();
        notifyListenersTargetLanguageChanged(oldTargetLanguageCode, newTargetLanguageCode);
    }

    public void refresh() {
        // Replays the stored target with a null old value, so listeners treat it as a fresh
        // choice; no analytics event is recorded.
        refresh(null, App.getSetting("targetLanguageId", null));
    }

    public void registerLanguageSelectionListener(LanguageSelectionListener languageSelectionListener) {
        // A null listener is ignored, so the set never holds null.
        if (languageSelectionListener != null) {
            languageSelectionListeners.add(languageSelectionListener);
        }
    }

    public void unregisterLanguageSelectionListener(LanguageSelectionListener languageSelectionListener) {
        // Removing a listener that was never registered changes nothing, and callbacks already
        // posted for it still run.
        languageSelectionListeners.remove(languageSelectionListener);
    }

    private static class SingletonHolder {
        public static final LanguageState INSTANCE = new DefaultLanguageState();
    }

    protected void notifyListenersPrimaryLanguageChanged(final String oldLanguageCode, final String newLanguageCode) {
        JWLLogger.logDebug("Notifying LanguageSelectionListeners that primary language changed from " + oldLanguageCode + " to " + newLanguageCode);
        // Each listener gets its own Runnable posted to the main looper, so callbacks run later on
        // the main thread and never inside this call.
        for (final LanguageSelectionListener listener : languageSelectionListeners) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.primaryLanguageSelected(oldLanguageCode, newLanguageCode);
                    }
                }
            });
        }
    }

    protected void notifyListenersTargetLanguageChanged(final String oldLanguageCode, final String newLanguageCode) {
        JWLLogger.logDebug("Notifying LanguageSelectionListeners that target language changed from " + oldLanguageCode + " to " + newLanguageCode);
        // Works like the primary notification but calls targetLanguageSelected.
        for (final LanguageSelectionListener listener : languageSelectionListeners) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.targetLanguageSelected(oldLanguageCode, newLanguageCode);
                    }
                }
            });
        }
    }
}
