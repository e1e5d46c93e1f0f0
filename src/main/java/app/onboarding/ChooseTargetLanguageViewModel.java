/*
 * Keeps the screen's language-list and selected-language state flows, exposes read-only views of
 * them through lazies, and starts an onboarding coroutine on construction. loadLanguage runs
 * matching work on the IO dispatcher.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.content.uninstall.ExtensionHolder;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.content2.LanguageItem;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Lazy;
import kotlin.Unit;

public final class ChooseTargetLanguageViewModel extends ExtensionHolder {

    public final MutableStateFlow languageListSource;

    /**
     * Field initializers run before the constructor body, so this lazy exists while
     * languageListSource is still unassigned. Its value must not be read until construction ends.
     */
    public final Lazy languageListFlow = kotlin.LazyKt.lazy(new FlowSupplier(this, 1));

    public final MutableStateFlow selectedLanguageValue;
    public final Lazy selectedLanguageSource = kotlin.LazyKt.lazy(new FlowSupplier(this, 0));

    public ChooseTargetLanguageViewModel() {
        this.languageListSource = StateFlowKt.MutableStateFlow(DefaultLanguageHolder.INSTANCE);
        this.selectedLanguageValue = StateFlowKt.MutableStateFlow(null);
        // The completion handler runs whenever the launched job ends, whether normally, by failure
        // or by cancellation.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnboardingStartCoroutine(this, (Continuation) null))
                .invokeOnCompletion(new OnboardingErrorLambda(this, 1));
    }


    /**
     * Suspends on the IO dispatcher until TargetLanguageMatchCoroutine finishes. It returns Unit
     * if withContext completed at once, or else the COROUTINE_SUSPENDED marker so the caller
     * suspends.
     */
    public static final Object loadLanguage(ChooseTargetLanguageViewModel targetLanguageViewModel, LanguageItem language, Continuation suspendLambda) {
        targetLanguageViewModel.getLanguageRepository().getClass();
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new TargetLanguageMatchCoroutine(targetLanguageViewModel, language, null), suspendLambda);
        if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return withContext;
    }
}
