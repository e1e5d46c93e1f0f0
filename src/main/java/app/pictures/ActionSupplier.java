/*
 * Zero-argument supplier that hands out one piece of a PictureDocumentViewModel, chosen by
 * variant. Variants 0, 1, 2, 4 and 5 return the MutableLiveData held by isPinned, isVisible,
 * isPlaying, isSelected and zoomLevel, read through getValue(). Variant 3 builds a new
 * AnalyticsEventQueue for the view model's document on every call. Any other variant returns a
 * read-only StateFlow view of uiState.
 */
package app.pictures;

import app.analytics.AnalyticsContentType;
import app.analytics.AnalyticsEventQueue;
import app.analytics.AnalyticsEventQueueFactory;
import app.content.PhraseCheckLambda;

public final class ActionSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Selects the branch of invoke. It is fixed at construction, so each instance always supplies
     * the same kind of value.
     */
    public final int variant;

    public final PictureDocumentViewModel viewModel;

    public ActionSupplier(PictureDocumentViewModel pictureDocumentViewModel, int i) {
        super(0);
        this.variant = i;
        this.viewModel = pictureDocumentViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // checkNotNullParameter throws if the value read from isPinned is null. The same
                // check guards each of the LiveData variants.
                androidx.lifecycle.MutableLiveData value = (androidx.lifecycle.MutableLiveData) this.viewModel.isPinned.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<this>");
                return value;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData value2 = (androidx.lifecycle.MutableLiveData) this.viewModel.isVisible.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value2, "<this>");
                return value2;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData value3 = (androidx.lifecycle.MutableLiveData) this.viewModel.isPlaying.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value3, "<this>");
                return value3;
            }
            case 3: {
                AnalyticsEventQueueFactory analyticsEventQueueFactory = AnalyticsEventQueue.Companion;
                PictureDocumentViewModel pictureDocumentViewModel = this.viewModel;
                // The document id comes from the view model's args. The check below throws if it
                // is null, before any queue is built.
                String documentId = pictureDocumentViewModel.args.documentId;
                PhraseCheckLambda phraseCheckLambda = new PhraseCheckLambda(pictureDocumentViewModel, null, 1);
                analyticsEventQueueFactory.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentId, "documentId");
                // Every queue built here is tagged as PICTURE_DOCUMENT content and receives the
                // PhraseCheckLambda made just above for this view model.
                return new AnalyticsEventQueue(documentId, AnalyticsContentType.PICTURE_DOCUMENT, phraseCheckLambda);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData value4 = (androidx.lifecycle.MutableLiveData) this.viewModel.isSelected.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value4, "<this>");
                return value4;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData value5 = (androidx.lifecycle.MutableLiveData) this.viewModel.zoomLevel.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value5, "<this>");
                return value5;
            }
            default: {
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.viewModel.uiState;
                // asStateFlow gives callers a StateFlow they cannot write to, while the view model
                // keeps the MutableStateFlow.
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
            }
        }
    }
}
