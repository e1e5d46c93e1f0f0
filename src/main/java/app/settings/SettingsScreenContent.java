/*
 * Compose content lambda for the language settings sheet that chooses what to draw from the
 * current LanguageSelectionStep. Compose calls it with a ColumnScope receiver, the SheetState, the
 * Composer and change flags; the step is read from selectionStep during composition, so changing
 * that state recomposes this body. The first two step constants show the primary and target
 * language selection UIs with handlers bound to the same scope, sheet state and step state, the
 * next three each show one link row for terms of use, license agreement or privacy policy, and
 * anything else draws nothing.
 */
package app.settings;

import common.UiHelpers;
import app.content.PhraseScopeTask;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import legal.LinkRow;
import androidx.compose.material3.SheetState;
import app.support.work.AppSupportKt;

public final class SettingsScreenContent extends Lambda implements Function4 {
    /**
     * Shared with every handler built below, together with scope and selectionStep, so all of them
     * act on the same sheet and step.
     */
    public final SheetState hostState;
    public final SettingsScreenCallbacks callbacks;
    public final ReadySettingsState state;
    /**
     * Holds the current LanguageSelectionStep; the same object, not a copy, is passed to the
     * handlers.
     */
    public final androidx.compose.runtime.MutableState selectionStep;
    public final kotlinx.coroutines.CoroutineScope scope;

    public SettingsScreenContent(SheetState hostState, SettingsScreenCallbacks settingsScreenCallbacks, ReadySettingsState readySettingsState, androidx.compose.runtime.MutableState selectionStep, kotlinx.coroutines.CoroutineScope scope) {
        super(4);
        this.hostState = hostState;
        this.callbacks = settingsScreenCallbacks;
        this.state = readySettingsState;
        this.selectionStep = selectionStep;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.layout.ColumnScope screen = (androidx.compose.foundation.layout.ColumnScope) obj;
        SheetState it = (SheetState) obj2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        // The Compose change flags; only their 641 bits are tested below.
        int intValue = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(screen, "$this$Screen");
        Intrinsics.checkNotNullParameter(it, "it");
        // Within mask 641 (1 + 128 + 512), only the pattern 128 lets the body be skipped, and only
        // when composer.getSkipping() also returns true. Any other combination renders the step.
        if ((intValue & 641) == 128 && composer.getSkipping()) {
            // Skipping keeps what the previous composition emitted, so the old step stays on
            // screen until a later call runs the body.
            composer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.MutableState mutableState = this.selectionStep;
            LanguageSelectionStep step = (LanguageSelectionStep) mutableState.getValue();
            // Steps are numbered from 1 in declaration order; no step shows nothing.
            switch (step == null ? -1 : step.ordinal() + 1) {
                default:
                    // Each branch opens its own replaceable group with a distinct key, so Compose
                    // treats a switch between steps as replacing the content rather than updating
                    // it in place.
                    composer.startReplaceableGroup(660809288);
                    composer.endReplaceableGroup();
                    break;
                case 1:
                    composer.startReplaceableGroup(657383912);
                    PrimaryLanguageSelectionUiState primaryLanguageSelectionUiState = this.state.primaryLanguageSelectionUiState;
                    // The handlers for this step share scope, hostState and selectionStep and
                    // differ only in their last constructor argument.
                    PhraseScopeTask phraseScopeTask = new PhraseScopeTask(this.scope, this.hostState, mutableState, 18);
                    SettingsScreenCallbacks settingsScreenCallbacks = this.callbacks;
                    SheetState host = this.hostState;
                    AppSupportKt.PrimaryLanguageSelection(primaryLanguageSelectionUiState, phraseScopeTask, new LanguageItemLaunchHandler(this.scope, settingsScreenCallbacks, host, mutableState, 0), composer, 0);
                    composer.endReplaceableGroup();
                    break;
                case 2:
                    composer.startReplaceableGroup(658241620);
                    TargetLanguageSelectionUiState targetLanguageSelectionUiState = this.state.targetLanguageSelectionUiState;
                    // The target step builds three LanguageItemLaunchHandler instances and one
                    // PhraseScopeTask over the same scope, sheet and step, told apart only by
                    // their last argument.
                    LanguageItemLaunchHandler languageItemLaunchHandler = new LanguageItemLaunchHandler(this.scope, this.callbacks, this.hostState, mutableState, 1);
                    LanguageItemLaunchHandler languageItemLaunchHandler2 = new LanguageItemLaunchHandler(this.scope, this.callbacks, this.hostState, mutableState, 2);
                    PhraseScopeTask phraseScopeTask2 = new PhraseScopeTask(this.scope, this.hostState, mutableState, 19);
                    SettingsScreenCallbacks settingsScreenCallbacks2 = this.callbacks;
                    SheetState host2 = this.hostState;
                    UiHelpers.TargetLanguageSelection(targetLanguageSelectionUiState, languageItemLaunchHandler, languageItemLaunchHandler2, phraseScopeTask2, new LanguageItemLaunchHandler(this.scope, settingsScreenCallbacks2, host2, mutableState, 3), composer, 0);
                    composer.endReplaceableGroup();
                    break;
                case 3:
                    composer.startReplaceableGroup(1545301602);
                    // The three legal rows dereference primaryLanguageLocalizedStrings, which
                    // ReadySettingsState allows to be null, so these steps need a state whose
                    // strings are set; each row pairs a localized title with the state's matching
                    // string.
                    LinkRow.TermsOfUse(this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.TERMS_OF_USE), this.state.termsOfUse, false, composer, 0);
                    composer.endReplaceableGroup();
                    break;
                case 4:
                    composer.startReplaceableGroup(1545314061);
                    LinkRow.TermsOfUse(this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.LICENSE_AGREEMENT), this.state.licenseAgreement, false, composer, 0);
                    composer.endReplaceableGroup();
                    break;
                case 5:
                    composer.startReplaceableGroup(1545326759);
                    LinkRow.TermsOfUse(this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.PRIVACY_POLICY), this.state.privacyPolicy, false, composer, 0);
                    composer.endReplaceableGroup();
                    break;
            }
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
