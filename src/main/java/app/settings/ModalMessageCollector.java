/*
 * Coroutine body that receives each AlertModalMessage and shows it on the settings screen. It
 * builds a copy of the view model's cached ready state with the message set and writes that copy
 * into the view model's event flow. When no ready state is cached, nothing is written.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.messages.AlertModalMessage;

public final class ModalMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object message;
    public final LanguageViewModel viewModel;

    public ModalMessageCollector(LanguageViewModel languageViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = languageViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ModalMessageCollector modalMessageCollector = (ModalMessageCollector) create((AlertModalMessage) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        modalMessageCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ModalMessageCollector modalMessageCollector = new ModalMessageCollector(this.viewModel, continuation);
        modalMessageCollector.message = obj;
        return modalMessageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.message;
        LanguageViewModel languageViewModel = this.viewModel;
        ReadySettingsState readySettingsState = languageViewModel.getCachedState();
        // A null cached state skips the write entirely; the message is not kept for a later state.
        if (readySettingsState != null) {
            // The new value is computed once, before the loop, from the cached state rather than
            // from the flow's current value, so whatever the flow holds is replaced, not merged.
            ReadySettingsState readySettingsState2 = readySettingsState.showModalMessage(alertModalMessage);
            kotlinx.coroutines.flow.MutableStateFlow stateFlow = languageViewModel.getEventFlow();
            kotlinx.coroutines.flow.MutableStateFlow stateFlowImpl;
            Object current;
            // Retry until the new state replaces an unchanged current value.
            do {
                stateFlowImpl = stateFlow;
                current = stateFlowImpl.getValue();
            } while (!stateFlowImpl.compareAndSet(current, readySettingsState2));
        }
        return Unit.INSTANCE;
    }
}
