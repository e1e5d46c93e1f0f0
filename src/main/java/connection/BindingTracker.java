/*
 * Makes sure a service is unbound with the same ServiceConnection object that bound it.
 * getInstance lazily builds one shared tracker. bind records connections other than zzt in a
 * concurrent map before binding and drops the entry if binding fails. unbind looks the connection
 * up and removes the entry after the attempt, whatever its outcome. A connection missing from the
 * map is unbound directly.
 */
package connection;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.zzt;


/** Framework for tracking the status of bound services. */
public final class BindingTracker {
  /** Lock to maintain singleton instance. */
  public static final Object LOCK = new Object();

  /** Singleton instance of BindingTracker. */
  public static volatile BindingTracker instance;

  /** Map of all currently bound local ServiceConnections. */
  public final ConcurrentHashMap<ServiceConnection, ServiceConnection> serviceConnections =
      new ConcurrentHashMap<>();

  /** Returns the singleton instance of the {@link BindingTracker}. */
  public static BindingTracker getInstance() {
    // The unlocked check skips the lock once the tracker exists. The volatile field makes a newly
    // published instance visible to other threads.
    if (instance == null) {
      synchronized (LOCK) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one tracker.
        if (instance == null) {
          instance = new BindingTracker();
        }
      }
    }
    // Reading the volatile field once means the checked reference and the returned reference are
    // the same.
    BindingTracker tracker = instance;
    com.google.android.gms.common.internal.Preconditions.checkNotNull(tracker);
    return tracker;
  }

  /**
   * Connections of type zzt are never put in the map, so they are unbound directly. Unbinding a
   * connection the platform does not know is tolerated without error.
   */
  public final void unbind(Context context, ServiceConnection serviceConnection) {
    // Map membership picks the path. A connection never registered by bind, or already removed,
    // falls through to the direct unbind below.
    if (!(serviceConnection instanceof zzt)
        && serviceConnections.containsKey(serviceConnection)) {
      try {
        // Keys map to themselves, so this passes the stored connection object.
        context.unbindService(serviceConnections.get(serviceConnection));
      } catch (IllegalArgumentException illegalArgumentException) {
      } catch (IllegalStateException ignored) {
      } catch (NoSuchElementException ignored) {
      } finally {
        // Runs even when unbindService throws, so a failed unbind leaves no stale entry and a
        // later bind can register the connection again.
        serviceConnections.remove(serviceConnection);
      }
    } else {
      try {
        context.unbindService(serviceConnection);
      } catch (IllegalArgumentException illegalArgumentException) {
      } catch (IllegalStateException ignored) {
      } catch (NoSuchElementException ignored) {
      }
    }
  }

  /**
   * Returns false without binding when the target package is stopped. environment appears only in
   * the duplicate-binding log message.
   */
  public final boolean bind(Context context,
                            String environment,
                            Intent intent,
                            ServiceConnection service,
                            int flags,
                            Executor executor)
  {

    // Binding to a service in a STOPPED package is refused.
    if (intent.getComponent() != null) {
      // An unknown package (NameNotFoundException) is ignored, and binding goes ahead.
      try {
        ApplicationInfo appInfo =
            com.google.android.gms.common.wrappers.Wrappers.packageManager(context)
                .getApplicationInfo(intent.getComponent().getPackageName(), 0);
        if ((appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }

    if (!(service instanceof zzt)) {
      // putIfAbsent returns null for a new key, and the existing value otherwise. A warning
      // follows only when an equal but distinct connection is already present. Binding the same
      // object again logs nothing.
      ServiceConnection currentServiceConnection =
          serviceConnections.putIfAbsent(service, service);

      if (currentServiceConnection != null
          && service != currentServiceConnection) {
        Log.w(
            "ConnectionTracker",
            String.format(
                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                service,
                environment,
                intent.getAction()));
      }

      // Starts false so that an exception thrown by bindService also triggers the cleanup in
      // finally; the exception itself still propagates.
      boolean success = false;
      try {
        // The executor overload is used only on Android Q or later with a non-null executor.
        // Otherwise the executor is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && null != executor) {
          success = context.bindService(intent, flags, executor, service);
        } else {
          success = context.bindService(intent, service, flags);
        }
      } finally {
        if (!success) {
          serviceConnections.remove(service, service);
        }
      }

      return success;
    } else {
      // Same overload choice as the tracked path, with no map bookkeeping.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && null != executor) {
        return context.bindService(intent, flags, executor, service);
      } else {
        return context.bindService(intent, service, flags);
      }
    }
  }
}
