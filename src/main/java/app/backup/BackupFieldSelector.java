/*
 * Provides single-argument lambdas that each return one property of a backup JSON object. The
 * property is chosen by a switch on the instance's fixed index. Indices 0 to 2 read
 * BackupCommonJson and 3 to 8 read BackupJson. Indices 9 to 13 read ChallengeSessionMetricJson, 14
 * to 20 read ContentEntityMetricJson, and 21 onward read ElementMetricJson. Each branch casts its
 * argument to the type it expects, so passing the wrong JSON type throws ClassCastException, and a
 * null argument fails the parameter null check. The size branches return Integer counts instead of
 * the collections themselves.
 */
package app.backup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import org.jw.jwlanguage.feature.backup.BackupCommonJson;
import org.jw.jwlanguage.feature.backup.BackupJson;
import org.jw.jwlanguage.feature.backup.ChallengeSessionMetricJson;
import org.jw.jwlanguage.feature.backup.ContentEntityMetricJson;
import org.jw.jwlanguage.feature.backup.ElementMetricJson;

// Each instance reads one field of a backup JSON object, chosen by its index.
public final class BackupFieldSelector extends Lambda implements Function1 {

    /**
     * Indices 0 to 2 take a BackupCommonJson and return its platform, app version and content
     * version strings.
     */
    public static final BackupFieldSelector commonAppPlatform = new BackupFieldSelector(1, 0);

    public static final BackupFieldSelector commonAppVersion = new BackupFieldSelector(1, 1);

    public static final BackupFieldSelector commonContentVersion = new BackupFieldSelector(1, 2);

    /**
     * Indices 3 to 8 take the whole BackupJson: its schema version, its common block, and the
     * sizes of its four collections.
     */
    public static final BackupFieldSelector backupSchemaVersion = new BackupFieldSelector(1, 3);

    public static final BackupFieldSelector backupCommon = new BackupFieldSelector(1, 4);

    /**
     * Returns the number of decks, counting a null collections map as 0.
     */
    public static final BackupFieldSelector backupCollectionsSize = new BackupFieldSelector(1, 5);

    /**
     * The three metric-list sizes read their lists without a null check, unlike the collections
     * map.
     */
    public static final BackupFieldSelector backupChallengeSessionMetricsSize = new BackupFieldSelector(1, 6);

    public static final BackupFieldSelector backupContentEntityMetricsSize = new BackupFieldSelector(1, 7);

    public static final BackupFieldSelector backupElementMetricsSize = new BackupFieldSelector(1, 8);

    /**
     * Indices 9 to 13 take a ChallengeSessionMetricJson.
     */
    public static final BackupFieldSelector sessionEntityType = new BackupFieldSelector(1, 9);

    public static final BackupFieldSelector sessionEntityId = new BackupFieldSelector(1, 10);

    public static final BackupFieldSelector sessionLanguageCode = new BackupFieldSelector(1, 11);

    public static final BackupFieldSelector sessionSessionType = new BackupFieldSelector(1, 12);

    public static final BackupFieldSelector sessionCompleted = new BackupFieldSelector(1, 13);

    /**
     * Indices 14 to 20 take a ContentEntityMetricJson, including its installed, deleted and
     * last-accessed values and its access count.
     */
    public static final BackupFieldSelector contentEntityType = new BackupFieldSelector(1, 14);

    public static final BackupFieldSelector contentEntityId = new BackupFieldSelector(1, 15);

    public static final BackupFieldSelector contentLanguageCode = new BackupFieldSelector(1, 16);

    public static final BackupFieldSelector contentInstalled = new BackupFieldSelector(1, 17);

    public static final BackupFieldSelector contentDeleted = new BackupFieldSelector(1, 18);

    public static final BackupFieldSelector contentLastAccessed = new BackupFieldSelector(1, 19);

    public static final BackupFieldSelector contentAccessCount = new BackupFieldSelector(1, 20);

    /**
     * Indices 21 to 24 take an ElementMetricJson.
     */
    public static final BackupFieldSelector elementElementId = new BackupFieldSelector(1, 21);

    public static final BackupFieldSelector elementLanguageCode = new BackupFieldSelector(1, 22);

    public static final BackupFieldSelector elementChallengeType = new BackupFieldSelector(1, 23);

    /**
     * Index 24 has no case of its own and is served by the default branch. Any other index outside
     * 0 to 23 would also land there and be cast to ElementMetricJson.
     */
    public static final BackupFieldSelector elementRanked = new BackupFieldSelector(1, 24);
    /**
     * Fixed at construction, this index selects the switch branch used on every call.
     */
    public final int index;

    /**
     * Every constant passes arity 1, which matches the single argument of Function1.
     */
    public BackupFieldSelector(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0: {
                BackupCommonJson it = (BackupCommonJson) obj;
                // Fails fast with a named parameter error if the lambda is called with null.
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getAppPlatform();
            }
            case 1: {
                BackupCommonJson it = (BackupCommonJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getAppVersion();
            }
            case 2: {
                BackupCommonJson it = (BackupCommonJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getContentVersion();
            }
            case 3: {
                BackupJson it = (BackupJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getSchemaVersion();
            }
            case 4: {
                BackupJson it = (BackupJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getCommon();
            }
            case 5: {
                BackupJson it = (BackupJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Map map = it.getCollections();
                // A BackupJson without collections yields 0 rather than throwing. A map holding
                // three decks yields 3.
                return Integer.valueOf(map != null ? map.size() : 0);
            }
            case 6: {
                BackupJson it = (BackupJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // If getChallengeSessionMetrics returns null, this call throws
                // NullPointerException.
                return Integer.valueOf(it.getChallengeSessionMetrics().size());
            }
            case 7: {
                BackupJson it = (BackupJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Integer.valueOf(it.getContentEntityMetrics().size());
            }
            case 8: {
                BackupJson it = (BackupJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Integer.valueOf(it.getElementMetrics().size());
            }
            case 9: {
                ChallengeSessionMetricJson it = (ChallengeSessionMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getEntityType();
            }
            case 10: {
                ChallengeSessionMetricJson it = (ChallengeSessionMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getEntityId();
            }
            case 11: {
                ChallengeSessionMetricJson it = (ChallengeSessionMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getLanguageCode();
            }
            case 12: {
                ChallengeSessionMetricJson it = (ChallengeSessionMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getSessionType();
            }
            case 13: {
                ChallengeSessionMetricJson it = (ChallengeSessionMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getCompleted();
            }
            case 14: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getEntityType();
            }
            case 15: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getEntityId();
            }
            case 16: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getLanguageCode();
            }
            case 17: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getInstalled();
            }
            case 18: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getDeleted();
            }
            case 19: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getLastAccessed();
            }
            case 20: {
                ContentEntityMetricJson it = (ContentEntityMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getAccessCount();
            }
            case 21: {
                ElementMetricJson it = (ElementMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getElementId();
            }
            case 22: {
                ElementMetricJson it = (ElementMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getLanguageCode();
            }
            case 23: {
                ElementMetricJson it = (ElementMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getChallengeType();
            }
            // Handles index 24 and any index not listed above.
            default: {
                ElementMetricJson it = (ElementMetricJson) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getRanked();
            }
        }
    }
}
