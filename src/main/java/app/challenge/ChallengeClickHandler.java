/*
 * Handles a click in one of three ways, chosen by caseIndex. Each branch first fetches the summary
 * fragment's view model and throws if it has not been assigned yet. Index 0 emits Unit into the
 * view model's disposables2 subject. Index 1 schedules an AudioTaskRunnable with mode 3 on the
 * RxJava io scheduler for the current session's challenge content. Any other index schedules the
 * same task with a copy of that content in which the challenge type is swapped for another one
 * picked from usage counts. The runnables are only queued here, so onClick returns without waiting
 * for them.
 */
package app.challenge;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.view.View;

import app.audio2.AudioInjections;
import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import app.galdara.AudioTaskRunnable;
import org.jw.jwlanguage.data.model.publication.EntityType;

import challenge.ChallengeContent;
import challenge.ChallengeType;

import java.util.Map;

public final class ChallengeClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1, or any other value for the third branch.
     */
    public final int caseIndex;
    public final ChallengeSummaryFragment fragment;

    public ChallengeClickHandler(ChallengeSummaryFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                ChallengeSummaryFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChallengeViewModel2 viewModel = fragment.viewModel;
                // viewModel is a late-initialized property, so a click that arrives before the
                // fragment assigns it throws instead of carrying on with null.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Unit unit = Unit.INSTANCE;
                // Unit is a pure signal here; subscribers of disposables2 react to the emission
                // itself, not to a value.
                viewModel.disposables2.onNext(unit);
                return;
            case 1:
                ChallengeSummaryFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ChallengeViewModel2 viewModel2 = fragment2.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ChallengeContent request = viewModel2.store.session.challengeSessionConfig.challengeContent;
                // The task is queued on an io thread, so the click handler never runs it on the UI
                // thread.
                Schedulers.io().scheduleDirect(new AudioTaskRunnable(request, 3, viewModel2));
                return;
            default:
                ChallengeSummaryFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                ChallengeViewModel2 viewModel3 = fragment3.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ChallengeContent request2 = viewModel3.store.session.challengeSessionConfig.challengeContent;
                DatabaseHelperB preferences = AudioInjections.getPreferences();
                ChallengeType challengeType = request2.challengeType;
                ((ElementMetricStore) preferences).getClass();
                Intrinsics.checkNotNullParameter(challengeType, "challengeType");
                // Switch to the least used challenge type other than the current one
                Map map = MapsKt.toMutableMap(ElementMetricStore.newQueryHelper().selectCategoryUsageFrequency());
                // toMutableMap copies the usage counts, so removing the current type leaves the
                // queried map untouched. Example: with counts {A:5, B:2, C:7} and current type B,
                // pickLeastUsed chooses from {A:5, C:7}.
                map.remove(challengeType);
                ChallengeType challengeType2 = ElementMetricStore.pickLeastUsed(MapsKt.toMap(map));
                // The picked type must be non-null; checkNotNullParameter throws otherwise.
                Intrinsics.checkNotNullParameter(challengeType2, "challengeType");
                EntityType entityType = request2.entityType;
                Intrinsics.checkNotNullParameter(entityType, "entityType");
                String languageCode = request2.languageCode;
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                boolean pictures = request2.pictures;
                String entityId = request2.entityId;
                Integer deckId = request2.deckId;
                // Every field except challengeType is carried over unchanged, so the entity, deck,
                // language and pictures setting of the new request match the current one.
                ChallengeContent request3 = new ChallengeContent(challengeType2, entityType, entityId, deckId, languageCode, pictures);
                Schedulers.io().scheduleDirect(new AudioTaskRunnable(request3, 3, viewModel3));
                return;
        }
    }
}
