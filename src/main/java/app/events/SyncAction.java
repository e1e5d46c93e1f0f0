package app.events;

import java.io.IOException;
import java.util.Map;

/**
 * Receives the result of one upload: where it came from, the HTTP status, the I/O error if it
 * failed, and the response body and headers.
 */
public interface SyncAction {
    void onUploadResult(String source, int status, IOException error, byte[] body, Map headers);
}
