/*
 * A no-argument function that returns one of the search view model's observable holders, chosen by
 * id. Ids 0, 1 and 2 return the MutableLiveData behind filterLazy, pictureLazy and phraseLazy. Any
 * other id returns a read-only StateFlow over uiStateFlow.
 */
package app.parcelable;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLiveDataProvider extends Lambda implements Function0 {
    public final int id;

    public final SearchViewModel viewModel;

    public ViewModelLiveDataProvider(SearchViewModel viewModel, int id) {
        super(0);
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                // checkNotNullParameter throws if the Lazy yields null, so callers never receive a
                // null LiveData.
                androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) viewModel.filterLazy.getValue();
                Intrinsics.checkNotNullParameter(value, "<this>");
                return value;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) viewModel.pictureLazy.getValue();
                Intrinsics.checkNotNullParameter(value, "<this>");
                return value;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) viewModel.phraseLazy.getValue();
                Intrinsics.checkNotNullParameter(value, "<this>");
                return value;
            }
            default: {
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                // asStateFlow exposes the flow without its setters, so whoever holds the result
                // cannot replace the state.
                return FlowKt.asStateFlow(stateFlow);
            }
        }
    }
}
