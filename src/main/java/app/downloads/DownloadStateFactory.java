/*
 * Turns a FileStatus plus the content's metadata into the matching ContentState subclass. The
 * choice rests on the status's ordinal, and every branch passes the same key, size, file name,
 * status and capabilities through. Only the downloading branch also needs a Progress, and a
 * default one is supplied when the caller passes none.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.core.Progress;
import app.network.NetworkCapabilities2;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.ContentKey;

public final class DownloadStateFactory {
    public static final DownloadStateFactory INSTANCE = new DownloadStateFactory();

    public static ContentState create(ContentKey contentKey, BigDecimal size, String fileName, FileStatus fileStatus, NetworkCapabilities2 networkCapabilities, Progress progress) {
        ContentState state;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileStatus, "fileStatus");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        // Ordinals 3 to 6 expect a progress. A missing one is only logged at debug level, not
        // thrown, because the switch below fills in a default.
        if (fileStatus.ordinal() >= 3 && fileStatus.ordinal() <= 6 && progress == null) {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            StringBuilder message = new StringBuilder("CODING MISTAKE? No progress passed in for FileStatus ");
            message.append(fileStatus);
            logger.d(message.toString());
        }
        // The mapping is: 0 gives available, 1 and 2 give queued, 3 to 6 give downloading, 7 gives
        // installed, and anything else gives unknown. It depends on FileStatus declaration order,
        // so reordering that enum changes which state is built.
        switch (fileStatus.ordinal()) {
            case 0:
                state = new AvailableContentState(contentKey, size, fileName, fileStatus, networkCapabilities);
                break;
            case 1:
            case 2:
                state = new QueuedContentState(contentKey, size, fileName, fileStatus, networkCapabilities);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // The lazily held Progress.smallImageSize value stands in here, which lets the
                // constructor's non-null progress check pass.
                if (progress == null) {
                    Progress.Companion.getClass();
                    progress = (Progress) Progress.smallImageSize.getValue();
                }
                state = new DownloadingContentState(contentKey, size, fileName, fileStatus, networkCapabilities, progress);
                break;
            case 7:
                state = new InstalledContent(contentKey, size, fileName, fileStatus, networkCapabilities);
                break;
            default:
                state = new UnknownContent(contentKey, size, fileName, fileStatus, networkCapabilities);
                break;
        }
        return state;
    }
}
