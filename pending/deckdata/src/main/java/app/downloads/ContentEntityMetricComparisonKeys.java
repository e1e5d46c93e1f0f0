package app.downloads;

import java.util.Objects;

import app.content2.FileInfo;

/**
 * One pending file update as CmsFileIndex keeps it: the CmsFile, whether it is flagged for
 * download (CmsFileIndex.flaggedEntries, whose sizes ManifestContentUpdater sums), and the language
 * pair it was found for (LanguagePairKeySelector's KEYS_* selectors order by it). Compared by value,
 * so adding an equal entry to an index bucket again has no effect.
 */
public final class ContentEntityMetricComparisonKeys {
    public final FileInfo cmsFile;
    public final boolean flagged;
    public final String primaryLanguageCode;
    public final String targetLanguageCode;

    public ContentEntityMetricComparisonKeys(FileInfo cmsFile, boolean flagged, String primaryLanguageCode, String targetLanguageCode) {
        this.cmsFile = cmsFile;
        this.flagged = flagged;
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentEntityMetricComparisonKeys)) return false;
        ContentEntityMetricComparisonKeys that = (ContentEntityMetricComparisonKeys) other;
        return flagged == that.flagged && Objects.equals(cmsFile, that.cmsFile)
                && Objects.equals(primaryLanguageCode, that.primaryLanguageCode) && Objects.equals(targetLanguageCode, that.targetLanguageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cmsFile, flagged, primaryLanguageCode, targetLanguageCode);
    }

    @Override
    public String toString() {
        return "ContentEntityMetricComparisonKeys(cmsFile=" + cmsFile + ", flagged=" + flagged + ", primaryLanguageCode="
                + primaryLanguageCode + ", targetLanguageCode=" + targetLanguageCode + ")";
    }
}
