/*
 * Combines a lifecycle observer, activity lifecycle callbacks and Koin component access into one
 * type.
 */
package app.core;

import android.app.Application;

import androidx.lifecycle.DefaultLifecycleObserver;

import org.koin.core.component.KoinComponent;

public interface ActivityCallbacks extends DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks, KoinComponent {
}
