/*
 * Describes one playback segment: index, start time, sort position, kind flags, a speed and UI
 * state. Segments sort by sortOrder only. Equality and hash include every field, selected and
 * locked among them, so toggling those changes both.
 */
package app.deck;

import kotlin.comparisons.ComparisonsKt;

import app.media.AudioSpeed;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackSegment implements Comparable
{
	public static final AudioEntityFactory Companion;
	public int index;
	public int startTime;
	public int sortOrder;
	public boolean primary;
	public boolean target;
	public AudioSpeed audioSpeedLookup;
	public boolean pause;
	public final boolean spacer;
	public boolean selected;
	public boolean locked;
	
	static
	{
		Companion = new AudioEntityFactory();
	}
	
	public PlaybackSegment(final int index, final int startTime, final int sortOrder, final boolean primary, final boolean target, final AudioSpeed audioSpeedLookup, final boolean pause, final boolean spacer) {
		// audioSpeedLookup must be non-null. selected and locked always start false.
		Intrinsics.checkNotNullParameter(audioSpeedLookup, "audioSpeedLookup");
		this.index = index;
		this.startTime = startTime;
		this.sortOrder = sortOrder;
		this.primary = primary;
		this.target = target;
		this.audioSpeedLookup = audioSpeedLookup;
		this.pause = pause;
		this.spacer = spacer;
		this.selected = false;
		this.locked = false;
	}
	
	@Override
	public int compareTo(final Object o) {
		// The cast fails for a non-segment. Equal sortOrder gives 0 even when equals is false.
		return ComparisonsKt.compareValues(this.sortOrder, ((PlaybackSegment)o).sortOrder);
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PlaybackSegment)) {
			return false;
		}
		final PlaybackSegment playbackSegment = (PlaybackSegment)o;
		return this.index == playbackSegment.index && this.startTime == playbackSegment.startTime && this.sortOrder == playbackSegment.sortOrder && this.primary == playbackSegment.primary && this.target == playbackSegment.target && Intrinsics.areEqual(this.audioSpeedLookup, playbackSegment.audioSpeedLookup) && this.pause == playbackSegment.pause && this.spacer == playbackSegment.spacer && this.selected == playbackSegment.selected && this.locked == playbackSegment.locked;
	}
	
	@Override
	public int hashCode() {
		// Folds all ten fields in equals order, multiplying by 31 at each step.
		return Boolean.hashCode(this.locked) + (((((((this.audioSpeedLookup.hashCode() + ((((((((Integer.hashCode(this.index) * 31) + Integer.hashCode(this.startTime)) * 31) + Integer.hashCode(this.sortOrder)) * 31) + Boolean.hashCode(this.primary)) * 31) + Boolean.hashCode(this.target)) * 31) * 31) + Boolean.hashCode(this.pause)) * 31) + Boolean.hashCode(this.spacer)) * 31) + Boolean.hashCode(this.selected)) * 31;
	}
	
	@Override
	public String toString() {
		String s;
		// The check order is primary, then target, then pause. "Spacer" is returned whenever those
		// three are false, whatever spacer holds. Example: primary false, target false, pause true
		// gives "Pause".
		if (this.primary) {
			s = "Primary";
		}
		else {
			s = "Target";
			if (!this.target) {
				s = "Pause";
				if (!this.pause) {
					s = "Spacer";
				}
			}
		}
		return s;
	}
}
