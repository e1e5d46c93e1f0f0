package org.jw.jwlanguage.data.flashcard.lookup;

/**
 * Data object for database-dependent audio speed lookup objects.
 * 
 */
public class AudioSpeedLookup extends AbstractLookup {
	/**
	 * A static factory is the only way to build one, because the constructor is private.
	 */
	public static AudioSpeedLookup create(int id, String naturalKey, int sortOrder, String label, float speedValue) {
		return new AudioSpeedLookup(id, naturalKey, sortOrder, label, speedValue);
	}

	/**
	 * Equality and hashing come from the natural key alone, so two lookups with different speed
	 * values but the same key are equal.
	 */
	private float speedValue;

	/**
	 * @param speedValue
	 *            Constant that should be passed to the player.
	 */
	private AudioSpeedLookup(int id, String naturalKey, int sortOrder, String label, float speedValue) {
		super(id, naturalKey, sortOrder, label);
		this.speedValue = speedValue;
	}

	/**
	 * @return Constant that should be passed to the player.
	 */
	public float getSpeedValue() {
		return speedValue;
	}
}
