package app.downloads;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * The rules every ContentState implementation shares, kept in one place so that each state type
 * answers them alike.
 */
public final class ContentStates {
    private ContentStates() {
    }

    /** Content can be used offline once it is installed on the device. */
    public static boolean isAvailableOffline(ContentState state) {
        return state.isInstalled();
    }

    /** A state of the same kind and with the same data, for another content key. */
    public static ContentState withContentKey(ContentState state, ContentKey contentKey) {
        if (state instanceof InstalledContent s) {
            return new InstalledContent(contentKey, s.size, s.version, s.fileStatus, s.networkCapabilities);
        }
        if (state instanceof AvailableContentState s) {
            return new AvailableContentState(contentKey, s.size, s.fileName, s.fileStatus, s.networkCapabilities);
        }
        if (state instanceof QueuedContentState s) {
            return new QueuedContentState(contentKey, s.size, s.fileName, s.fileStatus, s.networkCapabilities);
        }
        if (state instanceof DownloadingContentState s) {
            return new DownloadingContentState(contentKey, s.size, s.fileName, s.fileStatus, s.networkCapabilities, s.progress);
        }
        if (state instanceof UnknownContent s) {
            return new UnknownContent(contentKey, s.size, s.version, s.fileStatus, s.networkCapabilities);
        }
        throw new IllegalArgumentException("Unknown content state: " + state);
    }
}
