/*
 * A coroutine body, run with a ThemeOption, that applies that option as the app's night mode. It
 * maps the system, dark and light options to a pair of modes: one for UiModeManager and one for
 * AppCompatDelegate. On Android S and later it sets the application night mode through a
 * UiModeManager taken from Koin. On older versions it sets AppCompatDelegate's default night mode.
 * Each invoke goes through create, which builds a fresh instance carrying the option.
 */
package app.insets;

import android.app.UiModeManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import app.deck.DarkThemeOption;
import app.deck.LightThemeOption;
import app.deck.SystemThemeOption;
import app.deck.ThemeOption;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jw.jwlanguage.App;

public final class NightModeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and holds the ThemeOption that this run applies.
     */
    public Object themeOption;
    public final App app;

    public NightModeUpdater(App app2, Continuation continuation) {
        super(2, continuation);
        this.app = app2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // obj must be a ThemeOption, or the cast throws ClassCastException.
        return ((NightModeUpdater) create((ThemeOption) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        NightModeUpdater nightModeUpdater = new NightModeUpdater(this.app, continuation);
        nightModeUpdater.themeOption = obj;
        return nightModeUpdater;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Pair pair;
        // Rethrows a failure carried by the resumed value before any mode is applied.
        ResultKt.throwOnFailure(obj);
        ThemeOption themeOption = (ThemeOption) this.themeOption;
        App app2 = this.app;
        // first: mode for UiModeManager, second: mode for AppCompatDelegate
        if (Intrinsics.areEqual(themeOption, SystemThemeOption.instance)) {
            pair = new Pair(UiModeManager.MODE_NIGHT_AUTO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (Intrinsics.areEqual(themeOption, DarkThemeOption.instance)) {
            pair = new Pair(UiModeManager.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_YES);
        } else if (Intrinsics.areEqual(themeOption, LightThemeOption.instance)) {
            pair = new Pair(UiModeManager.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            // Any ThemeOption other than the three singletons, including null, throws here.
            throw new NoWhenBranchMatchedException();
        }
        // Each run uses only one of the two APIs, never both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ((UiModeManager) KoinJavaComponent.get(UiModeManager.class)).setApplicationNightMode(((Number) pair.getFirst()).intValue());
        } else {
            int nightMode = ((Number) pair.getSecond()).intValue();
            // The accepted range -1 to 3 matches the AppCompatDelegate mode constants. The three
            // pairs above produce -1, 2 and 1, so every mapped option passes this check.
            if (nightMode == -1 || nightMode == 0 || nightMode == 1 || nightMode == 2 || nightMode == 3) {
                // setDefaultNightMode skips the pass over live activities when the mode is unchanged.
                AppCompatDelegate.setDefaultNightMode(nightMode);
            } else {
                Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
            }
        }
        return Unit.INSTANCE;
    }
}
