/*
 * Cache key that identifies a bitmap by its image file name alone. Equality, hashing, ordering and
 * toString all derive from that one field.
 */
package org.jw.jwlanguage.util;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

public class BitmapKey implements Comparable<BitmapKey> {
	public static BitmapKey create(String imageFileName) {
		// StringUtils.isEmpty is true for both null and "", so both are rejected.
		if (StringUtils.isEmpty(imageFileName)) {
			throw new IllegalArgumentException("imageFileName cannot be null");
		}

		BitmapKey newKey = new BitmapKey();
		newKey.setImageFileName(imageFileName);
		return newKey;
	}

	/**
	 * Leaves the name null until setImageFileName is called.
	 */
	BitmapKey() {}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof BitmapKey)) {
			return false;
		} else {
			BitmapKey that = (BitmapKey) obj;

			return StringUtils.equals(this.getImageFileName(), that.getImageFileName());
		}
	}

	@Override
	public int hashCode() {
		// Uses the same single field as equals, so keys with equal names hash alike.
		return DataUtils.hash(getImageFileName());
	}

	@Override
	public int compareTo(BitmapKey obj) {
		// A null argument sorts before any key (returns 1). Otherwise String's natural,
		// case-sensitive order applies, e.g. "a.png" sorts after "B.png".
		return this == obj ? 0 : obj == null ? 1 : this.getImageFileName().compareTo(obj.getImageFileName());
	}

	@Override
	public String toString() {
		return getImageFileName();
	}

	private String imageFileName;

	public String getImageFileName() {
		return imageFileName;
	}

	/**
	 * Changing the name of a key that is already stored in a cache changes its hash and equality,
	 * so that entry can no longer be found.
	 */
	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}
}
