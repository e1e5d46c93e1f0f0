package app.core;

/**
 * Writes value as a string under lastSyncTimeKey. Unlike SetOptionalStringSuspend, it makes no
 * blank check first.
 */
public final class SetStringSuspend extends x7.i_2 implements E7.n_2 {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;
   public final String value;

   public SetStringSuspend(LanguageSettingsMigrator migrator, String value, v7.d_2 continuation) {
      super(2, continuation);
      this.migrator = migrator;
      this.value = value;
   }

   @Override
   public final Object m(Object prefs, Object continuation) {
      SetStringSuspend lambda = (SetStringSuspend)this.q((U1.b_2)prefs, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object prefs, v7.d_2 continuation) {
      // The copy carries the same value, so every run writes the text captured at construction.
      SetStringSuspend lambda = new SetStringSuspend(this.migrator, this.value, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      ((U1.b_2)this.prefs).e((U1.e_2)this.migrator.lastSyncTimeKey.getValue(), this.value);
      return r7.A_2.a;
   }
}
