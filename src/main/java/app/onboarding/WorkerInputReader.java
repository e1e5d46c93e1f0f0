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
 * Reads one value from the worker's input data (parameters.b). variant selects the key and the
 * fallback. Each call reads the input again; nothing is cached.
 */
public final class WorkerInputReader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final WorkerParameters parameters;

    public WorkerInputReader(WorkerParameters workerParameters, int variant) {
        super(0);
        this.variant = variant;
        this.parameters = workerParameters;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Any missing or non-Boolean "isUpgrade" value yields false.
                Object rawValue = this.parameters.b.a.get("isUpgrade");
                Boolean value = (Boolean) (rawValue instanceof Boolean ? (Boolean) rawValue : null);
                Boolean fallback = Boolean.FALSE;
                return Boolean.valueOf((value != null ? value : fallback).booleanValue());
            }
            case 1: {
                // Variants 1 and 2 take entries 0 and 1 of the same int array. Fewer than two
                // entries throws ArrayIndexOutOfBoundsException.
                int[] ids = this.parameters.b.c();
                kotlin.jvm.internal.Intrinsics.checkNotNull(ids);
                return Integer.valueOf(ids[0]);
            }
            case 2: {
                int[] ids = this.parameters.b.c();
                kotlin.jvm.internal.Intrinsics.checkNotNull(ids);
                return Integer.valueOf(ids[1]);
            }
            case 3: {
                // Variants 3, 4, 9, 10 and 19 read a language code with no fallback. The result
                // passes through F7.l_2.b before it is returned.
                String value = this.parameters.b.e("primaryLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 4: {
                String value = this.parameters.b.e("targetLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 5: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = InstallPrimaryAndTargetLanguagesWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                // The stored "timeoutSeconds" value is interpreted as seconds; with no key, the
                // worker's DEFAULT_TIMEOUT in seconds is used. Variants 7, 11, 14, 16, 20, 22, 24
                // and 26 repeat this and differ only in whose DEFAULT_TIMEOUT is the fallback.
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 6: {
                // A missing key, or a value that is not a String[], yields kotlin.collections.CollectionsKt.emptyList() instead of
                // failing.
                Object rawValue = this.parameters.b.a.get("languageCodes");
                String[] codes = rawValue instanceof String[] ? (String[]) rawValue : null;
                return codes != null ? kotlin.collections.ArraysKt.toList(codes) : kotlin.collections.CollectionsKt.emptyList();
            }
            case 7: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = RebuildSearchDatabasesWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 8: {
                int[] ids = this.parameters.b.c();
                kotlin.jvm.internal.Intrinsics.checkNotNull(ids);
                // Unlike variant 12, this expects the id array to be present.
                return s7.m_2.U(ids);
            }
            case 9: {
                String value = this.parameters.b.e("primaryLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 10: {
                String value = this.parameters.b.e("targetLanguageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 11: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = DownloadAllContentWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 12: {
                int[] ids = this.parameters.b.c();
                // A missing id array is tolerated here and yields kotlin.collections.CollectionsKt.emptyList().
                return ids != null ? s7.m_2.U(ids) : kotlin.collections.CollectionsKt.emptyList();
            }
            case 13: {
                Object rawValue = this.parameters.b.a.get("refreshLanguageSize");
                Boolean value = (Boolean) (rawValue instanceof Boolean ? (Boolean) rawValue : null);
                Boolean fallback = Boolean.FALSE;
                return Boolean.valueOf((value != null ? value : fallback).booleanValue());
            }
            case 14: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = DownloadUninstalledLogosPicturesSceneImagesWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 15: {
                String json = this.parameters.b.e("contentKeySerialized");
                // Variants 15, 21 and 23 return null when the key is missing, when s0 holds for
                // the text, or when parsing fails. A failure is logged with the raw JSON, so a bad
                // key never throws out of c().
                if (json == null) {
                    return null;
                }
                try {
                    return kotlin.text.StringsKt.isBlank(json) ? null : (ContentKey) JsonConfigKt.jsonFormat.b(json, ContentKey.Companion.serializer());
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: " + json);
                    return null;
                }
            }
            case 16: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = InstallDocumentWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 17:
                // A missing "cmsFileId" yields 0L.
                return this.parameters.b.d("cmsFileId", 0L);
            case 18: {
                Object rawValue = this.parameters.b.a.get("isTargetLanguage");
                Boolean value = (Boolean) (rawValue instanceof Boolean ? (Boolean) rawValue : null);
                // This flag alone defaults to true when missing or not a Boolean.
                Boolean fallback = Boolean.TRUE;
                return Boolean.valueOf((value != null ? value : fallback).booleanValue());
            }
            case 19: {
                String value = this.parameters.b.e("languageCode");
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                return value;
            }
            case 20: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = InstallLanguageWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 21: {
                String json = this.parameters.b.e("contentKeySerialized");
                if (json == null) {
                    return null;
                }
                try {
                    return kotlin.text.StringsKt.isBlank(json) ? null : (ContentKey) JsonConfigKt.jsonFormat.b(json, ContentKey.Companion.serializer());
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: " + json);
                    return null;
                }
            }
            case 22: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = InstallSceneWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 23: {
                String json = this.parameters.b.e("contentKeySerialized");
                if (json == null) {
                    return null;
                }
                try {
                    return kotlin.text.StringsKt.isBlank(json) ? null : (ContentKey) JsonConfigKt.jsonFormat.b(json, ContentKey.Companion.serializer());
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: " + json);
                    return null;
                }
            }
            case 24: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = InstallVideoWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            case 25: {
                Object contentKeys = this.parameters.b.a.get("contentKeysSerialized");
                String[] keys = contentKeys instanceof String[] ? (String[]) contentKeys : null;
                Set set;
                if (keys != null) {
                    ArrayList result = new ArrayList();
                    // Each entry is parsed on its own. Null entries, entries where s0 holds, and
                    // entries that fail to parse are dropped, so one bad key does not discard the
                    // rest.
                    for (String serializedKey : keys) {
                        ContentKey contentKey;
                        try {
                            contentKey = serializedKey != null && !kotlin.text.StringsKt.isBlank(serializedKey)
                                    ? (ContentKey) JsonConfigKt.jsonFormat.b(serializedKey,
                                    ContentKey.Companion.serializer()) : null;
                        } catch (Exception e) {
                            timber.log.Timber.Forest.e(e, "Failed to deserialize ContentKey JSON: "
                                    + serializedKey);
                            contentKey = null;
                        }
                        if (contentKey != null) {
                            result.add(contentKey);
                        }
                    }
                    set = kotlin.collections.CollectionsKt.toSet(result);
                } else {
                    // A missing key, or a value that is not a String[], yields kotlin.collections.SetsKt.emptySet().
                    set = kotlin.collections.SetsKt.emptySet();
                }
                return set;
            }
            case 26: {
                int durationInit = X8.a_2.z;
                K2.h_2 inputData = this.parameters.b;
                long defaultTimeout = UninstallContentWorker.DEFAULT_TIMEOUT;
                X8.c_2 unit = X8.c_2.SECONDS;
                long timeout = e6.b_2.T(inputData.d("timeoutSeconds", X8.a_2.x(defaultTimeout, unit)), unit);
                return new X8.a_2(timeout);
            }
            default:
                // Any variant outside 0–26 delegates to j4.r_2.n with the parameters.
                return j4.r_2.n(this.parameters);
        }
    }
}
