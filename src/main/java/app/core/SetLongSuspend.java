package app.core;

import versioning.VersionInfo;

/**
 * Stores the app version code as a Long under the migrator's app version key.
 */
public final class SetLongSuspend extends x7.i_2 implements E7.n_2 {
   public Object prefs;
   public final LanguageSettingsMigrator migrator;

   public SetLongSuspend(LanguageSettingsMigrator migrator, v7.d_2 continuation) {
      super(2, continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object m(Object prefs, Object continuation) {
      SetLongSuspend lambda = (SetLongSuspend)this.q((U1.b_2)prefs, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object prefs, v7.d_2 continuation) {
      // Each run gets a fresh instance holding the prefs it was handed.
      SetLongSuspend lambda = new SetLongSuspend(this.migrator, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      U1.b_2 preferences = (U1.b_2)this.prefs;
      M7.w_2[] properties = LanguageSettingsMigrator.delegatedProperties;
      LanguageSettingsMigrator owner = this.migrator;
      U1.e_2 key = owner.getAppVersionKey();
      // The version code is read from the migrator's Context when t runs, not when the block is
      // created.
      long versionCode = VersionInfo.versionCode(owner.getContext());
      preferences.e(key, Long.valueOf(versionCode));
      return r7.A_2.a;
   }
}
