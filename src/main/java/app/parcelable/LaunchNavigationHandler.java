/*
 * Implements a one-argument Kotlin function whose work depends on id. Id 0 rebuilds a
 * SearchReadyState after a deck save. Id 1 sends a LaunchActivity to its next screen. Any other id
 * sets clipping on a Compose graphics layer. The first constructor always uses id 2 and wraps a
 * Function0, while the second lets the caller choose id and target. invoke casts target without a
 * check, so a target that does not match its id fails with ClassCastException.
 */
package app.parcelable;

import android.app.Activity;
import android.content.Intent;

import app.content.uninstall.LaunchDestination;
import app.deckbuilder.DeckSaveResult;
import app.deckbuilder.ElementsAdded;
import app.deckbuilder.NoElementsAddedBecauseAllAreDuplicates;
import app.downloads.LocalizedStringDictionary;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.onboarding.AppInstallLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.feature.LaunchActivity;
import org.jw.jwlanguage.feature.home.HomeActivity;
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity;
import org.jw.jwlanguage.feature.onboarding.OnboardingActivity;

public final class LaunchNavigationHandler extends Lambda implements Function1 {
    public final int id;

    /**
     * Its meaning depends on id: for id 0 it is passed to the snackbar factory, for id 1 it
     * chooses how home is started, and otherwise a true value turns clipping off.
     */
    public final boolean flag;
    public final Object target;

    public LaunchNavigationHandler(Function0 function0, boolean flag) {
        super(1);
        this.id = 2;
        this.flag = flag;
        this.target = function0;
    }

    public LaunchNavigationHandler(Object obj, boolean flag, int id) {
        super(1);
        this.id = id;
        this.flag = flag;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                SearchReadyState state = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // The old message is cleared first, so other result types and null or blank labels
                // still end with no modal message shown.
                state = state.clearModalMessage();
                DeckSaveResult result = (DeckSaveResult) this.target;
                boolean flag = this.flag;
                LocalizedStringDictionary strings = state.primaryLanguageStrings;
                if (result instanceof ElementsAdded) {
                    ElementsAdded elementsAdded = (ElementsAdded) result;
                    String name = elementsAdded.userCollection.label;
                    // isBlank also counts whitespace-only labels as blank, so such collections get
                    // no snackbar.
                    if (name != null && !kotlin.text.StringsKt.isBlank(name)) {
                        state = state.showModalMessage(SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, strings, elementsAdded.userCollection.deckId, name, flag));
                    }
                } else if (result instanceof NoElementsAddedBecauseAllAreDuplicates) {
                    NoElementsAddedBecauseAllAreDuplicates duplicates = (NoElementsAddedBecauseAllAreDuplicates) result;
                    String name = duplicates.userCollection.label;
                    if (name != null && !kotlin.text.StringsKt.isBlank(name)) {
                        state = state.showModalMessage(SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, strings, duplicates.userCollection.deckId, name, flag));
                    }
                }
                return state;
            }
            case 1: {
                LaunchDestination destination = (LaunchDestination) obj;
                // A null destination skips both the routing and the finish, and the handler still
                // returns Unit.
                if (destination != null) {
                    int ordinal = destination.ordinal();
                    LaunchActivity activity = (LaunchActivity) this.target;
                    // The branch is chosen by the enum's ordinal position, so reordering
                    // LaunchDestination constants changes which screen each one opens.
                    switch (ordinal) {
                        case 0: {
                            // The result is set before the launch and before the
                            // finish below.
                            activity.setResult(Activity.RESULT_OK);
                            AppInstallActivity.Companion companion = AppInstallActivity.Companion;
                            companion.getClass();
                            // Ordinals 0 and 1 differ only in the boolean passed to
                            // AppInstallLauncher.launch: false here, true below.
                            AppInstallLauncher.launch(activity, false);
                            break;
                        }
                        case 1: {
                            activity.setResult(Activity.RESULT_OK);
                            AppInstallActivity.Companion companion = AppInstallActivity.Companion;
                            companion.getClass();
                            AppInstallLauncher.launch(activity, true);
                            break;
                        }
                        case 2: {
                            activity.setResult(Activity.RESULT_OK);
                            OnboardingActivity.Companion companion = OnboardingActivity.Companion;
                            companion.getClass();
                            Intent intent = new Intent(activity, OnboardingActivity.class);
                            intent.setPackage("org.jw.jwlanguage");
                            // With NEW_TASK plus CLEAR_TOP, the onboarding activity starts in a
                            // new task, or any activities above an existing instance of it are
                            // removed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            break;
                        }
                        case 3: {
                            activity.setResult(Activity.RESULT_OK);
                            HomeActivity.Companion companion = HomeActivity.Companion;
                            companion.getClass();
                            // When flag is true, home is started directly with two extras, both
                            // set to true; otherwise AppLauncher.launchHome starts it.
                            if (this.flag) {
                                Intent intent = new Intent(activity, HomeActivity.class);
                                intent.setPackage("org.jw.jwlanguage");
                                // FLAG_ACTIVITY_CLEAR_TOP only, with no new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("appLaunch", true);
                                intent.putExtra("installContentUpdates", true);
                                activity.startActivity(intent);
                            } else {
                                AppLauncher.launchHome(activity);
                            }
                            break;
                        }
                        case 4:
                            // Ordinal 4 opens no screen and reports the custom result code 10
                            // instead of RESULT_OK (-1) before finishing.
                            activity.setResult(10);
                            break;
                        default:
                            break;
                    }
                    // This runs for every non-null destination, including unknown ordinals, so the
                    // launch activity closes once it has been routed.
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            default:
                ((androidx.compose.ui.graphics.GraphicsLayerScope) obj).setClip(!this.flag && ((Boolean) ((Function0) this.target).invoke()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
