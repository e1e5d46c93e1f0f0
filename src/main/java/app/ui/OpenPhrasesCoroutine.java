package app.ui;

import android.content.Context;
import android.content.Intent;
import app.content.uninstall.BaseActivity;
import org.jw.jwlanguage.feature.phrases.PhrasesActivity;

/**
 * Coroutine body that opens the phrases screen. m builds a fresh instance from q and runs it at
 * once with the unit value.
 */
public final class OpenPhrasesCoroutine extends x7.i_2 implements E7.n_2 {
    public final BaseActivity context;

    public OpenPhrasesCoroutine(BaseActivity baseActivity, v7.d_2 continuation) {
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        OpenPhrasesCoroutine openPhrasesCoroutine = (OpenPhrasesCoroutine) q((d9.z_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        openPhrasesCoroutine.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object scope, v7.d_2 continuation) {
        return new OpenPhrasesCoroutine(this.context, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        Context context = this.context;
        // With a null activity nothing is launched, and the coroutine still completes with unit.
        if (context != null) {
            PhrasesActivity.Companion.getClass();
            Intent intent = new Intent(context, (Class<?>) PhrasesActivity.class);
            // Binds the explicit intent to the named package as well as to the class.
            intent.setPackage("org.jw.jwlanguage");
            intent.putExtra("SELECT_DOWNLOADED_TAB", false);
            context.startActivity(intent);
        }
        return r7.A_2.a;
    }
}
