/*
 * Activity base that turns on edge-to-edge drawing before super.onCreate and exposes a view model
 * that subclasses must assign before reading it.
 */
package app.content.uninstall;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowInsetsControllerCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public abstract class ViewModelActivity<VM extends androidx.lifecycle.ViewModel> extends BaseActivity {
    public VM viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        // VERSION_CODES.P is API 28, so devices on 28 or lower take this branch, with one color
        // resource for both the light and dark bar styles.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            EdgeToEdge.enable(this, SystemBarStyle.auto(this.getColor(2131100464), this.getColor(2131100464)));
            // light status bar icons off on older releases
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            insetsController.setAppearanceLightStatusBars(false);
        }
        else {
            EdgeToEdge.enable(this);
        }
        // Edge-to-edge is enabled before super.onCreate, so it applies before the subclass sets
        // its content.
        super.onCreate(bundle);
    }

    public final VM getViewModel() {
        VM viewModel = this.viewModel;
        if(viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
