package org.jw.jwlanguage.data.flashcard.lookup;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;

/**
 * Lists available audio speed options in code for quick access.
 * 
 */
public enum AudioSpeed {
	/**
	 * Each natural key matches its constant name. The analytics token is the playback rate written
	 * as text, for example "0.75" for THREE_QUARTERS.
	 */
	FULL("FULL", R.drawable.ic_sequence_fullspeed, "1"), THREE_QUARTERS("THREE_QUARTERS", R.drawable.ic_sequence_threequarterspeed, "0.75"), HALF("HALF", R.drawable.ic_sequence_halfspeed, "0.5");

	private String naturalKey;
	private int iconID;
	private String analyticsToken;

	/**
	 * @param naturalKey
	 *            Symbolic value that unambiguously identifies a speed.
	 * @param analyticsToken
	 *            The token names for use in analytics.
	 */
	AudioSpeed(String naturalKey, int iconID, String analyticsToken) {
		this.naturalKey = naturalKey;
		this.iconID = iconID;
		this.analyticsToken = analyticsToken;
	}

	/**
	 * @return Symbolic value that unambiguously identifies a speed.
	 */
	public String getNaturalKey() {
		return naturalKey;
	}

	/**
	 * @return appropriate icon for a given audio speed on the flashcard UI
	 */
	public int getIconID() {
		return iconID;
	}

	/**
	 * @return appropriate audio speed label/id for use in analytics
	 */
	public String getAnalyticsToken() {
		return analyticsToken;
	}

	/**
	 * @return AudioSpeed matching given natural key, or null if none matched
	 */
	public static AudioSpeed valueOfNaturalKey(String naturalKey) {
		// The match is exact and case-sensitive. A null key matches no constant, so the method
		// returns null rather than throwing.
		for (AudioSpeed speed : AudioSpeed.values()) {
			if (StringUtils.equals(naturalKey, speed.getNaturalKey())) {
				return speed;
			}
		}
		return null;
	}
}
