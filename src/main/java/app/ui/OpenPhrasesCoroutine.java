/*
 * Coroutine body that starts the phrases activity from the given activity, and does nothing when
 * the activity is null. invoke builds a fresh copy through create and runs invokeSuspend at once
 * with Unit. Because nothing in the body suspends, invoke always returns Unit.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import app.content.uninstall.BaseActivity;
import org.jw.jwlanguage.feature.phrases.PhrasesActivity;

public final class OpenPhrasesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BaseActivity context;

    public OpenPhrasesCoroutine(BaseActivity baseActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        OpenPhrasesCoroutine openPhrasesCoroutine = (OpenPhrasesCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        openPhrasesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // Copies only the activity, so each run gets its own instance with the same target.
        return new OpenPhrasesCoroutine(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here before the intent is
        // built.
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.context;
        if (context != null) {
            PhrasesActivity.Companion.getClass();
            // An explicit intent for PhrasesActivity, limited to a fixed package name and carrying
            // SELECT_DOWNLOADED_TAB set to false, so the downloaded tab is not requested.
            Intent intent = new Intent(context, (Class<?>) PhrasesActivity.class);
            intent.setPackage("org.jw.jwlanguage");
            intent.putExtra("SELECT_DOWNLOADED_TAB", false);
            context.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
