package app.core;

/**
 * Writes value under accountTokenKey. If value is null or fails the text check below, it removes
 * that key instead.
 */
public final class SetOptionalStringSuspend extends x7.i_2 implements E7.n_2 {
   public Object prefs;
   public final String value;
   public final LanguageSettingsMigrator migrator;

   public SetOptionalStringSuspend(LanguageSettingsMigrator migrator, String value, v7.d_2 continuation) {
      super(2, continuation);
      this.value = value;
      this.migrator = migrator;
   }

   @Override
   public final Object m(Object prefs, Object continuation) {
      SetOptionalStringSuspend lambda = (SetOptionalStringSuspend)this.q((U1.b_2)prefs, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object prefs, v7.d_2 continuation) {
      String text = this.value;
      // The copy keeps the same value, so the write-or-remove decision is made only when t runs.
      SetOptionalStringSuspend lambda = new SetOptionalStringSuspend(this.migrator, text, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      U1.b_2 preferences = (U1.b_2)this.prefs;
      r7.p_2 keyLazy = this.migrator.accountTokenKey;
      String text = this.value;
      // A blank value removes the stored entry instead of saving it.
      if (text != null && !W8.q_2.s0(text)) {
         M7.w_2[] properties = LanguageSettingsMigrator.delegatedProperties;
         preferences.e((U1.e_2)keyLazy.getValue(), text);
      } else {
         M7.w_2[] properties = LanguageSettingsMigrator.delegatedProperties;
         // Removing the key, rather than writing a string, leaves no entry for readers to find.
         preferences.d((U1.e_2)keyLazy.getValue());
      }

      return r7.A_2.a;
   }
}
