/*
 * DataStore edit step that writes a version code under the migrator's app version key. invoke
 * binds a fresh copy to the given MutablePreferences and runs the body, which never suspends, to
 * completion.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import versioning.VersionInfo;

public final class SetLongSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;

   public SetLongSuspend(LanguageSettingsMigrator migrator, Continuation continuation) {
      super(2, continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      SetLongSuspend lambda = (SetLongSuspend)this.create((MutablePreferences)prefs, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      SetLongSuspend lambda = new SetLongSuspend(this.migrator, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume value before anything is read or written.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.prefs;
      kotlin.reflect.KProperty[] properties = LanguageSettingsMigrator.delegatedProperties;
      LanguageSettingsMigrator owner = this.migrator;
      Preferences.Key key = owner.getAppVersionKey();
      // Computed at write time from the migrator's context, so the stored number is whatever
      // VersionInfo.versionCode returns when the edit runs.
      long versionCode = VersionInfo.versionCode(owner.getContext());
      preferences.set(key, Long.valueOf(versionCode));
      return Unit.INSTANCE;
   }
}
