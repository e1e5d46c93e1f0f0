/*
 * DataStore edit step that stores a ContentUpdateState under the migrator's content update state
 * key. invoke copies the migrator and state into a fresh instance bound to the MutablePreferences
 * it receives. It then runs the body, which never suspends, and returns Unit.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jw.jwlanguage.data.model.ui.ContentUpdateState;

public final class SetEnumNameSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;
   public final ContentUpdateState state;

   public SetEnumNameSuspend(LanguageSettingsMigrator migrator, ContentUpdateState state, Continuation continuation) {
      super(2, continuation);
      this.migrator = migrator;
      this.state = state;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      // The cast requires a MutablePreferences; any other argument throws ClassCastException.
      SetEnumNameSuspend lambda = (SetEnumNameSuspend)this.create((MutablePreferences)prefs, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      SetEnumNameSuspend lambda = new SetEnumNameSuspend(this.migrator, this.state, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the resume value is a failure, before anything is written.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.prefs;
      // Stores name() rather than the ordinal, so reordering constants leaves stored text valid,
      // while renaming a constant changes what gets written for it.
      preferences.set((Preferences.Key)this.migrator.getContentUpdateStateKey(), this.state.name());
      return Unit.INSTANCE;
   }
}
