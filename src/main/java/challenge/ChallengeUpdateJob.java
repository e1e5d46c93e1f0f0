/*
 * Runs as a suspend lambda: invoke builds a fresh copy through create and starts its
 * invokeSuspend. That asks BookLookup.isAvailable about the challenge's type and, only when the
 * answer is true, edits the language settings DataStore through an ItemFlagWriter. label keeps the
 * step that a resume re-enters.
 */
package challenge;
import org.koin.java.KoinJavaComponent;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.PreferencesKt;

import app.core.ContentRepository;
import app.core.ItemFlagWriter;
import app.core.LanguageSettingsMigrator;

/**
 * Marks the challenge's type as viewed in the language settings store the first time a challenge
 * of that type is answered (see BookLookup.isAvailable). Nothing is written once it was viewed.
 */
public final class ChallengeUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run, 1 while awaiting isAvailable, 2 while awaiting the edit; any other
     * value throws.
     */
    public int label;
    public final Challenge challenge;

    public ChallengeUpdateJob(Challenge challenge, Continuation continuation) {
        super(2, continuation);
        this.challenge = challenge;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Building a new job on each call keeps label from being shared between runs; the scope
        // argument is not used.
        return ((ChallengeUpdateJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChallengeUpdateJob(this.challenge, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ChallengeType challengeType = this.challenge.challengeType;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // label is set first so that, if the call suspends, the resume enters case 1 with
                // the Boolean as its result.
                result = BookLookup.INSTANCE.isAvailable(challengeType, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                // The edit's result is not needed; only a failure is rethrown.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (!((Boolean) result).booleanValue()) {
            return Unit.INSTANCE;
        }
        // The registered ContentRepository must also be a LanguageSettingsMigrator, or this cast
        // throws.
        LanguageSettingsMigrator settings = (LanguageSettingsMigrator) KoinJavaComponent.get(ContentRepository.class);
        this.label = 2;
        // ItemFlagWriter's third argument is null; if the edit suspends, the resume enters case 2.
        if (PreferencesKt.edit(settings.getDataStore(settings.getContext()), new ItemFlagWriter(settings, challengeType, null), this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
