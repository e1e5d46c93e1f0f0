/*
 * The stages of a content update, stored in settings by constant name, so renaming a constant
 * affects values already saved.
 */
package org.jw.jwlanguage.service.file;

public enum ContentUpdateState
{
	IDLE,
	UPDATES_AVAILABLE_FOR_DOWNLOAD,
	UPDATES_DOWNLOADING,
	UPDATES_READY_FOR_INSTALL,
	UPDATES_INSTALLING,
	UPDATES_INSTALLED;
}
