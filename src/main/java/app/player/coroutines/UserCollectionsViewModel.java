package app.player.coroutines;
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
import d9.I_2;
import g9.X_2;
import g9.c0_2;
import g9.k0_2;
import g9.m0_2;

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
        g9.e_2 combined = c0_2.v(new X_2(observableState), ((LanguageRepository) getLanguageRepository()).getLanguageStream(), ((ContentUpdateManager) getContentUpdateManager()).getUpdateStateFlow());
        MainDispatchCoroutine coroutine = new MainDispatchCoroutine(this, null);

        g9.v_2 transform = new g9.v_2(combined, coroutine);
        getDispatcherProvider().getClass();
        k9.e_2 dispatcher = I_2.a;

        // Both flows are collected on the same dispatcher, and both are started from this
        // constructor.
        c0_2.u(c0_2.s(transform, dispatcher), b0_2.j(this));

        g9.i_2 validatedFlow = getModalMessages();
        MessageCollector validatorCoroutine = new MessageCollector(this, null);
        g9.v_2 validatedTransform = new g9.v_2(validatedFlow, validatorCoroutine);

        getDispatcherProvider().getClass();
        c0_2.u(c0_2.s(validatedTransform, dispatcher), b0_2.j(this));
    }

    public final k0_2 getState() {
        return (k0_2) this.lazyState.getValue();
    }
}
