package app.core;

import app.downloads2.ContentUpdateState;

/**
 * Saves state as its enum name under contentUpdateStateKey. A null state throws when t runs.
 */
public final class SetEnumNameSuspend extends x7.i_2 implements E7.n_2 {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;
   public final ContentUpdateState state;

   public SetEnumNameSuspend(LanguageSettingsMigrator migrator, ContentUpdateState state, v7.d_2 continuation) {
      super(2, continuation);
      this.migrator = migrator;
      this.state = state;
   }

   @Override
   public final Object m(Object prefs, Object continuation) {
      SetEnumNameSuspend lambda = (SetEnumNameSuspend)this.q((U1.b_2)prefs, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object prefs, v7.d_2 continuation) {
      SetEnumNameSuspend lambda = new SetEnumNameSuspend(this.migrator, this.state, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      U1.b_2 preferences = (U1.b_2)this.prefs;
      M7.w_2[] properties = LanguageSettingsMigrator.delegatedProperties;
      // Only the constant's name is stored, so renaming a ContentUpdateState constant leaves older
      // saved names matching no constant.
      preferences.e((U1.e_2)this.migrator.contentUpdateStateKey.getValue(), this.state.name());
      return r7.A_2.a;
   }
}
