package app.cms.install;

import app.audio2.ElementMetricDao;
import app.cms.sync.CmsDatabaseSync;
import app.core.LanguageSettingsMigrator;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;


public final class LazySettingsProvider extends Lambda implements Function0 {
    public final int mode;
    public final CmsDatabaseSync owner;

    public LazySettingsProvider(CmsDatabaseSync owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 returns the owner's publication (scene) database, requested with true. Any other mode
                // returns the repository's settings, read at invocation.
                return ((ElementMetricDao) ((kotlin.Lazy) owner.contextService).getValue()).getSceneDatabase(true);
            default:
                return ((LanguageSettingsMigrator) ((kotlin.Lazy) owner.settingsService).getValue()).getMigrationComplete();
        }
    }
}
