/*
 * Base activity for the app's screens. It rebuilds its base context with the display locale from
 * AppSupportKt, holds dependencies that resolve lazily on first read, and owns two
 * CompositeDisposable holders: one cleared on pause, the other disposed on destroy. On each resume
 * it stores the activity's local class name as a Crashlytics custom key. On a memory trim, unless
 * the activity is finishing, it maps the framework level to a UiUrgency and launches a
 * ResetStateJob through AppStateHolder.
 */
package app.content.uninstall;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import java.util.Locale;

import app.core.AppStateHolder;
import app.core.Constants;
import app.core.AnalyticsProvider;
import app.core.LazyHolder;
import app.core.ResetStateJob;
import app.core.StringResolver;
import app.core.UiUrgency;
import org.koin.java.KoinJavaComponent;
import app.support.work.AppSupportKt;
import app.ui.NavigationActionLambda;

public abstract class BaseActivity extends AppCompatActivity {
    public static final DetailsBinding Companion;
    public final Object lazy11;
    public final Object lazy13;
    public final Object lazy17;
    public final Object lazy18;
    public final Object lazy19;
    public final Object lazy22;
    public final Object lazy23;
    public final Object lazy24;
    public final Object lazy25;
    /**
     * Disposed in onDestroy. Once disposed, an RxJava CompositeDisposable disposes any disposable
     * added to it afterwards instead of holding it.
     */
    public final CompositeDisposable onDestroyCleanup;
    /**
     * Cleared, not disposed, in onPause. Subscriptions added here end at each pause, while the
     * container stays usable after the next resume.
     */
    public final CompositeDisposable onPauseCleanup;
    public final Object settingsLazy;
    public final Object stringBaseLazy;

    static {
        Companion = new DetailsBinding();
    }

    public BaseActivity() {
        // SYNCHRONIZED makes each lazy below compute its value once, under a lock, even if it is
        // first read from several threads.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The integer given to each NavigationActionLambda does not match the field name; for
        // example, lazy25 gets 11 and lazy11 gets 13. Trace a field by its number, not its name.
        this.lazy17 = LazyKt.lazy(mode, new NavigationActionLambda(this, 17));
        this.lazy18 = LazyKt.lazy(mode, new NavigationActionLambda(this, 18));
        this.lazy19 = LazyKt.lazy(mode, new NavigationActionLambda(this, 19));
        LazyKt.lazy(mode, new NavigationActionLambda(this, 20));
        LazyKt.lazy(mode, new NavigationActionLambda(this, 21));
        this.lazy22 = LazyKt.lazy(mode, new NavigationActionLambda(this, 22));
        this.lazy23 = LazyKt.lazy(mode, new NavigationActionLambda(this, 23));
        this.stringBaseLazy = LazyKt.lazy(mode, new NavigationActionLambda(this, 24));
        this.lazy24 = LazyKt.lazy(mode, new NavigationActionLambda(this, 25));
        this.lazy25 = LazyKt.lazy(mode, new NavigationActionLambda(this, 11));
        LazyKt.lazy(mode, new NavigationActionLambda(this, 12));
        this.lazy11 = LazyKt.lazy(mode, new NavigationActionLambda(this, 13));
        Qualifier qualifier = QualifierKt.named("ExoPlayerOneShotPlayer");
        // Koin's inject returns a Lazy, so the ExoPlayer bound under this name is looked up only
        // on the first getValue.
        this.lazy13 = KoinJavaComponent.inject(androidx.media3.exoplayer.ExoPlayer.class, qualifier);
        this.settingsLazy = LazyKt.lazy(mode, new NavigationActionLambda(this, 14));
        LazyKt.lazy(mode, new NavigationActionLambda(this, 15));
        LazyKt.lazy(mode, new NavigationActionLambda(this, 16));
        this.onDestroyCleanup = new CompositeDisposable();
        this.onPauseCleanup = new CompositeDisposable();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        Configuration configuration = newBase.getResources().getConfiguration();
        Locale locale = AppSupportKt.getDisplayLocale();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    public View getContentView() {
        View view = this.findViewById(android.R.id.content);
        // Throws a NullPointerException naming findViewById if the content view is null.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return view;
    }

    public final StringResolver getSettings() {
        return (StringResolver)((Lazy)this.settingsLazy).getValue();
    }

    @Override
    public void onDestroy() {
        this.onDestroyCleanup.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.onPauseCleanup.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AnalyticsProvider)(Constants)((Lazy)this.lazy18).getValue()).getClass();
        // record the current screen as a crash report key
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        String screenName = this.getLocalClassName();
        crashlytics.setCustomKey("jwl_currentScreen", screenName);
    }

    @Override
    public final void onTrimMemory(int level) {
        if(!this.isFinishing()) {
            Object stateStore = ((Lazy)this.lazy23).getValue();
            Companion.getClass();
            // Level 40 or more gives Urgent, 20 to 39 gives UiHidden, and anything lower gives
            // None; for example, level 15 yields None.
            UiUrgency urgency = level >= 40 ? UiUrgency.Urgent : (level >= 20 ? UiUrgency.UiHidden : UiUrgency.None);
            AppStateHolder appStateHolder = (AppStateHolder)stateStore;
            appStateHolder.getClass();
            BuildersKt.launch(((LazyHolder)((Lazy)appStateHolder.serviceLocator).getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetStateJob(appStateHolder, urgency, null));
        }
        super.onTrimMemory(level);
    }
}
