/*
 * A lazy initializer for ChooseTargetLanguageViewModel that returns a read-only StateFlow view of
 * one of the model's mutable flows.
 */
package app.onboarding;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlowSupplier extends Lambda implements Function0 {
    public final int index;
    public final ChooseTargetLanguageViewModel viewModel;

    public FlowSupplier(ChooseTargetLanguageViewModel viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 gives selectedLanguageValue, and any other index gives languageListSource. The
        // field is read when the lambda is invoked, so it must run after the constructor has
        // assigned that field.
        switch (this.index) {
            case 0:
                MutableStateFlow atomicstateref = viewModel.selectedLanguageValue;
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(atomicstateref);
            default:
                MutableStateFlow atomicstateref2 = viewModel.languageListSource;
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(atomicstateref2);
        }
    }
}
