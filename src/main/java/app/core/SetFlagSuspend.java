/*
 * DataStore edit step that sets the migrator's getFeatureAcknowledgedScenesKey entry to true.
 * invoke binds a fresh copy to the given MutablePreferences and runs the body to completion, since
 * it never suspends.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;

   public SetFlagSuspend(LanguageSettingsMigrator migrator, Continuation continuation) {
      super(2, continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      SetFlagSuspend lambda = (SetFlagSuspend)this.create((MutablePreferences)prefs, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      SetFlagSuspend lambda = new SetFlagSuspend(this.migrator, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume value before the write.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.prefs;
      // Always writes TRUE, so running the edit again leaves the same value in place.
      preferences.set((Preferences.Key)this.migrator.getFeatureAcknowledgedScenesKey(), Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
