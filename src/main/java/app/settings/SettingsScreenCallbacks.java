/*
 * Bundles every callback the settings screen needs, together with the modal message callbacks,
 * into one value object. Equality, hashing and the string form cover all seventeen members in
 * declaration order, so two bundles are equal only when each callback is equal. A default bundle
 * is built lazily from SettingsScreenDestination.SIXTH when the class initializes.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.messages.ModalMessageCallbacks;

public final class SettingsScreenCallbacks {
    /**
     * Created during class initialization and shared by every caller.
     */
    public static final SettingsScreenCallbacksCompanion Companion = new SettingsScreenCallbacksCompanion();
    public final Function0 onNavigateToHelp;
    /**
     * Most callbacks are stored as Object even though the constructor takes function types, so
     * callers must cast them before invoking. Only onNavigateToHelp and onRestoreBackupClick keep
     * a function type.
     */
    public final Object onCellularDataThresholdSelected;
    public final Object onThemeChanged;
    public final Object onGlobalAudioSpeedSelected;
    public final Object onGrammarAudioSpeedSelected;
    public final Object onShowRomanizationChanged;
    public final Object onPrimaryLanguageSelected;
    public final Object onTargetLanguageSelected;
    public final Object onDownloadAll;
    public final Object onDeleteAll;
    public final Object onCreateBackupClick;
    public final Function0 onRestoreBackupClick;
    public final Object onFakeCellularConnectivityChanged;
    public final Object onShowAnalyticsEventsChanged;
    public final Object onCheckForContentUpdatesClick;
    public final Object onEraseAllAppContentClick;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        // SIXTH's invoke constructs a SettingsScreenCallbacks, and lazy defers that construction
        // until its value is requested.
        kotlin.LazyKt.lazy(SettingsScreenDestination.SIXTH);
    }

    /**
     * Every function is stored as given.
     */
    public SettingsScreenCallbacks(Function0 onNavigateToHelp, Function1 onCellularDataThresholdSelected, Function1 onThemeChanged, Function1 onGlobalAudioSpeedSelected, Function1 onGrammarAudioSpeedSelected, Function1 onShowRomanizationChanged, Function1 onPrimaryLanguageSelected, Function1 onTargetLanguageSelected, Function1 onDownloadAll, Function1 onDeleteAll, Function0 onCreateBackupClick, Function0 onRestoreBackupClick, Function1 onFakeCellularConnectivityChanged, Function1 onShowAnalyticsEventsChanged, Function0 onCheckForContentUpdatesClick, Function0 onEraseAllAppContentClick, ModalMessageCallbacks modalMessageCallbacks) {
        // Only modalMessageCallbacks is null-checked. A null function argument is accepted here,
        // but equals then throws when it dereferences that field on this instance. hashCode throws
        // only for a null onNavigateToHelp.
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToHelp = onNavigateToHelp;
        this.onCellularDataThresholdSelected = onCellularDataThresholdSelected;
        this.onThemeChanged = onThemeChanged;
        this.onGlobalAudioSpeedSelected = onGlobalAudioSpeedSelected;
        this.onGrammarAudioSpeedSelected = onGrammarAudioSpeedSelected;
        this.onShowRomanizationChanged = onShowRomanizationChanged;
        this.onPrimaryLanguageSelected = onPrimaryLanguageSelected;
        this.onTargetLanguageSelected = onTargetLanguageSelected;
        this.onDownloadAll = onDownloadAll;
        this.onDeleteAll = onDeleteAll;
        this.onCreateBackupClick = onCreateBackupClick;
        this.onRestoreBackupClick = onRestoreBackupClick;
        this.onFakeCellularConnectivityChanged = onFakeCellularConnectivityChanged;
        this.onShowAnalyticsEventsChanged = onShowAnalyticsEventsChanged;
        this.onCheckForContentUpdatesClick = onCheckForContentUpdatesClick;
        this.onEraseAllAppContentClick = onEraseAllAppContentClick;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false.
     * modalMessageCallbacks goes through Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsScreenCallbacks)) {
            return false;
        }
        SettingsScreenCallbacks settingsScreenCallbacks = (SettingsScreenCallbacks) obj;
        Function0 lambda = settingsScreenCallbacks.onNavigateToHelp;
        Function0 lambda2 = this.onNavigateToHelp;
        // equals is called on this instance's field, so a null here throws, while a null only on
        // obj's side just yields false.
        if (!lambda2.equals(lambda)) {
            return false;
        }
        if (!this.onCellularDataThresholdSelected.equals(settingsScreenCallbacks.onCellularDataThresholdSelected)) {
            return false;
        }
        if (!this.onThemeChanged.equals(settingsScreenCallbacks.onThemeChanged)) {
            return false;
        }
        if (!this.onGlobalAudioSpeedSelected.equals(settingsScreenCallbacks.onGlobalAudioSpeedSelected)) {
            return false;
        }
        if (!this.onGrammarAudioSpeedSelected.equals(settingsScreenCallbacks.onGrammarAudioSpeedSelected)) {
            return false;
        }
        if (!this.onShowRomanizationChanged.equals(settingsScreenCallbacks.onShowRomanizationChanged)) {
            return false;
        }
        if (!this.onPrimaryLanguageSelected.equals(settingsScreenCallbacks.onPrimaryLanguageSelected)) {
            return false;
        }
        if (!this.onTargetLanguageSelected.equals(settingsScreenCallbacks.onTargetLanguageSelected)) {
            return false;
        }
        if (!this.onDownloadAll.equals(settingsScreenCallbacks.onDownloadAll)) {
            return false;
        }
        if (!this.onDeleteAll.equals(settingsScreenCallbacks.onDeleteAll)) {
            return false;
        }
        if (!this.onCreateBackupClick.equals(settingsScreenCallbacks.onCreateBackupClick)) {
            return false;
        }
        if (!this.onRestoreBackupClick.equals(settingsScreenCallbacks.onRestoreBackupClick)) {
            return false;
        }
        if (!this.onFakeCellularConnectivityChanged.equals(settingsScreenCallbacks.onFakeCellularConnectivityChanged)) {
            return false;
        }
        if (!this.onShowAnalyticsEventsChanged.equals(settingsScreenCallbacks.onShowAnalyticsEventsChanged)) {
            return false;
        }
        if (!this.onCheckForContentUpdatesClick.equals(settingsScreenCallbacks.onCheckForContentUpdatesClick)) {
            return false;
        }
        if (!this.onEraseAllAppContentClick.equals(settingsScreenCallbacks.onEraseAllAppContentClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modalMessageCallbacks, settingsScreenCallbacks.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    /**
     * Applies the multiply-by-31 scheme over the fields in declaration order, split across two
     * partial sums. Int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        // Only onNavigateToHelp is hashed directly. The rest go through Objects.hashCode, which
        // gives 0 for null. With two fields hashing to 1 and 2, the scheme gives 1*31 + 2 = 33.
        int hash = ((((((((((((((((((((this.onNavigateToHelp.hashCode() * 31) + java.util.Objects.hashCode(this.onCellularDataThresholdSelected)) * 31) + java.util.Objects.hashCode(this.onThemeChanged)) * 31) + java.util.Objects.hashCode(this.onGlobalAudioSpeedSelected)) * 31) + java.util.Objects.hashCode(this.onGrammarAudioSpeedSelected)) * 31) + java.util.Objects.hashCode(this.onShowRomanizationChanged)) * 31) + java.util.Objects.hashCode(this.onPrimaryLanguageSelected)) * 31) + java.util.Objects.hashCode(this.onTargetLanguageSelected)) * 31) + java.util.Objects.hashCode(this.onDownloadAll)) * 31) + java.util.Objects.hashCode(this.onDeleteAll)) * 31) + java.util.Objects.hashCode(this.onCreateBackupClick)) * 31;
        int hash2 = ((((((((((hash) + java.util.Objects.hashCode(this.onRestoreBackupClick)) * 31) + java.util.Objects.hashCode(this.onFakeCellularConnectivityChanged)) * 31) + java.util.Objects.hashCode(this.onShowAnalyticsEventsChanged)) * 31) + java.util.Objects.hashCode(this.onCheckForContentUpdatesClick)) * 31) + java.util.Objects.hashCode(this.onEraseAllAppContentClick)) * 31;
        // The last field is added without another multiply, which completes the 31-based sum.
        return this.modalMessageCallbacks.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        // Each member is rendered with its own toString, in declaration order.
        return "SettingsScreenCallbacks(onNavigateToHelp=" + this.onNavigateToHelp + ", onCellularDataThresholdSelected=" + this.onCellularDataThresholdSelected + ", onThemeChanged=" + this.onThemeChanged + ", onGlobalAudioSpeedSelected=" + this.onGlobalAudioSpeedSelected + ", onGrammarAudioSpeedSelected=" + this.onGrammarAudioSpeedSelected + ", onShowRomanizationChanged=" + this.onShowRomanizationChanged + ", onPrimaryLanguageSelected=" + this.onPrimaryLanguageSelected + ", onTargetLanguageSelected=" + this.onTargetLanguageSelected + ", onDownloadAll=" + this.onDownloadAll + ", onDeleteAll=" + this.onDeleteAll + ", onCreateBackupClick=" + this.onCreateBackupClick + ", onRestoreBackupClick=" + this.onRestoreBackupClick + ", onFakeCellularConnectivityChanged=" + this.onFakeCellularConnectivityChanged + ", onShowAnalyticsEventsChanged=" + this.onShowAnalyticsEventsChanged + ", onCheckForContentUpdatesClick=" + this.onCheckForContentUpdatesClick + ", onEraseAllAppContentClick=" + this.onEraseAllAppContentClick + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ")";
    }
}
