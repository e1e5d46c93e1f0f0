/*
 * Suspend block that launches a LifecycleStartedLambda, built from the activity, the expanded flag
 * and block, into the activity's lifecycleScope. invoke copies itself through create and runs
 * invokeSuspend at once, so the calling coroutine finishes right after the launch. The new job is
 * cancelled when the activity's lifecycle is destroyed, as with any lifecycleScope job.
 */
package app.coroutines;


import app.content.uninstall.BaseActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

public final class LifecycleLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity owner;
    public final kotlin.coroutines.CoroutineContext context;
    public final boolean expanded;
    public final Function1 block;

    public LifecycleLaunchLambda(BaseActivity owner, kotlin.coroutines.CoroutineContext context, boolean expanded, Function1 block, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.context = context;
        this.expanded = expanded;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        LifecycleLaunchLambda launched = (LifecycleLaunchLambda) create((CoroutineScope) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        launched.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LifecycleLaunchLambda(owner, context, expanded, block, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BaseActivity activity = owner;
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
        Function1 k1 = block;
        boolean z = expanded;
        LifecycleStartedLambda lambda = new LifecycleStartedLambda(activity, z, k1);
        // The captured context is added to lifecycleScope's own context for this job. It can
        // change the dispatcher, while cancellation still follows the scope unless the context
        // carries its own Job.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, context, kotlinx.coroutines.CoroutineStart.DEFAULT, lambda);
        return Unit.INSTANCE;
    }
}
