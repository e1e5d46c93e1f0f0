package org.jw.jwlanguage.feature.backup;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import app.analytics.AnalyticsProvider;
import app.audio2.ElementMetricStore;
import app.backup.BackupComponent;
import app.content3.FlashcardRepository;
import app.core.SettingsKeysHost;
import app.core.StringResolver;
import app.elbenix.ContentUpdateManager;
import kotlin.Lazy;

/**
 * What a backup is made from, for BackupCreator: the decks, the metric tables, the analytics, the
 * app context, the content version, the app strings (file name) and the storage folder. Each is
 * resolved from Koin when BackupCreator first reads it.
 */
public final class BackupManager implements BackupComponent {
    public final Lazy flashcardRepositoryLazy = KoinJavaComponent.inject(FlashcardRepository.class);
    public final Lazy databaseHelperLazy = KoinJavaComponent.inject(ElementMetricStore.class);
    public final Lazy analyticsProviderLazy = KoinJavaComponent.inject(AnalyticsProvider.class);
    public final Lazy contextLazy = KoinJavaComponent.inject(Context.class);
    public final Lazy contentInstallerLazy = KoinJavaComponent.inject(ContentUpdateManager.class);
    public final Lazy stringResolverLazy = KoinJavaComponent.inject(StringResolver.class);
    public final Lazy cmsFileStorageLazy = KoinJavaComponent.inject(app.core.CmsFileStorage.class);
}
