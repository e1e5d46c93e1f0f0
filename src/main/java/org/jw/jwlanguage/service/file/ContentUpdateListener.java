/*
 * Callbacks for each stage of a content update, from available to completed.
 */
package org.jw.jwlanguage.service.file;

public interface ContentUpdateListener
{
	void onUpdatesAvailable();

	void onUpdatesDownloading();

	void onUpdatesDownloaded();

	void onUpdatesInstalling();

	void onUpdatesCompleted();
}
