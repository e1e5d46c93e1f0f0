/*
 * Turns WorkManager input data into typed values for many workers, one key per variant. invoke
 * switches on variant, reads getInputData() and converts the raw entry: Booleans with a fallback,
 * cmsFileIds as single ints or lists, required language codes, timeouts with a per-worker default,
 * and ContentKey values parsed from JSON. Some variants throw on a missing key, while others
 * return a default, null or an empty collection. So the variant chosen at construction decides how
 * absent input behaves.
 */
package app.onboarding;

import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Set;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;
import org.jw.jwlanguage.global.task.DownloadAllContentWorker;
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;
import org.jw.jwlanguage.global.task.InstallDocumentWorker;
import org.jw.jwlanguage.global.task.InstallLanguageWorker;
import org.jw.jwlanguage.global.task.InstallSceneWorker;
import org.jw.jwlanguage.global.task.InstallVideoWorker;
import org.jw.jwlanguage.global.task.UninstallContentWorker;

import app.insets.JsonConfigKt;

/**
 * Reads one value from the worker's input data. variant selects the key and the
 * fallback. Each call reads the input again; nothing is cached.
 */
public final class WorkerInputReader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke; it is set once in the constructor, so an instance always reads
     * the same key.
     */
    public final int variant;
    /**
     * Source of the input data read on every invoke; the default branch also hands it back
     * wrapped.
     */
    public final WorkerParameters parameters;

    public WorkerInputReader(WorkerParameters workerParameters, int variant) {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
        this.variant = variant;
        this.parameters = workerParameters;
    }

    /**
     * Returns Object, so each caller must cast to what its variant produces: Boolean, Integer,
     * String, List, Set, Long, a ContentKey or null, the timeout value, or a parameters holder.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Read through the key-value map rather than a typed getter, so a missing key and
                // a value of another type both become null and then false; a stored String "true"
                // still yields false.
                Object rawValue = this.parameters.getInputData().getKeyValueMap().get("isUpgrade");
                Boolean value = rawValue instanceof Boolean ? (Boolean) rawValue : null;
                Boolean fallback = Boolean.FALSE;
                return Boolean.valueOf((value != null ? value : fallback).booleanValue());
            }
            case 1: {
                // Variants 1 and 2 take entries 0 and 1 of the same array: for {5, 9} they return
                // 5 and 9. A missing key fails checkNotNull, and a one-element array makes variant
                // 2 throw ArrayIndexOutOfBoundsException.
                int[] ids = this.parameters.getInputData().getIntArray("cmsFileIds");
                kotlin.jvm.internal.Intrinsics.checkNotNull(ids);
                return Integer.valueOf(ids[0]);
            }
            case 2: {
                int[] ids = this.parameters.getInputData().getIntArray("cmsFileIds");
                kotlin.jvm.internal.Intrinsics.checkNotNull(ids);
                return Integer.valueOf(ids[1]);
            }
            case 3: {
                // Variants 3, 4, 9, 10 and 19 read a language code with no fallback. The result
                // is null-checked before it is returned.
                String value = this.parameters.getInputData().getString("primaryLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 4: {
                // Variant 4 reads targetLanguageCode, so a worker given only primaryLanguageCode
                // fails at this read rather than at variant 3.
                String value = this.parameters.getInputData().getString("targetLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 5: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = InstallPrimaryAndTargetLanguagesWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // The worker's DEFAULT_TIMEOUT, turned into seconds by toUnit, is the fallback
                // when timeoutSeconds is absent. The long that is read is narrowed to int before
                // durationOf rebuilds a seconds duration, so a value past Integer.MAX_VALUE wraps:
                // 4294967306 becomes 10. Variants 7, 11, 14, 16, 20, 22, 24 and 26 repeat this
                // with their own worker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 6: {
                // A missing key, or a value that is not a String[], yields kotlin.collections.CollectionsKt.emptyList() instead of
                // failing.
                Object rawValue = this.parameters.getInputData().getKeyValueMap().get("languageCodes");
                String[] codes = rawValue instanceof String[] ? (String[]) rawValue : null;
                // A present array keeps its order in the list, and duplicate codes stay as they
                // are.
                return codes != null ? kotlin.collections.ArraysKt.toList(codes) : kotlin.collections.CollectionsKt.emptyList();
            }
            case 7: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = RebuildSearchDatabasesWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Same timeout rule as variant 5, with RebuildSearchDatabasesWorker's default as
                // the fallback.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 8: {
                int[] ids = this.parameters.getInputData().getIntArray("cmsFileIds");
                kotlin.jvm.internal.Intrinsics.checkNotNull(ids);
                // Unlike variant 12, which reads the same key, a missing cmsFileIds array throws
                // here instead of giving an empty list.
                return kotlin.collections.ArraysKt.toList(ids);
            }
            case 9: {
                String value = this.parameters.getInputData().getString("primaryLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 10: {
                String value = this.parameters.getInputData().getString("targetLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 11: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = DownloadAllContentWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to DownloadAllContentWorker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 12: {
                int[] ids = this.parameters.getInputData().getIntArray("cmsFileIds");
                // A missing id array is tolerated here and yields kotlin.collections.CollectionsKt.emptyList().
                return ids != null ? kotlin.collections.ArraysKt.toList(ids) : kotlin.collections.CollectionsKt.emptyList();
            }
            case 13: {
                // Same Boolean rule as variant 0: an absent or non-Boolean refreshLanguageSize
                // gives false.
                Object rawValue = this.parameters.getInputData().getKeyValueMap().get("refreshLanguageSize");
                Boolean value = rawValue instanceof Boolean ? (Boolean) rawValue : null;
                Boolean fallback = Boolean.FALSE;
                return Boolean.valueOf((value != null ? value : fallback).booleanValue());
            }
            case 14: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = DownloadUninstalledLogosPicturesSceneImagesWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to DownloadUninstalledLogosPicturesSceneImagesWorker's
                // default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 15: {
                String json = this.parameters.getInputData().getString("contentKeySerialized");
                // Variants 15, 21 and 23 return null when the key is missing, when the text is
                // blank, or when parsing fails. A failure is logged with the raw JSON, so a bad
                // key never throws out of invoke().
                if (json == null) {
                    return null;
                }
                try {
                    // isBlank is checked before decoding, so text of only spaces returns null
                    // without a log line. Non-blank text that fails to parse, such as "{", is
                    // logged and also gives null.
                    return kotlin.text.StringsKt.isBlank(json) ? null : JsonConfigKt.jsonFormat.decodeFromString(ContentKey.Companion.serializer(), json);
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: " + json);
                    return null;
                }
            }
            case 16: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = InstallDocumentWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to InstallDocumentWorker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 17:
                // Returns a boxed Long; 0 comes back both when cmsFileId is absent and when 0 was
                // stored, and the two cases cannot be told apart.
                return this.parameters.getInputData().getLong("cmsFileId", 0L);
            case 18: {
                Object rawValue = this.parameters.getInputData().getKeyValueMap().get("isTargetLanguage");
                Boolean value = rawValue instanceof Boolean ? (Boolean) rawValue : null;
                // Unlike variants 0 and 13, the fallback is TRUE, so input without
                // isTargetLanguage, or with a non-Boolean value there, reads as true.
                Boolean fallback = Boolean.TRUE;
                return Boolean.valueOf((value != null ? value : fallback).booleanValue());
            }
            case 19: {
                // Variant 19 reads the plain languageCode key, separate from the primary and
                // target codes.
                String value = this.parameters.getInputData().getString("languageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 20: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = InstallLanguageWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to InstallLanguageWorker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 21: {
                // Same null, blank and failure handling as variant 15, for the same key.
                String json = this.parameters.getInputData().getString("contentKeySerialized");
                if (json == null) {
                    return null;
                }
                try {
                    return kotlin.text.StringsKt.isBlank(json) ? null : JsonConfigKt.jsonFormat.decodeFromString(ContentKey.Companion.serializer(), json);
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: " + json);
                    return null;
                }
            }
            case 22: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = InstallSceneWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to InstallSceneWorker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 23: {
                String json = this.parameters.getInputData().getString("contentKeySerialized");
                if (json == null) {
                    return null;
                }
                try {
                    return kotlin.text.StringsKt.isBlank(json) ? null : JsonConfigKt.jsonFormat.decodeFromString(ContentKey.Companion.serializer(), json);
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: " + json);
                    return null;
                }
            }
            case 24: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = InstallVideoWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to InstallVideoWorker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            case 25: {
                Object contentKeys = this.parameters.getInputData().getKeyValueMap().get("contentKeysSerialized");
                // Only a String[] value is accepted; any other type is treated like a missing key.
                String[] keys = contentKeys instanceof String[] ? (String[]) contentKeys : null;
                Set set;
                if (keys != null) {
                    ArrayList result = new ArrayList();
                    // Each entry is parsed on its own. Null entries, blank entries, and
                    // entries that fail to parse are dropped, so one bad key does not discard the
                    // rest.
                    for (String serializedKey : keys) {
                        ContentKey contentKey;
                        try {
                            // The null and blank checks run before decoding, so such entries are
                            // dropped without a log line; only parse failures are logged.
                            contentKey = serializedKey != null && !kotlin.text.StringsKt.isBlank(serializedKey)
                                    ? JsonConfigKt.jsonFormat.decodeFromString(ContentKey.Companion.serializer(), serializedKey) : null;
                        } catch (Exception e) {
                            timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: "
                                    + serializedKey);
                            contentKey = null;
                        }
                        if (contentKey != null) {
                            // Only parsed keys reach the list, so the set can be smaller than the
                            // array, or empty when every entry is bad.
                            result.add(contentKey);
                        }
                    }
                    // toSet keeps the first of equal keys, in insertion order, so two identical
                    // valid entries plus a blank one give a one-element set.
                    set = kotlin.collections.CollectionsKt.toSet(result);
                } else {
                    // A missing key, or a value that is not a String[], yields kotlin.collections.SetsKt.emptySet().
                    set = kotlin.collections.SetsKt.emptySet();
                }
                return set;
            }
            case 26: {
                long durationInit = 0L;
                androidx.work.Data inputData = this.parameters.getInputData();
                long defaultTimeout = UninstallContentWorker.DEFAULT_TIMEOUT;
                kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.SECONDS;
                // Timeout falling back to UninstallContentWorker's default.
                long timeout = app.job.JobDurations.durationOf((int) inputData.getLong("timeoutSeconds", app.job.JobDurations.toUnit(defaultTimeout, unit)), unit);
                return WorkerTimeouts.durationOfMillis(timeout);
            }
            default:
                // Any variant outside 0–26 returns the parameters wrapped by parametersOf.
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.parameters);
        }
    }
}
