/*
 * One-argument callback bound to a ChooseTargetLanguageViewModel, with the variant choosing what
 * it does. Variant 0 takes an alert message and clears the modal message in the view model's state
 * flow. Any other variant ignores its Throwable argument and starts two background coroutines
 * through the view model's downloads helper.
 */
package app.onboarding;

import app.content.uninstall.InjectedViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.messages.AlertModalMessage;
import app.messages.ModalMessageUiState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnboardingErrorLambda extends Lambda implements Function1 {
    public final int variant;
    public final ChooseTargetLanguageViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                ChooseTargetLanguageViewModel chooseTargetLanguageViewModel = this.viewModel;
                MutableStateFlow stateRef;
                Object current;
                ChooseTargetLanguageUiState chooseTargetLanguageUiState;
                // Compare-and-set retry: read the current state, build the replacement, and start
                // over if another writer changed the value in between, so no concurrent update is
                // lost.
                do {
                    stateRef = chooseTargetLanguageViewModel.languageListSource;
                    current = stateRef.getValue();
                    chooseTargetLanguageUiState = (ChooseTargetLanguageUiState) current;
                    // States of any other type are written back unchanged, making the loop a no-op
                    // for them.
                    if (chooseTargetLanguageUiState instanceof ChooseTargetLanguageState) {
                        ChooseTargetLanguageState chooseTargetLanguageState = (ChooseTargetLanguageState) chooseTargetLanguageUiState;
                        chooseTargetLanguageState.modalMessageUiState.getClass();
                        // Replaces the modal message with an empty one and passes false; the null
                        // and 47 arguments go to copy as given.
                        chooseTargetLanguageUiState = ChooseTargetLanguageState.copy(chooseTargetLanguageState, null, ModalMessageUiState.empty(), false, 47);
                    }
                } while (!stateRef.compareAndSet(current, chooseTargetLanguageUiState));
                return Unit.INSTANCE;
            default:
                Throwable it = (Throwable) obj;
                // Assigning the view model to InjectedViewModel relies on it being a subtype of
                // that class.
                InjectedViewModel injectedViewModel = this.viewModel;
                CoroutineScope scope = injectedViewModel.getDownloads().getViewModel();
                injectedViewModel.getDownloads().getClass();
                // One IO dispatcher is read here and reused for both launches.
                CoroutineDispatcher io = injectedViewModel.getDownloads().getIo();
                // Both coroutines start right away in the same scope and run independently, so
                // neither waits for the other to finish.
                BuildersKt.launch(scope, io, CoroutineStart.DEFAULT, new UpdateRemoteConfigurationFunction(2, null));
                CoroutineScope scope2 = injectedViewModel.getDownloads().getViewModel();
                injectedViewModel.getDownloads().getClass();
                BuildersKt.launch(scope2, io, CoroutineStart.DEFAULT, new DownloadUninstalledLogosFunction(2, null));
                return Unit.INSTANCE;
        }
    }

    /**
     * Arity is always 1, since invoke takes exactly one argument.
     */
    public OnboardingErrorLambda(ChooseTargetLanguageViewModel chooseTargetLanguageViewModel, int i) {
        super(1);
        this.variant = i;
        this.viewModel = chooseTargetLanguageViewModel;
    }
}
