/*
 * Extracts the key that migrations are sorted on, for use with compareValuesBy. Kind 0 returns the
 * version and any other kind returns the priority. The two shared instances are passed in that
 * order, so version is compared first.
 */
package app.publication;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Selects a migration's version (kind 0) or priority (any other kind), used to order migrations.
public final class VersionSelector extends Lambda implements Function1 {

    /**
     * Arity 1 because the function takes one migration.
     */
    public static final VersionSelector VERSION = new VersionSelector(1, 0);

    public static final VersionSelector PRIORITY = new VersionSelector(1, 1);

    public final int kind;

    public VersionSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                DatabaseMigration it = (DatabaseMigration) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                return Integer.valueOf(it.getVersion());
            }
            // Every kind except 0 falls here, including kind 1 used by PRIORITY.
            default: {
                DatabaseMigration it = (DatabaseMigration) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                return Integer.valueOf(it.getPriority());
            }
        }
    }
}
