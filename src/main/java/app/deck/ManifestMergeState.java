package app.deck;

/**
 * The state of one CMS manifest version, stored by its name in CmsManifestVersion.versionStatus.
 */
public enum ManifestMergeState {
    AVAILABLE(true),
    PREPARING(true),
    READY_TO_MERGE(true),
    MERGED(true),
    MERGED_FORWARD(false),
    INSTALLED(false),
    PREVIOUSLY_INSTALLED(false),
    IGNORED(false),
    ERROR(false);

    /** The text stored in the versionStatus column. */
    public final String statusValue;
    /** True while the version holds content that is not installed yet. */
    public final boolean indicatesNewContent;

    ManifestMergeState(boolean indicatesNewContent) {
        this.statusValue = name();
        this.indicatesNewContent = indicatesNewContent;
    }

    public final String getNaturalKey() {
        return this.statusValue;
    }

    public final boolean getIndicatesNewContent() {
        return this.indicatesNewContent;
    }
}
