package app.core;

import java.math.BigDecimal;

public final class SetFloatSuspend extends x7.i_2 implements E7.n_2 {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;
   public final BigDecimal value;

   public SetFloatSuspend(LanguageSettingsMigrator migrator, BigDecimal value, v7.d_2 continuation) {
      super(2, continuation);
      this.migrator = migrator;
      this.value = value;
   }

   @Override
   public final Object m(Object prefs, Object continuation) {
      SetFloatSuspend lambda = (SetFloatSuspend)this.q((U1.b_2)prefs, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object prefs, v7.d_2 continuation) {
      SetFloatSuspend lambda = new SetFloatSuspend(this.migrator, this.value, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      U1.b_2 preferences = (U1.b_2)this.prefs;
      M7.w_2[] properties = LanguageSettingsMigrator.delegatedProperties;
      U1.e_2 key = (U1.e_2)this.migrator.contentUpdateSizeKey.getValue();
      // floatValue narrows the BigDecimal: 1234567.89 is stored as 1234567.875. Values outside
      // float range become infinity, and a null value throws here.
      float floatValue = this.value.floatValue();
      preferences.e(key, Float.valueOf(floatValue));
      return r7.A_2.a;
   }
}
