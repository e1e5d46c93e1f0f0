package app.ui;

import android.content.Intent;
import app.content.uninstall.BaseActivity;
import app.settings.SettingsLauncherKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import org.jw.jwlanguage.feature.settings.SettingsActivity;
import org.jw.jwlanguage.feature.usercollections.UserCollectionsActivity;

/**
 * The home screen's navigation drawer item click (the app's lambda of the R8-merged DispatchLambda,
 * its case 0). Only the UserCollections and Settings branches start activities directly, and they
 * do nothing when the activity is null. The coroutine branches receive the activity even when it
 * is null. Help opens the help the app bar's menu opens. Any other item type does nothing.
 */
public final class NavDrawerItemClick extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final CoroutineScope coroutineScope;
    public final Function0 onNavigateToHelp;

    public NavDrawerItemClick(BaseActivity activity, CoroutineScope coroutineScope, Function0 onNavigateToHelp) {
        super(1);
        this.activity = activity;
        this.coroutineScope = coroutineScope;
        this.onNavigateToHelp = onNavigateToHelp;
    }

    @Override
    public final Object invoke(Object arg) {
        SortableItem navDrawerItem = (SortableItem) arg;
        Intrinsics.checkNotNullParameter(navDrawerItem, "navDrawerItem");
        BaseActivity activity = this.activity;
        CoroutineScope coroutineScope = this.coroutineScope;
        if (navDrawerItem instanceof UserCollectionsItem) {
            if (activity != null) {
                UserCollectionsActivity.Companion.getClass();
                Intent intent = new Intent(activity, UserCollectionsActivity.class);
                // Pins the explicit intent to this package so it resolves only there.
                intent.setPackage("org.jw.jwlanguage");
                activity.startActivity(intent);
            }
        } else if (navDrawerItem instanceof WordsAndPhrasesItem) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPhrasesCoroutine(activity, null));
        } else if (navDrawerItem instanceof PicturesItem) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPicturesCoroutine(activity, null));
        } else if (navDrawerItem instanceof Grammar) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenGrammarCoroutine(activity, null));
        } else if (navDrawerItem instanceof SettingsItem) {
            if (activity != null) {
                SettingsActivity.Companion.getClass();
                SettingsLauncherKt.startSettings(activity);
            }
        } else if (navDrawerItem instanceof HelpItem) {
            this.onNavigateToHelp.invoke();
        }
        return Unit.INSTANCE;
    }
}
