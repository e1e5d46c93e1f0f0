/*
 * Coroutine body that, for each boolean emission, rebuilds the language selection states of the
 * ready settings screen with that flag and passes them to LanguageViewModel.updateState inside a
 * StateUpdateAction. It needs a cached ready state whose localized strings are set; if either is
 * missing, the emission is ignored and nothing is rebuilt.
 */
package app.settings;

import app.downloads.LocalizedStringDictionary;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import state.StateUpdateAction;

public final class ReadyStateRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;
    public final LanguageViewModel viewModel;

    public ReadyStateRefreshCollector(LanguageViewModel languageViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = languageViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing here means a null emission throws NullPointerException before create runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ReadyStateRefreshCollector readyStateRefreshCollector = (ReadyStateRefreshCollector) create(Boolean.valueOf(booleanValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        readyStateRefreshCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReadyStateRefreshCollector readyStateRefreshCollector = new ReadyStateRefreshCollector(this.viewModel, continuation);
        // Each emission gets its own instance, so value holds exactly the flag passed to this
        // invocation.
        readyStateRefreshCollector.value = ((Boolean) obj).booleanValue();
        return readyStateRefreshCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean enabled = this.value;
        LanguageViewModel languageViewModel = this.viewModel;
        ReadySettingsState readySettingsState = languageViewModel.getCachedState();
        if (readySettingsState != null) {
            LocalizedStringDictionary localizedStringDictionary = readySettingsState.primaryLanguageLocalizedStrings;
            if (localizedStringDictionary != null) {
                // The cached state's own dictionary is passed in, so the rebuild uses the strings
                // the screen already holds.
                languageViewModel.updateState(new StateUpdateAction(11, languageViewModel.buildLanguagePickers(localizedStringDictionary, enabled)));
            }
        }
        return Unit.INSTANCE;
    }
}
