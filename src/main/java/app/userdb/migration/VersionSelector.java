/*
 * Key extractor for sorting migrations: the kind chosen at construction decides whether invoke
 * returns a migration's version or its revision. The two shared instances are passed to
 * compareValuesBy in that order, version then revision.
 */
package app.userdb.migration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VersionSelector extends Lambda implements Function1 {

    public static final VersionSelector versionSelector = new VersionSelector(1, 0);
    public static final VersionSelector revisionSelector = new VersionSelector(1, 1);
    public final int kind;

    public VersionSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 0 selects the revision; the int is boxed to Integer so
        // compareValuesBy can compare it.
        switch (this.kind) {
            case 0: {
                SchemaMigration migration = (SchemaMigration) value;
                return migration.getVersion();
            }
            default: {
                SchemaMigration migration = (SchemaMigration) value;
                return migration.getRevision();
            }
        }
    }
}
