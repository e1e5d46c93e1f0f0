package app.core;

/**
 * Marks the scenes feature as acknowledged by writing true under featureAcknowledgedScenesKey in
 * the preferences it receives.
 */
public final class SetFlagSuspend extends x7.i_2 implements E7.n_2 {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;

   public SetFlagSuspend(LanguageSettingsMigrator migrator, v7.d_2 continuation) {
      super(2, continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object m(Object prefs, Object continuation) {
      // m builds a fresh instance via q, then runs it once with unit as the result.
      SetFlagSuspend lambda = (SetFlagSuspend)this.q((U1.b_2)prefs, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object prefs, v7.d_2 continuation) {
      SetFlagSuspend lambda = new SetFlagSuspend(this.migrator, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      U1.b_2 preferences = (U1.b_2)this.prefs;
      M7.w_2[] properties = LanguageSettingsMigrator.delegatedProperties;
      preferences.e((U1.e_2)this.migrator.featureAcknowledgedScenesKey.getValue(), Boolean.TRUE);
      return r7.A_2.a;
   }
}
