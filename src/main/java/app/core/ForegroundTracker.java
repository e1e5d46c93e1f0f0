/*
 * Tracks app visibility from two sources: process lifecycle callbacks overwrite lifecycleState
 * with the latest event, and activity callbacks keep a weak reference to the BaseActivity most
 * recently created, started or resumed. isAppInteractive combines that state with the screen's
 * interactive flag from the PowerManager injected through Koin. Pausing, stopping, saving state or
 * destroying the tracked activity drops the reference, while the same events for other activities
 * leave it alone.
 */
package app.core;

import kotlin.Lazy;

import android.app.Activity;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

import app.content.uninstall.BaseActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ForegroundTracker implements ActivityCallbacks {
    public final Object powerManager = KoinJavaComponent.inject(PowerManager.class);
    /**
     * Starts as ON_ANY, so isAppInteractive returns false until an ON_RESUME event arrives.
     */
    public Lifecycle.Event lifecycleState = Lifecycle.Event.ON_ANY;
    /**
     * A WeakReference lets a finished activity be collected while still tracked; a null reference
     * means no activity is tracked.
     */
    public final AtomicReference<WeakReference<BaseActivity>> trackedActivity = new AtomicReference<>(null);

    public final boolean isAppInteractive() {
        // True only while the last lifecycle event is ON_RESUME and the device reports itself
        // interactive, so a resumed app with the screen off gives false.
        return lifecycleState == Lifecycle.Event.ON_RESUME && ((PowerManager) ((Lazy) powerManager).getValue()).isInteractive();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        lifecycleState = Lifecycle.Event.ON_STOP;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        lifecycleState = Lifecycle.Event.ON_START;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        lifecycleState = Lifecycle.Event.ON_RESUME;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        lifecycleState = Lifecycle.Event.ON_PAUSE;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        lifecycleState = Lifecycle.Event.ON_CREATE;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        lifecycleState = Lifecycle.Event.ON_DESTROY;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trackActivity(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        untrackActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        untrackActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        untrackActivity(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        untrackActivity(activity);
    }

    public final void trackActivity(Activity activity) {
        // Activities that are not BaseActivity are ignored and leave the tracked reference
        // unchanged.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity == null) {
            return;
        }
        Reference<BaseActivity> reference = trackedActivity.get();
        // A collected weak reference yields null here, so the new activity replaces it.
        BaseActivity current = reference != null ? reference.get() : null;

        // Avoid unnecessary atomic updates if the reference is already set to the same instance
        if (!Objects.equals(current, baseActivity)) {
            trackedActivity.set(new WeakReference<>(baseActivity));
        }
    }

    public final void untrackActivity(Activity activity) {
        Reference<BaseActivity> reference = trackedActivity.get();
        if (reference != null) {
            BaseActivity current = reference.get();
            // Only clear if the tracked activity is the one leaving the foreground
            if (current != null && Objects.equals(activity, current)) {
                // Clearing the old reference object also makes it return null to anyone still
                // holding it.
                reference.clear();
                trackedActivity.set(null);
            }
        }
    }
}
