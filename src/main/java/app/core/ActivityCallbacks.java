package app.core;

import android.app.Application;

/**
 * Declares nothing itself. Implementers must satisfy all three parent interfaces.
 */
public interface ActivityCallbacks extends androidx.lifecycle.e_2, Application.ActivityLifecycleCallbacks, sb.a_2 {
}
