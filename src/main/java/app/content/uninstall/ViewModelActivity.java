package app.content.uninstall;

import kotlin.jvm.internal.Intrinsics;

import E1.C0_2;
import E1.D0_2;
import E1.F0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public abstract class ViewModelActivity extends BaseActivity {
    public ExtensionHolder viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        // Up to API 28 the bars get an explicit color and light status bar icons are turned off.
        // Later releases use the default call. Either way this runs before super.onCreate.
        if(Build.VERSION.SDK_INT <= 28) {
            c.o_2.a(this, H8.d_2.d(this.getColor(2131100464), this.getColor(2131100464)), 2);
            // light status bar icons off on older releases
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            T2.g decorHelper = new T2.g(decorView);
            int sdk = Build.VERSION.SDK_INT;
            G9.d_2 insetsController;
            if(sdk >= 30) {
                F0 controller30 = new F0(window.getInsetsController(), decorHelper);
                insetsController = controller30;
                controller30.d = window;
            }
            else {
                insetsController = sdk >= 26 ? new D0_2(window, decorHelper) : new C0_2(window, decorHelper);
            }
            insetsController.c0(false);
        }
        else {
            c.o_2.a(this, null, 3);
        }
        super.onCreate(bundle);
    }

    public final ExtensionHolder getViewModel() {
        ExtensionHolder viewModel = this.viewModel;
        if(viewModel != null) {
            return viewModel;
        }
        // Fails when viewModel was never assigned, so subclasses must set it before the first
        // call.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
