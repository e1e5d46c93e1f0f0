/*
 * Suspend lambda that takes an ImmutableList, wraps it in an IndexedMapper built with the value 25
 * and hands that mapper to the view model's applyStateTransform. create stores the list in L$0 on
 * a new instance, and invoke makes and runs such an instance for every list, returning Unit.
 */
package app.pictures;

import app.ui.IndexedMapper;

public final class EventCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final PictureDocumentViewModel this$0;

    public EventCollector(PictureDocumentViewModel pictureDocumentViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = pictureDocumentViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming value must be an ImmutableList, or this cast throws ClassCastException.
        EventCollector eventCollector = (EventCollector) create((kotlinx.collections.immutable.ImmutableList) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        eventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        EventCollector eventCollector = new EventCollector(this.this$0, continuation);
        // The list travels into the new instance through L$0, and invokeSuspend reads it back from
        // there.
        eventCollector.L$0 = obj;
        return eventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.collections.immutable.ImmutableList it = (kotlinx.collections.immutable.ImmutableList) this.L$0;
        IndexedMapper fn = new IndexedMapper(it, 25);
        // The transform is applied on every received list, even an empty one.
        this.this$0.applyStateTransform(fn);
        return kotlin.Unit.INSTANCE;
    }
}
