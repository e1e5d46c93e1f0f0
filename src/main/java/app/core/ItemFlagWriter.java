/*
 * Sets a per-challenge Boolean preference to true. The key comes from settings.keyForChallengeType
 * for the ChallengeType captured at construction, and the write goes into the MutablePreferences
 * given to invoke.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import challenge.ChallengeType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ItemFlagWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingValue;
    public final LanguageSettingsMigrator settings;
    /**
     * Copied into every instance that create builds, so all runs address the same challenge's key.
     */
    public final ChallengeType entity;

    public ItemFlagWriter(LanguageSettingsMigrator settings, ChallengeType entity, Continuation completion) {
        super(2, completion);
        this.settings = settings;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs to completion without suspending and returns Unit.
        ItemFlagWriter writer = (ItemFlagWriter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemFlagWriter writer = new ItemFlagWriter(settings, entity, continuation);
        writer.pendingValue = obj;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) pendingValue;
        // The key is computed when the write runs, not at construction, so it reflects whatever
        // keyForChallengeType returns at that moment.
        mutablePreferences.set(settings.keyForChallengeType(entity), Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
