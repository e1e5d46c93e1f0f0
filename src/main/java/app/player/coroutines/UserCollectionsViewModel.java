package app.player.coroutines;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.java.KoinJavaComponent;
import kotlin.LazyKt;
import kotlin.Lazy;

import androidx.lifecycle.b0_2;
import app.elbenix.ContentUpdateManager;
import app.content.uninstall.ExtensionHolder;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.dispatch.ActionDispatcher;
import g9.k0_2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserCollectionsViewModel extends ExtensionHolder {
    public final Lazy lazyState;
    public final Object lazyEventBus = KoinJavaComponent.inject(EventBus.class);
    /**
     * Starts in loading. Every writer replaces the value through a compare-and-set retry loop.
     */
    public final m0_2 uiState = c0_2.c(LoadingState.INSTANCE);

    public UserCollectionsViewModel() {
        // Built on the first getState call, not here.
        this.lazyState = LazyKt.lazy(new ActionDispatcher(21, this));

        m0_2 observableState = ((FlashcardRepository) ((EventBus) ((Lazy) this.lazyEventBus).getValue())).flashcardFlow;

        // Combines the deck flow, the language stream and the content update state. The transform
        // runs on each combined emission.
        Flow combined = c0_2.v(new X_2(observableState), ((LanguageRepository) getLanguageRepository()).getLanguageStream(), ((ContentUpdateManager) getContentUpdateManager()).getUpdateStateFlow());
        MainDispatchCoroutine coroutine = new MainDispatchCoroutine(this, null);

        g9.v_2 transform = FlowKt.onEach(combined, coroutine);
        getDispatcherProvider().getClass();
        CoroutineDispatcher dispatcher = I_2.a;

        // Both flows are collected on the same dispatcher, and both are started from this
        // constructor.
        c0_2.u(c0_2.s(transform, dispatcher), b0_2.j(this));

        Flow validatedFlow = getModalMessages();
        MessageCollector validatorCoroutine = new MessageCollector(this, null);
        g9.v_2 validatedTransform = FlowKt.onEach(validatedFlow, validatorCoroutine);

        getDispatcherProvider().getClass();
        c0_2.u(c0_2.s(validatedTransform, dispatcher), b0_2.j(this));
    }

    public final k0_2 getState() {
        return (k0_2) this.lazyState.getValue();
    }
}
