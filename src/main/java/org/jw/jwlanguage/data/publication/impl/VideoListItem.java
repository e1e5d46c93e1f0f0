/*
 * A list item for a video whose ID is the stored video ID and whose type is always
 * ListItemType.VIDEO.
 */
package org.jw.jwlanguage.data.publication.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * VideoListItem definition
 *
 */
public class VideoListItem extends AbstractListItem {
	private String videoID;
	/* package */ VideoListItem() { }

	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		// Accepts any ListItem, not only a VideoListItem, and compares type, ID and language code,
		// so another ListItem reporting VIDEO type with the same ID and language equals this one.
		if (!(obj instanceof ListItem)) return false;

		final ListItem that = (ListItem)obj;

		return DataUtils.equals(getType(), that.getType()) &&
			DataUtils.equals(getID(), that.getID()) &&
			DataUtils.equals(getLanguageCode(), that.getLanguageCode());
	}

	public int hashCode() {
		return DataUtils.hash(getType(), getLanguageCode(), getID());
	}

	public String toString() {
		return StringUtils.join(new String[] {
			getType().toString(),
			getLanguageCode(),
			getID(),
		}, ", ");
	}

	public ListItemType getType() {
		return ListItemType.VIDEO;
	}

	public String getID() {
		return getVideoID();
	}

	public String getVideoID() {
		return videoID;
	}

	public void setVideoID(final String videoID) {
		this.videoID = videoID;
	}
}
