/*
 * Opens a scene from a suggested item that must be a ScenesFeature, passing only the content id
 * from its content key to SceneLauncher. invoke builds a fresh instance through create and runs
 * its body at once, and nothing happens when the target activity is null.
 */
package app.ui;

import app.category.SceneLauncher;
import app.content.uninstall.BaseActivity;
import app.content2.ScenesFeature;
import app.content2.SuggestedItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenSceneAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity target;
    public final SuggestedItem item;

    /**
     * Takes item first and target second, the same order create uses when it rebuilds the action.
     */
    public OpenSceneAction(SuggestedItem item, BaseActivity target, Continuation completion) {
        super(2, completion);
        this.target = target;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        OpenSceneAction coroutine = (OpenSceneAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The new instance shares item and target with this one; only the continuation differs.
        return new OpenSceneAction(item, target, completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        ResultKt.throwOnFailure(suspendResult);
        BaseActivity baseActivity = target;
        if (baseActivity != null) {
            // The cast sits inside the null check, so a wrong item type fails with
            // ClassCastException only when there is an activity to launch from.
            ScenesFeature sceneFeature = (ScenesFeature) item;
            String contentId = sceneFeature.contentKey.getContentId();

            SceneLauncher.launch(baseActivity, contentId);
        }
        return Unit.INSTANCE;
    }
}
