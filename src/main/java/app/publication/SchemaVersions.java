package app.publication;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Helpers shared by the known schema versions.
public final class SchemaVersions {

    // The highest version among all `SchemaVersion` entries.
    public static final int latest() {
        List entries = SchemaVersion.entries;
        Iterator iterator = entries.iterator();
        Object latest;
        if (!iterator.hasNext()) {
            latest = null;
        } else {
            latest = iterator.next();
            // Keep the entry with the highest version.
            if (iterator.hasNext()) {
                int latestVersion = ((SchemaVersion) latest).version;
                do {
                    Object candidate = iterator.next();
                    int version = ((SchemaVersion) candidate).version;
                    // The strict comparison keeps the first entry when two entries share a
                    // version.
                    if (latestVersion < version) {
                        latest = candidate;
                        latestVersion = version;
                    }
                } while (iterator.hasNext());
            }
        }
        // Throws if SchemaVersion has no entries, because latest then stays null. onCreate relies
        // on this value as its target version.
        Intrinsics.checkNotNull(latest);
        return ((SchemaVersion) latest).version;
    }

    // The version the publication database helper opens with: the highest one.
    public static final int currentVersion() {
        return latest();
    }
}
