/*
 * Drives one first launch end to end under Robolectric, one activity controller per screen, each
 * built from the Intent the previous screen started as read off its shadow by nextStarted. Waits
 * on view-model state go through await, which keeps idling the main looper between short sleeps so
 * that posted work and state updates land. At home, Koin-resolved repositories and the settings
 * store are checked, the window is drawn to a PNG by writeScreen, and a fresh LaunchActivity in
 * the same process is expected to route home.
 */
package org.jw.jwlanguage.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.content2.LanguageItem;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import app.core.LanguageSettingsMigrator;
import app.onboarding.ChoosePrimaryLanguageState;
import app.onboarding.ChooseTargetLanguageState;
import app.onboarding.InstallSucceeded;
import app.onboarding.LanguageChoiceAction;
import app.onboarding.OnboardingScreenCallbacks;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.jw.jwlanguage.feature.home.HomeActivity;
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity;
import org.jw.jwlanguage.feature.onboarding.OnboardingActivity;
import org.jw.jwlanguage.testing.FreshAppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, as a first launch runs it: LaunchActivity routes to the install screen, the install goes on to
 * onboarding, the chosen languages (primary e, target s) install and home opens; the showing screen is written to
 * target/screens/<ActivityName>.png. A second launch then goes straight home.
 */
@RunWith(FreshAppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void aFirstLaunchInstallsOnboardsAndGoesHome() throws Exception {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // nextStarted idles the main looper first, so the launch's routing has run before the
        // started Intent is read.
        Intent next = nextStarted(launch.get());
        assertEquals(AppInstallActivity.class.getName(), next.getComponent().getClassName());

        // The install screen is shown once its worker is done (its progress animation would keep the looper busy).
        ActivityController<AppInstallActivity> install = Robolectric.buildActivity(AppInstallActivity.class, next).create();
        await(() -> install.get().getViewModel().installState.getValue() instanceof InstallSucceeded);
        // Only after InstallSucceeded is the controller started and made visible; the screen then
        // starts onboarding, which the next nextStarted picks up.
        install.start().resume().visible();
        next = nextStarted(install.get());
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup();
        OnboardingActivity screen = onboarding.get();
        // The languages are chosen through the callbacks LanguageChoiceAction builds over the view
        // model, not through view clicks.
        OnboardingScreenCallbacks callbacks = LanguageChoiceAction.callbacks(screen.getViewModel());
        await(() -> screen.getViewModel().languageListSource.getValue() instanceof ChoosePrimaryLanguageState);
        // The cast holds because the await above confirmed ChoosePrimaryLanguageState; language
        // throws AssertionError if no item has code "e".
        callbacks.onPrimaryLanguageSelected.invoke(language(((ChoosePrimaryLanguageState) screen.getViewModel().languageListSource.getValue()).primaryLanguageItems, "e"));
        await(() -> screen.getViewModel().languageListSource.getValue() instanceof ChooseTargetLanguageState);
        // The primary choice must first move the state to ChooseTargetLanguageState, so the second
        // cast holds for the target "s".
        callbacks.onTargetLanguageSelected.invoke(language(((ChooseTargetLanguageState) screen.getViewModel().languageListSource.getValue()).targetLanguageItems, "s"));
        callbacks.installPrimaryAndTargetLanguage.invoke();
        // Installing the pair ends with the onboarding screen finishing, so waiting on isFinishing
        // marks the install's end, bounded by await's 120 seconds.
        await(screen::isFinishing);
        next = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        LanguageRepository languages = KoinJavaComponent.get(LanguageRepository.class);
        assertEquals("e", languages.getLanguageCode());
        // The target choice "s" is held as the repository's region code.
        assertEquals("s", languages.getRegionCode());
        ContentRepository4 files = KoinJavaComponent.get(ContentRepository4.class);
        // Each code must resolve to a language content item whose cmsFileId is installed; the code
        // is the assertion message, so a failure names the language.
        for (String code : new String[] {"e", "s"}) {
            assertTrue(code, files.isInstalledById(files.findLanguageContentItem(code).cmsFileId));
        }
        writeScreen(home);

        // The install stored the app's version and the pair in the settings, which a later start reads: the next
        // launch goes straight home.
        LanguageSettingsMigrator settings = KoinJavaComponent.get(LanguageSettingsMigrator.class);
        // The settings readers are suspend functions, so runBlocking with an empty context runs
        // each on this thread, passing the continuation c straight through.
        assertEquals("e", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> settings.readPrimaryLanguageId(c)));
        assertEquals("s", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> settings.readTargetLanguageId(c)));
        // A new LaunchActivity reads the stored settings and must route to home, not to the
        // install screen.
        next = nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent nextStarted(Activity activity) {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the Intent off the shadow's queue, so each call sees the
        // next screen only once; with none started it returns null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before every pass; the deadline is 120 000 ms with 100 ms
        // sleeps, so about 1 200 passes at most.
        for (long end = System.currentTimeMillis() + 120_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
        }
        // Evaluating the condition once more makes a timeout fail the test rather than fall
        // through.
        assertTrue(done.getAsBoolean());
    }

    private static LanguageItem language(Iterable<?> items, String code) {
        for (Object item : items) {
            // The first item whose languageCode matches wins; items are cast to LanguageItem, and
            // the error message lists the whole collection.
            if (((LanguageItem) item).languageCode.equals(code)) return (LanguageItem) item;
        }
        throw new AssertionError("no language " + code + " in " + items);
    }

    private static void writeScreen(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        // A root not yet laid out has width or height 0, which createBitmap rejects, so each side
        // is clamped to at least 1 (a 0 by 0 root gives a 1 by 1 image).
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and named by the class's simple name, so
        // home writes target/screens/HomeActivity.png and a later run overwrites it.
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; try-with-resources closes
            // the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getName() + " (" + file.getAbsolutePath() + ")");
    }
}
