/*
 * Callback for a granted PermissionCode, with first-open and all-granted flags.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.util.permission.PermissionCode;

public interface RuntimePermissionListener {
	void onPermissionGranted(PermissionCode permissionCode, boolean isFirstOpen, boolean allGranted);
}
