package app.state;

import java.util.concurrent.TimeUnit;

import androidx.compose.runtime.Composer;
import androidx.media3.exoplayer.ExoPlayer;
import app.descriptors.Descriptors;
import app.challenge.ChallengeSessionViewModel;
import app.content2.LessonElement;
import app.galdara.AudioTaskRunnable;
import app.player.PlayerExtensionsKt;
import challenge.ChallengeItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.jw.jwlanguage.feature.category.CategoryActivity;
import timber.log.Timber;

/**
 * The app's two-argument lambdas that stood in the merged SwitchingLambda, chosen by
 * {@code caseIndex}: 7 is the content of the category screen, and 8 plays the audio of a
 * challenge element and tells {@code onAudioFinished} once the player is done with it.
 */
public final class ScreenContentLambda extends Lambda implements Function2 {
    public final int caseIndex;
    public final Object payload;

    public ScreenContentLambda(int caseIndex, Object payload) {
        super(2);
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        if (this.caseIndex == 7) {
            Composer composer = (Composer) firstArg;
            // Skips when nothing the category screen reads has changed.
            if ((((Number) secondArg).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                Descriptors.renderCategory(((CategoryActivity) this.payload).getViewModel(), composer, 8);
            }
            return Unit.INSTANCE;
        }
        ChallengeSessionViewModel viewModel = (ChallengeSessionViewModel) this.payload;
        ChallengeItem challengeElementItem = (ChallengeItem) firstArg;
        Function1 onAudioFinished = (Function1) secondArg;
        Intrinsics.checkNotNullParameter(challengeElementItem, "challengeElementItem");
        Intrinsics.checkNotNullParameter(onAudioFinished, "onAudioFinished");
        LessonElement element = challengeElementItem.getElementPair();
        if (element == null) {
            return Unit.INSTANCE;
        }
        // A missing audio path is treated as blank, so nothing is scheduled and onAudioFinished
        // is never called.
        String path = element.audioFileLocalUrl != null ? element.audioFileLocalUrl : "";
        if (StringsKt.isBlank(path)) {
            return Unit.INSTANCE;
        }
        Scheduler scheduler = Schedulers.computation();
        // The audio task is scheduled before polling begins, on the same background scheduler the
        // polling uses.
        scheduler.scheduleDirect(new AudioTaskRunnable(element, 8, viewModel));
        ExoPlayer player = (ExoPlayer) ((Lazy) viewModel.oneShotPlayer).getValue();
        // Poll the player once a second until it is done with the audio, then notify the
        // callback once, on the main thread.
        Disposable polling = Observable.interval(1L, 1L, TimeUnit.SECONDS, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .map(tick -> !PlayerExtensionsKt.isPlaying(player, path))
                .filter(done -> done)
                .take(1)
                .subscribe(done -> onAudioFinished.invoke(done), Timber::e);
        // The polling ends together with the view model's other subscriptions.
        viewModel.disposables.add(polling);
        return Unit.INSTANCE;
    }
}
