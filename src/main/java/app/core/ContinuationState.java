package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
   public String key;
   public Object result;
   public int label;
   public LanguageSettingsMigrator migratorRef;
   public final LanguageSettingsMigrator migrator;

   public ContinuationState(LanguageSettingsMigrator migrator, ContinuationImpl continuation) {
      super(continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resumption. setRemoteConfigHostUrl is re-entered with this state and a null
      // key.
      this.label |= Integer.MIN_VALUE;
      return this.migrator.setRemoteConfigHostUrl(null, this);
   }
}
