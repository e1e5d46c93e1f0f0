package app.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector DelegatingFlow wraps around its downstream collector: each code is one
 * map/filter step applied to a value before it is passed on. The app builds two of them:
 * code 2 (DelegatingFlow kind 0, the debounced home state) passes the state on as a ReadyState,
 * or null while the home screen is still loading (the caller drops the nulls); code 3
 * (DelegatingFlow kind 1, WorkManager's work infos for a tag) passes on the first WorkInfo of
 * each list and nothing for an empty list. Codes 7 and 11 (app.content.FlowCollectorAdapter, the
 * content repository's download states) pass on the states of phrase documents and of picture
 * documents respectively. Code 28 (app.coroutines.CollectingLambda) passes on the hidden values of
 * a bottom sheet's state.
 */
public final class ContinuationWrapper implements FlowCollector {
    public final FlowCollector delegate;
    public final int code;

    public ContinuationWrapper(FlowCollector delegate, int code) {
        this.delegate = delegate;
        this.code = code;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (code) {
            case 2:
                return delegate.emit(value instanceof ReadyState ? value : null, continuation);
            case 3: {
                List infos = (List) value;
                if (infos == null || infos.isEmpty()) {
                    return Unit.INSTANCE;
                }
                return delegate.emit(infos.get(0), continuation);
            }
            case 7:
                // FlowCollectorAdapter 0 (words and phrases): only phrase documents' states pass.
                return ((app.downloads.ContentState) value).getContentKey().isPhraseAvailable() ? delegate.emit(value, continuation) : Unit.INSTANCE;
            case 11:
                // FlowCollectorAdapter 1 and up (pictures): only picture documents' states pass.
                return ((app.downloads.ContentState) value).getContentKey().isPictureAvailable() ? delegate.emit(value, continuation) : Unit.INSTANCE;
            case 28:
                // CollectingLambda (a bottom sheet's host): the block runs whenever the sheet is hidden.
                return value == androidx.compose.material3.SheetValue.Hidden ? delegate.emit(value, continuation) : Unit.INSTANCE;
            default:
                throw new IllegalStateException("ContinuationWrapper code " + code + " is built by no caller in the app");
        }
    }

    /** The resumption entry app.network.ContinuationWrapper calls back into; same as emit. */
    public final Object b(Object value, Continuation continuation) {
        return emit(value, continuation);
    }
}
