/*
 * Coroutine body that receives each ContentUpdateState emission and hands it to
 * LanguageViewModel.updateState, wrapped together with the view model in a SwitchingLambda. invoke
 * makes a fresh copy through create for each value, so the stored contentUpdate belongs to one
 * emission only.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.parcelable.SwitchingLambda;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;

public final class LanguageSelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object contentUpdate;
    public final LanguageViewModel viewModel;

    public LanguageSelectionCollector(LanguageViewModel languageViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = languageViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the emitted value is not a ContentUpdateState.
        LanguageSelectionCollector languageSelectionCollector = (LanguageSelectionCollector) create((ContentUpdateState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        languageSelectionCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LanguageSelectionCollector languageSelectionCollector = new LanguageSelectionCollector(this.viewModel, continuation);
        languageSelectionCollector.contentUpdate = obj;
        return languageSelectionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentUpdateState contentUpdateState = (ContentUpdateState) this.contentUpdate;
        LanguageViewModel languageViewModel = this.viewModel;
        // Nothing is read from the current state here; the view model and the update travel
        // together into updateState.
        languageViewModel.updateState(new SwitchingLambda(languageViewModel, 6, contentUpdateState));
        return Unit.INSTANCE;
    }
}
