/*
 * DataStore edit step for the migrator's accountTokenKey entry: it writes the given string, or
 * takes the other branch when the string is null or blank. invoke binds a fresh copy carrying the
 * same value and migrator to the given MutablePreferences. It then runs the body, which never
 * suspends.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetOptionalStringSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final String value;
   public final LanguageSettingsMigrator migrator;

   public SetOptionalStringSuspend(LanguageSettingsMigrator migrator, String value, Continuation continuation) {
      super(2, continuation);
      this.value = value;
      this.migrator = migrator;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      SetOptionalStringSuspend lambda = (SetOptionalStringSuspend)this.create((MutablePreferences)prefs, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      // The value is passed unchanged to the new instance along with the migrator.
      String text = this.value;
      SetOptionalStringSuspend lambda = new SetOptionalStringSuspend(this.migrator, text, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.prefs;
      // accountTokenKey is a Lazy, so the key object is built on its first read and reused after
      // that.
      Lazy keyLazy = this.migrator.accountTokenKey;
      String text = this.value;
      // A blank value removes the stored entry instead of saving it.
      if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
         kotlin.reflect.KProperty[] properties = LanguageSettingsMigrator.delegatedProperties;
         // Only non-null text with at least one non-whitespace character reaches this branch; null
         // and text such as "  " take the else branch.
         preferences.e((Preferences.Key)keyLazy.getValue(), text);
      } else {
         kotlin.reflect.KProperty[] properties = LanguageSettingsMigrator.delegatedProperties;
         preferences.d((Preferences.Key)keyLazy.getValue());
      }

      return Unit.INSTANCE;
   }
}
