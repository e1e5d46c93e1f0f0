package app.core;

public final class ContinuationDelegate extends x7.c_2 {
   public Object result;
   public int label;
   public LanguageSettingsMigrator migratorRef;
   public final LanguageSettingsMigrator migrator;

   public ContinuationDelegate(LanguageSettingsMigrator migrator, x7.c_2 continuation) {
      super(continuation);
      this.migrator = migrator;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      // The sign bit flags a resumption. setMigrationComplete is re-entered with this object as
      // its state.
      this.label |= Integer.MIN_VALUE;
      return this.migrator.setMigrationComplete(this);
   }
}
