/*
 * Immutable pair of library name and version, with value equality and hashing over both fields.
 */
package app.library;



public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * libraryName has no check here, yet equals, hashCode and toString use it, so it must be
     * non-null.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof LibraryVersion) {
                LibraryVersion that = (LibraryVersion) other;
                // Both fields must match. Names compare with equals, so case differences make the
                // two objects unequal.
                if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = this.libraryName.hashCode();
        int versionHash = this.version.hashCode();
        // Mixes the two hashes with the multiplier 1000003; int overflow simply wraps. Equal
        // objects always give equal hashes.
        return ((nameHash ^ 1000003) * 1000003 ^ versionHash);
    }

    @Override
    public final String toString() {
        // Produces text such as LibraryVersion{libraryName=a, version=1}.
        StringBuilder builder = new StringBuilder();
        StringBuilder prefixed = builder.append("LibraryVersion{libraryName=");
        String name = this.libraryName;
        StringBuilder labelled = prefixed.append(name).append(", version=");
        String versionValue = this.version;
        return labelled.append(versionValue).append("}").toString();
    }
}
