/*
 * Zero-argument function whose behaviour is fixed by the index given at construction. Indices 0 to
 * 10 and any unlisted value open a screen from the activity and return Unit: 0 user collections, 1
 * pictures, 2 phrases, and 3 to 10 plus the default settings. Indices 11 to 25 instead look up one
 * dependency type in the activity's Koin scope and return that instance, so callers must cast the
 * result according to the index they chose.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.content.uninstall.BaseActivity;
import app.analytics.AnalyticsProvider;
import app.content3.MediaRepository;
import app.content3.ValueSource;
import app.core.AppEnvironmentContract;
import app.core.ActivityCallbacks;
import app.core.AppConfig;
import app.core.Constants;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.AppStateHolder;
import app.core.LazyHolder;
import app.core.Marker;
import app.core.SettingsKeysHost;
import app.core.StringResolver;
import app.network.CatalogService;
import app.pictures.PicturesNavigationKt;
import app.settings.SettingsLauncherKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.feature.phrases.PhrasesActivity;
import org.jw.jwlanguage.feature.pictures.PicturesActivity;
import org.jw.jwlanguage.feature.settings.SettingsActivity;
import org.jw.jwlanguage.feature.usercollections.UserCollectionsActivity;

/**
 * Lambda whose index selects either a screen to open from the given activity
 * or a dependency to resolve for it.
 */
public final class NavigationActionLambda extends Lambda<Object> implements Function0<Object> {
    /**
     * Chosen once by the creator; a negative value or one above 25 behaves like the settings
     * entries.
     */
    public final int index;
    /**
     * May be null: the screen-opening branches then do nothing and return Unit, but the lookup
     * branches pass it straight to getKoinScope without a check.
     */
    public final BaseActivity activity;

    /**
     * Stores the index and activity; nothing runs until invoke.
     */
    public NavigationActionLambda(BaseActivity baseActivity, int index) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.index = index;
        this.activity = baseActivity;
    }

    /**
     * Returns Unit for navigation and the resolved instance for lookups; nothing is cached here,
     * so a lookup index asks the scope again on every call.
     */
    @Override
    public final Object invoke() {
        // Each branch returns directly, so there is no fall-through between cases.
        switch (this.index) {
            case 0:
                BaseActivity baseActivity = this.activity;
                // The activity is read once into a local and checked before use.
                if (baseActivity != null) {
                    // Reading the static Companion field makes sure the activity class is
                    // initialised before its Class is used; the getClass result itself is not
                    // kept.
                    UserCollectionsActivity.Companion.getClass();
                    // The Intent is built from the activity as Context and the target class,
                    // making it explicit.
                    Intent intent = new Intent((Context) baseActivity, (Class<?>) UserCollectionsActivity.class);
                    // setPackage keeps the intent bound to that package in addition to the
                    // explicit class.
                    intent.setPackage("org.jw.jwlanguage");
                    baseActivity.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 1:
                BaseActivity baseActivity2 = this.activity;
                if (baseActivity2 != null) {
                    PicturesActivity.Companion.getClass();
                    // Pictures are opened through the launchPictures helper rather than an intent
                    // built here.
                    PicturesNavigationKt.launchPictures(baseActivity2);
                }
                return Unit.INSTANCE;
            case 2:
                BaseActivity baseActivity3 = this.activity;
                if (baseActivity3 != null) {
                    PhrasesActivity.Companion.getClass();
                    // Same explicit-intent pattern as index 0.
                    Intent intent2 = new Intent((Context) baseActivity3, (Class<?>) PhrasesActivity.class);
                    intent2.setPackage("org.jw.jwlanguage");
                    // Sends SELECT_DOWNLOADED_TAB as false with the intent, for the phrases screen
                    // to read.
                    intent2.putExtra("SELECT_DOWNLOADED_TAB", false);
                    baseActivity3.startActivity(intent2);
                }
                return Unit.INSTANCE;
            // Indices 3 to 10 are identical: each opens settings through startSettings when the
            // activity is present.
            case 3:
                BaseActivity baseActivity4 = this.activity;
                if (baseActivity4 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity4);
                }
                return Unit.INSTANCE;
            case 4:
                BaseActivity baseActivity5 = this.activity;
                if (baseActivity5 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity5);
                }
                return Unit.INSTANCE;
            case 5:
                BaseActivity baseActivity6 = this.activity;
                if (baseActivity6 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity6);
                }
                return Unit.INSTANCE;
            case 6:
                BaseActivity baseActivity7 = this.activity;
                if (baseActivity7 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity7);
                }
                return Unit.INSTANCE;
            case 7:
                BaseActivity baseActivity8 = this.activity;
                if (baseActivity8 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity8);
                }
                return Unit.INSTANCE;
            case 8:
                BaseActivity baseActivity9 = this.activity;
                if (baseActivity9 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity9);
                }
                return Unit.INSTANCE;
            case 9:
                BaseActivity baseActivity10 = this.activity;
                if (baseActivity10 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity10);
                }
                return Unit.INSTANCE;
            case 10:
                BaseActivity baseActivity11 = this.activity;
                if (baseActivity11 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity11);
                }
                return Unit.INSTANCE;
            // The mapping of 11 to 25 onto types is what callers depend on, so reordering these
            // cases changes what each caller receives.
            case 11:
                // Each lookup asks the activity's Koin scope for the class with no qualifier and
                // no parameters; an unregistered type fails inside Koin rather than yielding null.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Marker.class), null, null);
            case 12:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsKeysHost.class), null, null);
            // The result is typed Object; for example index 13 yields the AppConfig instance,
            // which the caller casts back.
            case 13:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
            case 14:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StringResolver.class), null, null);
            case 15:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            case 16:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null);
            case 17:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            case 18:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Constants.class), null, null);
            case 19:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActivityCallbacks.class), null, null);
            case 20:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppEnvironmentContract.class), null, null);
            case 21:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentLoader.class), null, null);
            case 22:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null);
            case 23:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppStateHolder.class), null, null);
            case 24:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
            // Index 25 is the last lookup; 26 and above reach the default branch and open settings
            // instead of resolving anything.
            case 25:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogService.class), null, null);
            // Any index not matched above, including negatives, opens settings like 3 to 10.
            default:
                BaseActivity baseActivity12 = this.activity;
                if (baseActivity12 != null) {
                    SettingsActivity.Companion.getClass();
                    SettingsLauncherKt.startSettings(baseActivity12);
                }
                return Unit.INSTANCE;
        }
    }
}
