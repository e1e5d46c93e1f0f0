/*
 * Zero-argument factory whose result depends on kind, building database locations and helpers from
 * an ElementMetricDao's lazy fields. Kinds 0 and 2 return the JwlData.sqlite and
 * JwlUserData.sqlite paths under the CMS cache directory. Kind 1 builds a
 * PublicationDatabaseHelper and any other kind a UserDatabaseHelper, each from the Context in
 * lazyHelper, a path from a Lazy on the dao and the current schema or migration version.
 */
package app.audio2;

import android.content.Context;


import java.io.File;

import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import app.publication.PublicationDatabaseHelper;
import app.publication.SchemaVersions;
import app.userdb.migration.MigrationVersions;
import app.userdb.migration.UserDatabaseHelper;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModuleFactory extends Lambda implements Function0 {
    public final int kind;
    public final ElementMetricDao module;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((CmsFileStorage) ((Lazy) this.module.injectedComponentLazy).getValue()).getCacheDirectory() + File.separator + "JwlData.sqlite";
            case 1: {
                ElementMetricDao manager = this.module;
                Context context = (Context) manager.lazyHelper.getValue();
                String path = (String) manager.clientLazy.getValue();
                int version = SchemaVersions.currentVersion();
                return new PublicationDatabaseHelper(version, context, path);
            }
            case 2:
                return ((CmsFileStorage) ((Lazy) this.module.injectedComponentLazy).getValue()).getCacheDirectory() + File.separator + "JwlUserData.sqlite";
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                ElementMetricDao manager = this.module;
                Context context = (Context) manager.lazyHelper.getValue();
                String path = (String) manager.pendingLazy.getValue();
                int version = MigrationVersions.currentVersion();
                return new UserDatabaseHelper(version, context, path);
            }
        }
    }

    public ModuleFactory(ElementMetricDao p1, int kind) {
        super(0);
        this.kind = kind;
        this.module = p1;
    }
}
