/*
 * DataStore edit step that stores a BigDecimal, converted to float, under the migrator's content
 * update size key. invoke binds a fresh copy carrying the same migrator and value to the given
 * MutablePreferences. It runs the body at once, which never suspends.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.math.BigDecimal;

public final class SetFloatSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;
   public final BigDecimal value;

   public SetFloatSuspend(LanguageSettingsMigrator migrator, BigDecimal value, Continuation continuation) {
      super(2, continuation);
      this.migrator = migrator;
      this.value = value;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      SetFloatSuspend lambda = (SetFloatSuspend)this.create((MutablePreferences)prefs, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      SetFloatSuspend lambda = new SetFloatSuspend(this.migrator, this.value, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume value before any conversion or write.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.prefs;
      Preferences.Key key = (Preferences.Key)this.migrator.getContentUpdateSizeKey();
      // BigDecimal.floatValue rounds to the nearest float and gives infinity beyond
      // Float.MAX_VALUE, so large or very precise sizes are stored only approximately.
      float floatValue = this.value.floatValue();
      preferences.set(key, Float.valueOf(floatValue));
      return Unit.INSTANCE;
   }
}
