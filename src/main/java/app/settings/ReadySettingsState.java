/*
 * Immutable snapshot of what the settings screen shows once it is ready: language names and
 * selection states, audio and cellular dropdowns, theme, legal texts, QA and analytics flags,
 * content update status, overlay flag and modal message. Instances are never changed; copy builds
 * a new one, taking each field from the arguments or, where its mask bit is set, from the old
 * state, and the small show, hide and with helpers call copy with fixed masks. equals, hashCode
 * and toString cover the twenty-two constructor fields and leave out derivedValue.
 */
package app.settings;

import app.deck.ThemeOption;
import app.dispatch.ActionDispatcher;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;

public final class ReadySettingsState implements SettingsUiState {
    /**
     * Nullable: the constructor does not check it, and copy checks it only when taken from the
     * arguments (bit 1 clear). ReadyStateRefreshCollector tests it for null before use.
     */
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final SettingsDropdown globalAudioSpeedSetting;
    public final SettingsDropdown grammarAudioSpeedSetting;
    public final boolean showRomanization;
    public final String primaryLanguageDisplayName;
    public final String targetLanguageDisplayName;
    public final PrimaryLanguageSelectionUiState primaryLanguageSelectionUiState;
    public final TargetLanguageSelectionUiState targetLanguageSelectionUiState;
    /**
     * Nullable; the constructor does not check it and hashCode counts null as 0.
     */
    public final SettingsDropdown cellularDataSetting;
    /**
     * Not checked by the constructor; copy checks it only when taken from the arguments (bit 512
     * clear).
     */
    public final ThemeOption theme;
    public final kotlinx.collections.immutable.ImmutableList themeOptions;
    public final String termsOfUse;
    public final String licenseAgreement;
    public final String privacyPolicy;
    public final String copyright;
    /**
     * Treated like theme: unchecked in the constructor, checked by copy only when bit 32768 is
     * clear.
     */
    public final String appVersion;
    /**
     * These three flags use copy mask bits 65536, 131072 and 262144.
     */
    public final boolean showQaTestingAppSettings;
    public final boolean fakeCellularOnlyConnection;
    public final boolean showAnalyticsEvents;
    /**
     * Nullable with no check anywhere in this class; hashCode counts null as 0 and toString prints
     * it as null.
     */
    public final String contentUpdateStatus;
    /**
     * Mask bit 1048576 in copy; withBlockingOverlayOverContent is the helper here that changes it.
     */
    public final boolean showBlockingOverlayOverContent;
    /**
     * Required non-null; showModalMessage and hideModalMessage replace it through mask bit
     * 2097152.
     */
    public final ModalMessageUiState modalMessageUiState;
    /**
     * Built from ActionDispatcher with this state on the first getValue and then kept; Kotlin's
     * default lazy is synchronized, so concurrent first reads compute it once.
     */
    public final kotlin.Lazy derivedValue;

    public ReadySettingsState(LocalizedStringDictionary localizedStringDictionary, SettingsDropdown globalAudioSpeedSetting, SettingsDropdown grammarAudioSpeedSetting, boolean showRomanization, String primaryLanguageDisplayName, String targetLanguageDisplayName, PrimaryLanguageSelectionUiState primaryLanguageSelectionUiState, TargetLanguageSelectionUiState targetLanguageSelectionUiState, SettingsDropdown cellularDataSetting, ThemeOption theme, kotlinx.collections.immutable.ImmutableList themeOptions, String termsOfUse, String licenseAgreement, String privacyPolicy, String copyright, String appVersion, boolean showQaTestingAppSettings, boolean fakeCellularOnlyConnection, boolean showAnalyticsEvents, String contentUpdateStatus, boolean showBlockingOverlayOverContent, ModalMessageUiState modalMessageUiState) {
        // Twelve parameters are checked for null before any field is assigned, so a failed check
        // leaves no half-built object; the localized strings, cellular setting, theme, app version
        // and update status may be null here.
        Intrinsics.checkNotNullParameter(globalAudioSpeedSetting, "globalAudioSpeedSetting");
        Intrinsics.checkNotNullParameter(grammarAudioSpeedSetting, "grammarAudioSpeedSetting");
        Intrinsics.checkNotNullParameter(primaryLanguageDisplayName, "primaryLanguageDisplayName");
        Intrinsics.checkNotNullParameter(targetLanguageDisplayName, "targetLanguageDisplayName");
        Intrinsics.checkNotNullParameter(primaryLanguageSelectionUiState, "primaryLanguageSelectionUiState");
        Intrinsics.checkNotNullParameter(targetLanguageSelectionUiState, "targetLanguageSelectionUiState");
        Intrinsics.checkNotNullParameter(themeOptions, "themeOptions");
        Intrinsics.checkNotNullParameter(termsOfUse, "termsOfUse");
        Intrinsics.checkNotNullParameter(licenseAgreement, "licenseAgreement");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        Intrinsics.checkNotNullParameter(copyright, "copyright");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.globalAudioSpeedSetting = globalAudioSpeedSetting;
        this.grammarAudioSpeedSetting = grammarAudioSpeedSetting;
        this.showRomanization = showRomanization;
        this.primaryLanguageDisplayName = primaryLanguageDisplayName;
        this.targetLanguageDisplayName = targetLanguageDisplayName;
        this.primaryLanguageSelectionUiState = primaryLanguageSelectionUiState;
        this.targetLanguageSelectionUiState = targetLanguageSelectionUiState;
        this.cellularDataSetting = cellularDataSetting;
        this.theme = theme;
        this.themeOptions = themeOptions;
        this.termsOfUse = termsOfUse;
        this.licenseAgreement = licenseAgreement;
        this.privacyPolicy = privacyPolicy;
        this.copyright = copyright;
        this.appVersion = appVersion;
        this.showQaTestingAppSettings = showQaTestingAppSettings;
        this.fakeCellularOnlyConnection = fakeCellularOnlyConnection;
        this.showAnalyticsEvents = showAnalyticsEvents;
        this.contentUpdateStatus = contentUpdateStatus;
        this.showBlockingOverlayOverContent = showBlockingOverlayOverContent;
        this.modalMessageUiState = modalMessageUiState;
        // Only the lazy wrapper is made here; ActionDispatcher is not run until
        // derivedValue.getValue() is first called.
        this.derivedValue = kotlin.LazyKt.lazy(new ActionDispatcher(20, this));
    }

    // Each set bit of mask keeps the current state's value for that field; the five
    // document and theme option fields are always kept.
    public static ReadySettingsState copy(ReadySettingsState readySettingsState, LocalizedStringDictionary localizedStrings, SettingsDropdown globalAudio, SettingsDropdown grammarAudio, boolean romanization, String primaryName, String targetName, PrimaryLanguageSelectionUiState primarySelection, TargetLanguageSelectionUiState targetSelection, SettingsDropdown cellularData, ThemeOption themeOption, String version, boolean qaTesting, boolean fakeCellular, boolean analyticsEvents, String updateStatus, boolean blockingOverlay, ModalMessageUiState modalMessage, int mask) {
        // Worked example: showModalMessage passes 2097151, which has every bit from 1 to 1048576
        // set, so all fields from the localized strings to the overlay flag come from the old
        // state and only modalMessageUiState, bit 2097152, comes from the argument.
        LocalizedStringDictionary primaryLanguageLocalizedStrings = (mask & 1) != 0 ? readySettingsState.primaryLanguageLocalizedStrings : localizedStrings;
        // For a field whose bit is set the matching argument is ignored, so callers pass null or
        // false as filler, as the helpers below do.
        SettingsDropdown globalAudioSpeedSetting = (mask & 2) != 0 ? readySettingsState.globalAudioSpeedSetting : globalAudio;
        SettingsDropdown grammarAudioSpeedSetting = (mask & 4) != 0 ? readySettingsState.grammarAudioSpeedSetting : grammarAudio;
        boolean showRomanization = (mask & 8) != 0 ? readySettingsState.showRomanization : romanization;
        String primaryLanguageDisplayName = (mask & 16) != 0 ? readySettingsState.primaryLanguageDisplayName : primaryName;
        String targetLanguageDisplayName = (mask & 32) != 0 ? readySettingsState.targetLanguageDisplayName : targetName;
        PrimaryLanguageSelectionUiState primaryLanguageSelectionUiState = (mask & 64) != 0 ? readySettingsState.primaryLanguageSelectionUiState : primarySelection;
        TargetLanguageSelectionUiState targetLanguageSelectionUiState = (mask & 128) != 0 ? readySettingsState.targetLanguageSelectionUiState : targetSelection;
        SettingsDropdown cellularDataSetting = (mask & 256) != 0 ? readySettingsState.cellularDataSetting : cellularData;
        ThemeOption theme = (mask & 512) != 0 ? readySettingsState.theme : themeOption;
        // These five fields have no arguments and no mask bits; the bits from 1024 to 16384 that
        // would sit between theme and appVersion are not tested.
        kotlinx.collections.immutable.ImmutableList themeOptions = readySettingsState.themeOptions;
        String termsOfUse = readySettingsState.termsOfUse;
        String licenseAgreement = readySettingsState.licenseAgreement;
        String privacyPolicy = readySettingsState.privacyPolicy;
        String copyright = readySettingsState.copyright;
        // A mask of 0 takes every field except those five from the arguments.
        String appVersion = (mask & 32768) != 0 ? readySettingsState.appVersion : version;
        boolean showQaTestingAppSettings = (mask & 65536) != 0 ? readySettingsState.showQaTestingAppSettings : qaTesting;
        boolean fakeCellularOnlyConnection = (mask & 131072) != 0 ? readySettingsState.fakeCellularOnlyConnection : fakeCellular;
        boolean showAnalyticsEvents = (mask & 262144) != 0 ? readySettingsState.showAnalyticsEvents : analyticsEvents;
        // contentUpdateStatus is not checked afterwards, so null passed with bit 524288 clear is
        // stored as null.
        String contentUpdateStatus = (mask & 524288) != 0 ? readySettingsState.contentUpdateStatus : updateStatus;
        boolean showBlockingOverlayOverContent = (mask & 1048576) != 0 ? readySettingsState.showBlockingOverlayOverContent : blockingOverlay;
        ModalMessageUiState modalMessageUiState = (mask & 2097152) != 0 ? readySettingsState.modalMessageUiState : modalMessage;
        readySettingsState.getClass();
        // Nullable fields kept from the old state skip their checks; the other checks run on the
        // final value, so a kept non-null field is checked again.
        if ((mask & 1) == 0) Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(globalAudioSpeedSetting, "globalAudioSpeedSetting");
        Intrinsics.checkNotNullParameter(grammarAudioSpeedSetting, "grammarAudioSpeedSetting");
        Intrinsics.checkNotNullParameter(primaryLanguageDisplayName, "primaryLanguageDisplayName");
        Intrinsics.checkNotNullParameter(targetLanguageDisplayName, "targetLanguageDisplayName");
        Intrinsics.checkNotNullParameter(primaryLanguageSelectionUiState, "primaryLanguageSelectionUiState");
        Intrinsics.checkNotNullParameter(targetLanguageSelectionUiState, "targetLanguageSelectionUiState");
        if ((mask & 512) == 0) Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(themeOptions, "themeOptions");
        Intrinsics.checkNotNullParameter(termsOfUse, "termsOfUse");
        Intrinsics.checkNotNullParameter(licenseAgreement, "licenseAgreement");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        Intrinsics.checkNotNullParameter(copyright, "copyright");
        if ((mask & 32768) == 0) Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        // The new instance gets its own derivedValue lazy; a value already computed on the old
        // state is not carried over.
        return new ReadySettingsState(primaryLanguageLocalizedStrings, globalAudioSpeedSetting, grammarAudioSpeedSetting, showRomanization, primaryLanguageDisplayName, targetLanguageDisplayName, primaryLanguageSelectionUiState, targetLanguageSelectionUiState, cellularDataSetting, theme, themeOptions, termsOfUse, licenseAgreement, privacyPolicy, copyright, appVersion, showQaTestingAppSettings, fakeCellularOnlyConnection, showAnalyticsEvents, contentUpdateStatus, showBlockingOverlayOverContent, modalMessageUiState);
    }

    /**
     * Returns a copy in which only the modal message differs, built by
     * ModalMessageUiState.fromMessage; the receiver is left unchanged.
     */
    public final ReadySettingsState showModalMessage(ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return copy(this, null, null, null, false, null, null, null, null, null, null, null, false, false, false, null, false, ModalMessageUiState.fromMessage(message), 2097151);
    }

    public final ReadySettingsState hideModalMessage() {
        // Mask 2097151 keeps every other field; only the modal message is reset to
        // ModalMessageUiState.empty().
        return copy(this, null, null, null, false, null, null, null, null, null, null, null, false, false, false, null, false, ModalMessageUiState.empty(), 2097151);
    }

    public final ReadySettingsState withBlockingOverlayOverContent(boolean show) {
        // Mask 3145727 has every bit from 1 to 2097152 set except 1048576, so only
        // showBlockingOverlayOverContent takes the argument; the null modal message passed here is
        // ignored because its bit is set.
        return copy(this, null, null, null, false, null, null, null, null, null, null, null, false, false, false, null, show, null, 3145727);
    }

    /** showModalMessage under the name the settings steps (restore outcomes, confirmation lambdas) call. */
    public final ReadySettingsState withModalMessage(ModalMessage message) {
        return showModalMessage(message);
    }

    /** withBlockingOverlayOverContent under the name the settings steps call. */
    public final ReadySettingsState withBlockingOverlay(boolean show) {
        return withBlockingOverlayOverContent(show);
    }

    /**
     * Field-by-field equality over the twenty-two constructor fields, using Intrinsics.areEqual
     * for objects, which treats two nulls as equal, and != for booleans.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof accepts only ReadySettingsState instances, which keeps
        // equals symmetric.
        if (!(obj instanceof ReadySettingsState)) {
            return false;
        }
        ReadySettingsState readySettingsState = (ReadySettingsState) obj;
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, readySettingsState.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.globalAudioSpeedSetting, readySettingsState.globalAudioSpeedSetting) || !Intrinsics.areEqual(this.grammarAudioSpeedSetting, readySettingsState.grammarAudioSpeedSetting)) {
            return false;
        }
        if (this.showRomanization != readySettingsState.showRomanization) {
            return false;
        }
        // themeOptions is compared through its own equals, so two lists holding equal elements in
        // the same order match.
        if (!Intrinsics.areEqual(this.primaryLanguageDisplayName, readySettingsState.primaryLanguageDisplayName) || !Intrinsics.areEqual(this.targetLanguageDisplayName, readySettingsState.targetLanguageDisplayName) || !Intrinsics.areEqual(this.primaryLanguageSelectionUiState, readySettingsState.primaryLanguageSelectionUiState) || !Intrinsics.areEqual(this.targetLanguageSelectionUiState, readySettingsState.targetLanguageSelectionUiState) || !Intrinsics.areEqual(this.cellularDataSetting, readySettingsState.cellularDataSetting) || !Intrinsics.areEqual(this.theme, readySettingsState.theme) || !Intrinsics.areEqual(this.themeOptions, readySettingsState.themeOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsOfUse, readySettingsState.termsOfUse) || !Intrinsics.areEqual(this.licenseAgreement, readySettingsState.licenseAgreement) || !Intrinsics.areEqual(this.privacyPolicy, readySettingsState.privacyPolicy) || !Intrinsics.areEqual(this.copyright, readySettingsState.copyright) || !Intrinsics.areEqual(this.appVersion, readySettingsState.appVersion)) {
            return false;
        }
        if (this.showQaTestingAppSettings != readySettingsState.showQaTestingAppSettings) {
            return false;
        }
        if (this.fakeCellularOnlyConnection != readySettingsState.fakeCellularOnlyConnection) {
            return false;
        }
        if (this.showAnalyticsEvents != readySettingsState.showAnalyticsEvents) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentUpdateStatus, readySettingsState.contentUpdateStatus)) {
            return false;
        }
        if (this.showBlockingOverlayOverContent != readySettingsState.showBlockingOverlayOverContent) {
            return false;
        }
        // derivedValue is left out, so two states with equal fields compare equal whether or not
        // either lazy has been computed.
        return Intrinsics.areEqual(this.modalMessageUiState, readySettingsState.modalMessageUiState);
    }

    /**
     * Consistent with equals: it hashes the same twenty-two fields in the same order and skips
     * derivedValue.
     */
    @Override
    public final int hashCode() {
        // Each step multiplies by 31 before adding the next field. The nullable fields hashed
        // below contribute 0 when null.
        int hashCode = java.util.Objects.hashCode(this.primaryLanguageLocalizedStrings) * 31;
        // globalAudioSpeedSetting, the two selection states and modalMessageUiState are
        // null-checked on construction and call hashCode() directly.
        int globalHash = (this.globalAudioSpeedSetting.hashCode() + hashCode) * 31;
        // Booleans hash as Boolean.hashCode does, 1231 for true and 1237 for false, so
        // showRomanization true adds 1231 before the next multiply by 31.
        int languageHash = (((((((this.grammarAudioSpeedSetting.hashCode() + globalHash) * 31) + java.util.Objects.hashCode(this.showRomanization)) * 31) + java.util.Objects.hashCode(this.primaryLanguageDisplayName)) * 31) + java.util.Objects.hashCode(this.targetLanguageDisplayName)) * 31;
        int primaryHash = (this.primaryLanguageSelectionUiState.hashCode() + languageHash) * 31;
        int targetHash = (this.targetLanguageSelectionUiState.hashCode() + primaryHash) * 31;
        SettingsDropdown settingsDropdown = this.cellularDataSetting;
        int cellularHash = (targetHash + (settingsDropdown == null ? 0 : settingsDropdown.hashCode())) * 31;
        int themeHash = (java.util.Objects.hashCode(this.theme) + cellularHash) * 31;
        // int arithmetic here may overflow and wrap; the result stays deterministic for equal
        // states.
        int flagsHash = ((((((((((((((((((themeHash) + java.util.Objects.hashCode(this.themeOptions)) * 31) + java.util.Objects.hashCode(this.termsOfUse)) * 31) + java.util.Objects.hashCode(this.licenseAgreement)) * 31) + java.util.Objects.hashCode(this.privacyPolicy)) * 31) + java.util.Objects.hashCode(this.copyright)) * 31) + java.util.Objects.hashCode(this.appVersion)) * 31) + java.util.Objects.hashCode(this.showQaTestingAppSettings)) * 31) + java.util.Objects.hashCode(this.fakeCellularOnlyConnection)) * 31) + java.util.Objects.hashCode(this.showAnalyticsEvents)) * 31;
        String contentUpdateStatus = this.contentUpdateStatus;
        int overlayHash = (((flagsHash + (contentUpdateStatus != null ? contentUpdateStatus.hashCode() : 0)) * 31) + java.util.Objects.hashCode(this.showBlockingOverlayOverContent)) * 31;
        return this.modalMessageUiState.hashCode() + overlayHash;
    }

    /**
     * Lists every constructor field by name inside Ready(...), in declaration order; derivedValue
     * is not shown, so printing never forces the lazy.
     */
    @Override
    public final String toString() {
        String contentUpdateStatus = this.contentUpdateStatus;
        StringBuilder sb = new StringBuilder("Ready(primaryLanguageLocalizedStrings=");
        sb.append(this.primaryLanguageLocalizedStrings);
        sb.append(", globalAudioSpeedSetting=");
        sb.append(this.globalAudioSpeedSetting);
        sb.append(", grammarAudioSpeedSetting=");
        sb.append(this.grammarAudioSpeedSetting);
        sb.append(", showRomanization=");
        sb.append(this.showRomanization);
        sb.append(", primaryLanguageDisplayName=");
        sb.append(this.primaryLanguageDisplayName);
        sb.append(", targetLanguageDisplayName=");
        sb.append(this.targetLanguageDisplayName);
        sb.append(", primaryLanguageSelectionUiState=");
        sb.append(this.primaryLanguageSelectionUiState);
        sb.append(", targetLanguageSelectionUiState=");
        sb.append(this.targetLanguageSelectionUiState);
        sb.append(", cellularDataSetting=");
        sb.append(this.cellularDataSetting);
        sb.append(", theme=");
        sb.append(this.theme);
        sb.append(", themeOptions=");
        sb.append(this.themeOptions);
        sb.append(", termsOfUse=");
        sb.append(this.termsOfUse);
        sb.append(", licenseAgreement=");
        sb.append(this.licenseAgreement);
        sb.append(", privacyPolicy=");
        sb.append(this.privacyPolicy);
        sb.append(", copyright=");
        sb.append(this.copyright);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", showQaTestingAppSettings=");
        sb.append(this.showQaTestingAppSettings);
        sb.append(", fakeCellularOnlyConnection=");
        sb.append(this.fakeCellularOnlyConnection);
        sb.append(", showAnalyticsEvents=");
        sb.append(this.showAnalyticsEvents);
        sb.append(", contentUpdateStatus=");
        sb.append(contentUpdateStatus);
        sb.append(", showBlockingOverlayOverContent=");
        sb.append(this.showBlockingOverlayOverContent);
        sb.append(", modalMessageUiState=");
        sb.append(this.modalMessageUiState);
        sb.append(")");
        return sb.toString();
    }
}
