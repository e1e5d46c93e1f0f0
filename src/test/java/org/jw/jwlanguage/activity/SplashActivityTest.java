package org.jw.jwlanguage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.PriorityBlockingQueue;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.manager.impl.intent.consumer.IntentTaskConsumerBroker;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.service.audio.AudioService;
import org.jw.jwlanguage.service.task.TaskService;
import org.jw.jwlanguage.service.tts.TextToSpeechService;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The older start: SplashActivity runs its startup work and routes to MainActivity, which sets up the languages. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void olderStartInstallsLanguagesAndShowsHome() throws InterruptedException {
        // Choosing a target installed the language pair; the relaunched MainActivity shows its home screen, whose
        // phrases section lists the installed content.
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, olderStartToHome()).setup()) {
            assertTrue(Conductor.INSTANCE.isCurrentPresenterOfMainActivity(PresenterType.HOME));
            RecyclerView phrases = null;
            for (int i = 0; i < 100 && (phrases == null || phrases.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                View header = section(home.get().getWindow().getDecorView(), AppStringKey.COLLECTION_PHRASES);
                phrases = header == null ? null : (RecyclerView) ((ViewGroup) header.getParent()).getChildAt(1);
            }
            assertNotNull(phrases);
            assertTrue(phrases.getAdapter().getItemCount() > 0);
            // The older code's singletons (LanguageState, FileSystemUtil's folders) hold one start per test process,
            // so the screens the home screen leads to are opened from this one: the phrases section's "More" link
            // opens the phrases screen, and the options menu opens the settings.
            View header = section(home.get().getWindow().getDecorView(), AppStringKey.COLLECTION_PHRASES);
            ((ViewGroup) header).getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(Conductor.INSTANCE.isCurrentPresenterOfMainActivity(PresenterType.PHRASES));
            assertNotNull(home.get().findViewById(R.id.phrasesViewPager));
            assertTrue(Shadows.shadowOf(home.get()).clickMenuItem(R.id.action_settings));
            ShadowLooper.idleMainLooper();
            assertTrue(Conductor.INSTANCE.isCurrentPresenterOfMainActivity(PresenterType.SETTINGS));
            assertNotNull(home.get().findViewById(R.id.appSettingCellularDataThreshold));
        }
    }

    @Test
    public void creatingATaskConsumerLeavesTheCallersThreadPriority() {
        // The language setup's install creates the consumer on its own thread; only the pool's worker that runs it
        // goes to the background.
        int priority = Process.getThreadPriority(Process.myTid());
        IntentTaskConsumerBroker.create(new PriorityBlockingQueue<>(), null);
        assertEquals(priority, Process.getThreadPriority(Process.myTid()));
    }

    /** The header of the home section titled with this key's text, or null. */
    public static View section(View view, AppStringKey title) {
        if (view instanceof TextView && LanguageState.INSTANCE.getTranslatedString(title).contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = section(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the older start from SplashActivity to the language setup, chooses a target language and returns the
     * intent with which MainActivity relaunches once the pair is installed.
     */
    public static Intent olderStartToHome() throws InterruptedException {
        // As the host does, binding TaskService hands the service's binder to the activity.
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = TaskService.Companion.createIntent(app);
        TaskService service = Robolectric.buildService(TaskService.class, serviceIntent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, new ComponentName(app, TaskService.class), service.onBind(serviceIntent));
        Intent audioIntent = AudioService.Companion.createIntent(app);
        AudioService audio = Robolectric.buildService(AudioService.class, audioIntent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            audioIntent, new ComponentName(app, AudioService.class), audio.onBind(audioIntent));
        Intent ttsIntent = TextToSpeechService.Companion.createIntent(app);
        TextToSpeechService tts = Robolectric.buildService(TextToSpeechService.class, ttsIntent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            ttsIntent, new ComponentName(app, TextToSpeechService.class), tts.onBind(ttsIntent));

        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity activity = controller.get();
            Intent next = null;
            // Startup runs on the io scheduler; its outcome comes back on the main looper.
            for (int i = 0; i < 600 && next == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // MainActivity reads the outcome to pick its first screen.
            assertEquals(SplashActivity.SplashActivityOutcome.Ok.name(), next.getStringExtra(SplashActivity.IntentExtraOutcome));
            // The intent SplashActivity built starts MainActivity; a fresh install has no languages yet, so it shows
            // the initial language setup.
            try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup()) {
                ShadowLooper.idleMainLooper();
                assertTrue(Conductor.INSTANCE.isCurrentPresenterOfMainActivity(PresenterType.LANGUAGES));
                // The device locale made English (e) the primary language; it lists the content's other languages (s, f)
                // as targets.
                RecyclerView list = main.get().findViewById(R.id.languagesRecyclerView);
                for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
                assertTrue(list.getAdapter().getItemCount() >= 2);
                // Choosing a target installs the language pair through the older task queue, then MainActivity
                // relaunches and shows its home screen.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                list.getChildAt(0).performClick();
                Intent relaunch = null;
                for (int i = 0; i < 600 && relaunch == null; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                    relaunch = Shadows.shadowOf(app).getNextStartedActivity();
                }
                assertNotNull(relaunch);
                assertTrue(LanguageState.INSTANCE.getHasPrimaryAndTargetLanguage());
                return relaunch;
            }
        }
    }
}
