/*
 * Supplies one piece of HomeViewModel state per selector: values 0 to 4 return the MutableLiveData
 * for the recent, videos, collections, scenes and download tabs, and any other value wraps the
 * view model's homeState in a new AtomicStateFlow.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import app.flow.AtomicStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final HomeViewModel homeViewModel;

    /**
     * The selector is fixed here, so each instance always returns the same kind of holder.
     */
    public StoreSupplier(HomeViewModel homeViewModel, int i) {
        super(0);
        this.classId = i;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The cast assumes the tab property yields a MutableLiveData; any other value
                // throws ClassCastException.
                MutableLiveData recentValue = (MutableLiveData) this.homeViewModel.recentTab.getValue();
                Intrinsics.e(recentValue, "<this>");
                return recentValue;
            case 1:
                MutableLiveData videosValue = (MutableLiveData) this.homeViewModel.videosTab.getValue();
                Intrinsics.e(videosValue, "<this>");
                return videosValue;
            case 2:
                MutableLiveData collectionsValue = (MutableLiveData) this.homeViewModel.collectionsTab.getValue();
                Intrinsics.e(collectionsValue, "<this>");
                return collectionsValue;
            case 3:
                MutableLiveData scenesValue = (MutableLiveData) this.homeViewModel.scenesTab.getValue();
                Intrinsics.e(scenesValue, "<this>");
                return scenesValue;
            case 4:
                MutableLiveData downloadValue = (MutableLiveData) this.homeViewModel.downloadTab.getValue();
                Intrinsics.e(downloadValue, "<this>");
                return downloadValue;
            default:
                // A new wrapper is built on every call, so repeated calls return distinct
                // AtomicStateFlow objects over the same homeState.
                return new AtomicStateFlow(this.homeViewModel.homeState);
        }
    }
}
