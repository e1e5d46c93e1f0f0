/*
 * Event kinds carried in Message.what by their ordinal, so the order of declaration is part of the
 * message format.
 */
package org.jw.jwlanguage.data.manifest;

public enum ManifestFileMessage
{
	FILE_DOWNLOAD_STARTED,
	FILE_DOWNLOAD_CANCELED,
	FILE_DOWNLOAD_PROGRESS,
	FILE_DOWNLOAD_COMPLETE,
	FILE_INSTALLATION_STARTING,
	FILE_INSTALLATION_PROGRESS,
	FILE_INSTALLATION_COMPLETED
}
