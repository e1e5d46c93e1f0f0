package app.audio3;

import F7.l_2;

/**
 * Single stateless instance. It logs any throwable under a fixed save-failure message and never
 * rethrows.
 */
public final class SaveErrorLogger implements Y6.a_2 {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        l_2.e(th, "t");
        Hb.b_2.a.d(th, "Unexpected error when saving audio sequence!");
    }
}
