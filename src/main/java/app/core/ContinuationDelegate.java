/*
 * Holds the suspended state of LanguageSettingsMigrator.setMigrationComplete between a suspension
 * and its resumption.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationDelegate extends ContinuationImpl {
   public Object result;
   public int label;
   public LanguageSettingsMigrator migratorRef;
   public final LanguageSettingsMigrator migrator;

   public ContinuationDelegate(LanguageSettingsMigrator migrator, ContinuationImpl continuation) {
      super(continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this state as resumed before setMigrationComplete is re-entered
      // with it.
      this.label |= Integer.MIN_VALUE;
      return this.migrator.setMigrationComplete(this);
   }
}
