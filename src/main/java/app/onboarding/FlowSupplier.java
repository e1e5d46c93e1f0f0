package app.onboarding;

import app.flowutil.AtomicStateRef;
import app.flowutil.ReadOnlyStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a read-only view of one of the view model's state refs.
 */
public final class FlowSupplier extends Lambda implements Function0 {
    public final int index;
    public final ChooseTargetLanguageViewModel viewModel;

    public FlowSupplier(ChooseTargetLanguageViewModel viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    /**
     * Must run only after the view model's constructor has assigned both refs. The view model's
     * lazy fields delay this until first read.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                AtomicStateRef atomicstateref = viewModel.selectedLanguageValue;
                return new ReadOnlyStateFlow(atomicstateref);
            // Any index other than 0 selects the language list.
            default:
                AtomicStateRef atomicstateref2 = viewModel.languageListSource;
                return new ReadOnlyStateFlow(atomicstateref2);
        }
    }
}
