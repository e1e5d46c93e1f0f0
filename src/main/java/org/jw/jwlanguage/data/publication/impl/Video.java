/*
 * Holds one video entry: its ID, language code, caption and an int order. Equality and hashing use
 * the ID and language code, while sorting uses the caption.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Object to store video listings
 *
 */
public class Video implements Comparable<Video> {
	private String videoId;
	private String languageCode;
	private String caption;
	private int order;

	/* package */ Video() { }

	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof Video)) return false;

		final Video that = (Video)obj;

		// Caption and order are left out, so the same video ID in the same language counts as
		// equal whatever its caption.
		return StringUtils.equals(getVideoId(), that.getVideoId()) &&
			StringUtils.equals(getLanguageCode(), that.getLanguageCode());
	}

	public int hashCode() {
		return DataUtils.hash(getVideoId(), getLanguageCode());
	}

	public String toString() {
		return StringUtils.join(new Object[] {
			getVideoId(),
			getLanguageCode(),
			getCaption(),
			getOrder(),
		}, ", ");
	}


	public int compareTo(final Video obj) {
		if (this == obj) return 0;
		if (obj == null) return 1;

		// Sorts by caption alone with case-sensitive String.compareTo; the order field plays no
		// part, and two videos with different IDs but the same caption compare as 0.
		return getCaption().compareTo(obj.getCaption());
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getCaption() {
		return caption;
	}


	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
