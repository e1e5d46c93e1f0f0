package app.cms.install;

import app.audio2.ElementMetricDao;
import app.cms.sync.CmsDatabaseSync;
import app.core.LanguageSettingsMigrator;
import app.reflect.Lambda;

import E7.Function0;

import r7.LazyValue;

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
                // Mode 0 returns the owner's element database, requested with true. Any other mode
                // returns the repository's settings, read at invocation.
                return ((ElementMetricDao) ((LazyValue) owner.contextService).getValue()).getElementDatabase(true);
            default:
                return ((LanguageSettingsMigrator) ((LazyValue) owner.contentRepository).getValue()).settings;
        }
    }
}
