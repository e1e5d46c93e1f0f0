package app.content.uninstall;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.coroutine.dispatch.LambdaDispatcher;

public final class WorkflowHostActivity extends LessonCardState {
    public final Lazy viewModel = LazyKt.lazy(
            new LambdaDispatcher(2, this)
    );
    public final Lazy repo = LazyKt.lazy(
            ServiceFactory.factory4
    );

    /**
     * Field initializers run before this body, so viewModel and repo already exist when
     * WorkflowHostInit receives this.
     */
    public WorkflowHostActivity() {
        d9.B_2.A(new WorkflowHostInit(this, null));
    }
}
