/*
 * Single-method callback through which a Bundle is handed to an implementer.
 */
package callbacks;

import android.os.Bundle;

public interface BundleCallback {

    void onBundleReceived(Bundle bundle);

}
