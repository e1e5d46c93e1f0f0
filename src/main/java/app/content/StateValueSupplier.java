/*
 * Zero-argument supplier that reads the view model's state flows on each call: kind 0 returns
 * primaryFlow's current value, and any other kind returns secondaryFlow's.
 */
package app.content;

import app.actions.CollectionViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateValueSupplier extends Lambda implements Function0 {

    public final int kind;
    public final CollectionViewModel viewModel;

    public StateValueSupplier(CollectionViewModel collectionViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = collectionViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.viewModel.stateFlows.primaryFlow.getValue();
            // No value is cached, so each invoke sees the flow's latest value.
            default:
                return this.viewModel.stateFlows.secondaryFlow.getValue();
        }
    }
}
