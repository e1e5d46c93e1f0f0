package app.ui;

import app.content.uninstall.BaseActivity;
import app.pictures.PicturesNavigationKt;
import org.jw.jwlanguage.feature.pictures.PicturesActivity;

/**
 * Coroutine body that opens the pictures screen. m builds a fresh instance from q and runs it at
 * once with the unit value.
 */
public final class OpenPicturesCoroutine extends x7.i_2 implements E7.n_2 {
    public final BaseActivity context;

    public OpenPicturesCoroutine(BaseActivity baseActivity, v7.d_2 continuation) {
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        OpenPicturesCoroutine openPicturesCoroutine = (OpenPicturesCoroutine) q((d9.z_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        openPicturesCoroutine.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object scope, v7.d_2 continuation) {
        return new OpenPicturesCoroutine(this.context, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        BaseActivity context = this.context;
        // With a null activity nothing is launched, and the coroutine still completes with unit.
        if (context != null) {
            PicturesActivity.Companion.getClass();
            PicturesNavigationKt.launch(context);
        }
        return r7.A_2.a;
    }
}
