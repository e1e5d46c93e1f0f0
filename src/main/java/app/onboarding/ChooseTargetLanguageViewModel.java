package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.content.uninstall.ExtensionHolder;
import app.coroutines.AppDependencies;
import app.coroutines.Continuation;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.content2.LanguageItem;
import app.flowutil.AtomicStateRef;
import app.flowutil.FlowCollector;
import app.lazy.LazyFactory;
import app.lazy.LazyValue2;
import app.lazy.Unit;

/**
 * View model for picking a target language. It holds the language-list state and the
 * selected-language value.
 */
public final class ChooseTargetLanguageViewModel extends ExtensionHolder {

    public final AtomicStateRef languageListSource;

    /**
     * Field initializers run before the constructor body. The supplier must stay lazy, or it would
     * wrap a ref that is still null.
     */
    public final LazyValue2 languageListFlow = LazyFactory.lazy(new FlowSupplier(this, 1));

    public final AtomicStateRef selectedLanguageValue;
    public final LazyValue2 selectedLanguageSource = LazyFactory.lazy(new FlowSupplier(this, 0));

    public ChooseTargetLanguageViewModel() {
        // The list begins in this initial state and the selection begins as null, until the start
        // coroutine publishes real data.
        this.languageListSource = FlowCollector.createStateFlow(GraphicsUtils.INSTANCE);
        this.selectedLanguageValue = FlowCollector.createStateFlow(null);
        // The start coroutine is tied to the view model scope. Its completion, normal or not, is
        // handed to the error lambda.
        CoroutineDispatchers.launch(ViewModelKt.getViewModelScope(this), null, null, new OnboardingStartCoroutine(this, (Continuation) null), 3)
                .invokeOnCompletion(new OnboardingErrorLambda(this, 1));
    }


    /**
     * Runs the match coroutine on the AppDependencies context. It returns COROUTINE_SUSPENDED
     * while suspended and otherwise Unit, so any result value is dropped.
     */
    public static final Object loadLanguage(ChooseTargetLanguageViewModel targetLanguageViewModel, LanguageItem language, SuspendLambda suspendLambda) {
        targetLanguageViewModel.getSettingsStore().getClass();
        Object withContext = CoroutineDispatchers.withContext(AppDependencies.INSTANCE, new TargetLanguageMatchCoroutine(targetLanguageViewModel, language, null), suspendLambda);
        if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return withContext;
    }
}
