/*
 * Supplies values held by a CategoryViewModel through zero-argument lambdas.
 */
package app.category2;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Variant 0 returns the object behind animationCoroutineLazy. Any other variant wraps uiState in a
 * new read-only StateFlow on every call.
 */
public final class CategoryLiveDataProvider extends Lambda implements Function0 {

    public final int variant;

    public final CategoryViewModel viewModel;

    public CategoryLiveDataProvider(CategoryViewModel categoryViewModel, int i) {
        super(0);
        this.variant = i;
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke() {
        StateFlow stateFlow;
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if the held value is not a MutableLiveData.
                MutableLiveData onComplete = (MutableLiveData) this.viewModel.animationCoroutineLazy.getValue();
                Intrinsics.checkNotNullParameter(onComplete, "<this>");
                return onComplete;
            default:
                MutableStateFlow uiState = this.viewModel.uiState;
                // Readers of the wrapper see every value that uiState holds, but they cannot call
                // compareAndSet or set it, so writes stay inside the view model.
                stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(uiState);
                return stateFlow;
        }
    }
}
