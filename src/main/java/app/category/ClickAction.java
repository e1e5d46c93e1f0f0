/*
 * Handles a dialog button press in one of three ways chosen by kind, each using the single stored
 * target. Kind 0 records that the GaldaRa option was declined. Kind 1 opens the online help page
 * from an activity and records that help was opened. Any other kind opens the device
 * text-to-speech settings through a fragment's result launcher.
 */
package app.category;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import app.content.uninstall.BaseActivity;
import app.grammar.DeviceSettingsDialogCompanion;
import app.grammar.DeviceSettingsDialogFragment;
import timber.log.Timber;
import app.support.work.AppSupportKt;

import kotlin.jvm.internal.Intrinsics;

public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                AnalyticsProvider analyticsProvider = (AnalyticsProvider) target;
                Intrinsics.checkNotNullParameter(analyticsProvider, "$analyticsService");
                ((AnalyticsTracker) analyticsProvider).trackGaldaRaChoice(false);
                return;
            }
            case 1: {
                DeviceSettingsDialogCompanion companion = DeviceSettingsDialogFragment.Companion;
                BaseActivity activity = (BaseActivity) target;
                Uri uri;
                try {
                    uri = Uri.parse("http://www.help.example/en/online-help/app/android/");
                } catch (Exception e) {
                    // If the URI fails to parse, the error is logged and the handler returns
                    // before opening anything or recording analytics.
                    Timber.e(e,
                            "Could not create a URI from url='http://www.help.example/en/online-help/app/android/'");
                    return;
                }
                Intrinsics.checkNotNull(uri);
                AppSupportKt.openUri(activity, uri);
                ((AnalyticsTracker) (AnalyticsProvider) ((kotlin.Lazy) activity.analyticsService).getValue()).trackHelpOpened();
                return;
            }
            default: {
                DeviceSettingsDialogCompanion companion = DeviceSettingsDialogFragment.Companion;
                DeviceSettingsDialogFragment this$0 = (DeviceSettingsDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent();
                intent.setAction("com.android.settings.TTS_SETTINGS");
                // setFlags replaces any flags already on the intent with this single value.
                intent.setFlags(268435456);
                this$0.resultLauncher.a(intent);
                return;
            }
        }
    }
}
