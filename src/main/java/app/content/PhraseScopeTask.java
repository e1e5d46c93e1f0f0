/*
 * No-argument callback that launches one coroutine job on $scope, picked by $r8$classId, and hands
 * it the captured sheet state and mutable state. Each call to invoke starts a new job and returns
 * Unit without waiting for it. The Job handle from launch is not kept, so the job can only be
 * stopped by cancelling $scope.
 */
package app.content;

import app.parcelable.ObserveSourceState;
import app.parcelable.ObserveSourceStateAlt;
import app.pictures.AddToUserCollectionTask;
import app.pictures.StartLearningActivityTask;
import app.pictures.StartLearningStateTask;
import app.settings.ConfigLoadJob;
import app.settings.LicenseAgreementJob;
import app.settings.LoadAndCommitContinuation;
import app.settings.PrimaryLanguageSelectJob;
import app.settings.PrivacyPolicyJob;
import app.settings.SettingsCollector;
import app.settings.TargetLanguageSelectJob;
import app.settings.TermsOfUseJob;

import androidx.compose.runtime.MutableState;
import androidx.compose.material3.SheetState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhraseScopeTask extends Lambda implements Function0 {
    public final int $r8$classId;
    /**
     * Every job is launched in this scope, so cancelling the scope also cancels any job still
     * running.
     */
    public final CoroutineScope $scope;
    /**
     * This one MutableState is captured at construction and given to every job this instance
     * starts.
     */
    public final MutableState $settings;
    /**
     * Passed to every job as the first argument, ahead of $settings.
     */
    public final SheetState $state;

    /**
     * Field names run against their types: $state holds the SheetState and $settings the
     * MutableState. Every job takes them in that order (emitter, then mutable state, then a null
     * continuation). Keep that order when adding a case.
     */
    public PhraseScopeTask(CoroutineScope scope, SheetState stateEmitter, MutableState mutableState, int i) {
        super(0);
        this.$r8$classId = i;
        this.$scope = scope;
        this.$state = stateEmitter;
        this.$settings = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id without its own case, including every id above 23, reaches the default branch and
        // starts PrivacyPolicyJob.
        switch (this.$r8$classId) {
            // No caller in the app builds ids 0 to 7, 12 or 13. Ids 8 and 9 (the picture
            // collection's add dialog and name field) dismiss the sheet as id 15 does.
            case 8:
                // EmptyCoroutineContext adds nothing, so the job runs in the scope's own context;
                // DEFAULT schedules it at once rather than waiting for an explicit start.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSourceState(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 9:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSourceState(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 10:
                // Ids 10, 11 and 14 each start a different task class from the pictures package,
                // with the same two state arguments.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddToUserCollectionTask(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 11:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartLearningActivityTask(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 14:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartLearningStateTask(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 15:
                // Id 16 below differs from this branch only in launching ObserveSourceStateAlt.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSourceState(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 16:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSourceStateAlt(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 17:
                // Ids 17 to 23 and the default branch launch jobs from the settings package, and
                // all of them share the same sheet state and mutable state pair.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAndCommitContinuation(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 18:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingsCollector(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 19:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConfigLoadJob(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 20:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrimaryLanguageSelectJob(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 21:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TargetLanguageSelectJob(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 22:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TermsOfUseJob(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            case 23:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LicenseAgreementJob(this.$state, this.$settings, null));
                return Unit.INSTANCE;
            default:
                // Reached for every unlisted id, so a mistyped id starts this job instead of
                // failing.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrivacyPolicyJob(this.$state, this.$settings, null));
                return Unit.INSTANCE;
        }
    }
}
