/*
 * InjectedViewModel subclass whose constructor blocks the constructing thread until
 * WorkflowHostInit finishes.
 */
package app.content.uninstall;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.coroutine.dispatch.LambdaDispatcher;

public final class WorkflowHostActivity extends InjectedViewModel {
    public final Lazy viewModel = LazyKt.lazy(
            new LambdaDispatcher(2, this)
    );
    /**
     * First access runs factory4, creating one MutableLiveData that the Lazy then keeps.
     */
    public final Lazy repo = LazyKt.lazy(
            ServiceFactory.factory4
    );

    public WorkflowHostActivity() {
        try {
            // Field initializers have already run, so viewModel and repo exist when
            // WorkflowHostInit starts.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new WorkflowHostInit(this, null));
        } catch (InterruptedException e) {
            // runBlocking declares the interruption; it goes on unchecked, as from Kotlin.
            throw new RuntimeException(e);
        }
    }
}
