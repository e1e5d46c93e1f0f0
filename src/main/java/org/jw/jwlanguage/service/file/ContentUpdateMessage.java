/*
 * The kinds of content-update message, sent as ordinals in Message.what, so reordering the
 * constants changes which callback runs.
 */
package org.jw.jwlanguage.service.file;

public enum ContentUpdateMessage
{
	UPDATES_AVAILABLE,
	UPDATES_DOWNLOADING,
	UPDATES_READY_FOR_INSTALL,
	UPDATES_INSTALLING,
	UPDATES_COMPLETED;
}
