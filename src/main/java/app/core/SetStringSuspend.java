/*
 * DataStore edit step that writes a fixed string under the migrator's lastSyncTimeKey. invoke
 * binds a fresh copy, carrying the same migrator and value, to the given MutablePreferences and
 * runs it at once.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;
   public final String value;

   public SetStringSuspend(LanguageSettingsMigrator migrator, String value, Continuation continuation) {
      super(2, continuation);
      this.migrator = migrator;
      this.value = value;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      SetStringSuspend lambda = (SetStringSuspend)this.create((MutablePreferences)prefs, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      // The copy keeps the same value, so every run writes the string given at construction.
      SetStringSuspend lambda = new SetStringSuspend(this.migrator, this.value, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume value; otherwise the key comes from the lastSyncTimeKey Lazy,
      // which builds it on first read.
      ResultKt.throwOnFailure(result);
      ((MutablePreferences) this.prefs).set((Preferences.Key)this.migrator.lastSyncTimeKey.getValue(), this.value);
      return Unit.INSTANCE;
   }
}
