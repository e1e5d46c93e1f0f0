package app.content.uninstall;

import app.coroutine.dispatch.LambdaDispatcher;

public final class WorkflowHostActivity extends LessonCardState {
    public final r7.p_2 viewModel = r7.a_2.d(
            new LambdaDispatcher(2, this)
    );
    public final r7.p_2 repo = r7.a_2.d(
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
