/*
 * Callback that receives a newly selected int video resolution.
 */
package org.jw.jwlanguage.listener;

public interface VideoResolutionListener {
	void onVideoResolutionSelected(int newResolution);
}
