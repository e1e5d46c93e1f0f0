/*
 * Coroutine body that opens the pictures screen through PicturesNavigationKt.launchPictures, and
 * does nothing when the activity is null. invoke builds a fresh copy through create and runs
 * invokeSuspend at once with Unit. Because nothing in the body suspends, invoke always returns
 * Unit.
 */
package app.ui;

import app.content.uninstall.BaseActivity;
import app.pictures.PicturesNavigationKt;
import org.jw.jwlanguage.feature.pictures.PicturesActivity;

public final class OpenPicturesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BaseActivity context;

    public OpenPicturesCoroutine(BaseActivity baseActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        OpenPicturesCoroutine openPicturesCoroutine = (OpenPicturesCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        openPicturesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // Copies only the activity, so each run gets its own instance with the same target.
        return new OpenPicturesCoroutine(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here before any launch
        // happens.
        kotlin.ResultKt.throwOnFailure(result);
        BaseActivity context = this.context;
        if (context != null) {
            PicturesActivity.Companion.getClass();
            PicturesNavigationKt.launchPictures(context);
        }
        return kotlin.Unit.INSTANCE;
    }
}
