package app.ui;

import app.content.uninstall.BaseActivity;
import app.grammar.GrammarLauncher;
import org.jw.jwlanguage.feature.grammar.GrammarActivity;

/**
 * Coroutine body that opens the grammar screen. m builds a fresh instance from q and runs it at
 * once with the unit value.
 */
public final class OpenGrammarCoroutine extends x7.i_2 implements E7.n_2 {
    public final BaseActivity context;

    public OpenGrammarCoroutine(BaseActivity baseActivity, v7.d_2 continuation) {
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        OpenGrammarCoroutine openGrammarCoroutine = (OpenGrammarCoroutine) q((d9.z_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        openGrammarCoroutine.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object scope, v7.d_2 continuation) {
        return new OpenGrammarCoroutine(this.context, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        BaseActivity context = this.context;
        // With a null activity nothing is launched, and the coroutine still completes with unit.
        if (context != null) {
            GrammarActivity.Companion.getClass();
            GrammarLauncher.launch(context, null, null, null, true);
        }
        return r7.A_2.a;
    }
}
