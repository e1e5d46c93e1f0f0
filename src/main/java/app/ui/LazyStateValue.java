package app.ui;

import app.category.SceneHtmlData;
import app.category.SceneJavascriptFunctions;
import app.messages.ModalMessageUiState;
import app.onboarding.InstallOrUpgradeAppViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * The initializer of a lazy value that a state class derives from its own fields (the app's
 * lambdas of the R8-merged SwitchActionDispatcher, under the same kinds). target is the owning
 * state; a target of another type fails with ClassCastException on first access.
 */
public final class LazyStateValue extends Lambda implements Function0 {
    /** ModalMessageUiState: whether any of its three messages is present. */
    public static final int HAS_MODAL_MESSAGE = 6;
    /** InstallOrUpgradeAppViewModel: its install state as a read-only StateFlow. */
    public static final int INSTALL_STATE = 16;
    /** Words and phrases not available in this language: the localized screen label. */
    public static final int WORDS_AND_PHRASES_LABEL = 19;
    /** Pictures not available in this language: the localized screen label. */
    public static final int PICTURES_LABEL = 22;
    /** SceneHtmlData: the JavaScript functions that load its raw SVG. */
    public static final int SCENE_FUNCTIONS = 24;

    public final int kind;
    public final Object target;

    public LazyStateValue(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case HAS_MODAL_MESSAGE: {
                ModalMessageUiState modalMessageUiState = (ModalMessageUiState) this.target;
                // True when any of the three messages is present. All three null gives false.
                return Boolean.valueOf(modalMessageUiState.snackbarMessage != null || modalMessageUiState.confirmationMessage != null || modalMessageUiState.alertMessage != null);
            }
            case INSTALL_STATE:
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(((InstallOrUpgradeAppViewModel) this.target).installState);
            case WORDS_AND_PHRASES_LABEL:
                return ((app.content.ContentNotAvailableInThisLanguage) this.target).primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_WORDS_AND_PHRASES);
            case PICTURES_LABEL:
                return ((app.pictures.ContentNotAvailableInThisLanguage) this.target).primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_PICTURES);
            case SCENE_FUNCTIONS:
                return new SceneJavascriptFunctions(((SceneHtmlData) this.target).rawXml);
            default:
                throw new IllegalArgumentException("unknown lazy state value " + this.kind);
        }
    }
}
