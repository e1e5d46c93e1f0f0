package app.deck;

import kotlin.comparisons.ComparisonsKt;

import app.media.AudioSpeed;
import kotlin.jvm.internal.Intrinsics;
import app.shared.BoolHashCombiner;
import app.support.IntHashCombiner;

/**
 * Segments are ordered by sortOrder alone, so two segments with equal sortOrder compare as 0 even
 * when equals returns false.
 */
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
		// hashCode dereferences audioSpeedLookup, so it must never be null.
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
		// selected and locked can change after construction and take part in equals and hashCode,
		// so changing them while the segment sits in a hash-based collection breaks lookups there.
		return this.index == playbackSegment.index && this.startTime == playbackSegment.startTime && this.sortOrder == playbackSegment.sortOrder && this.primary == playbackSegment.primary && this.target == playbackSegment.target && Intrinsics.areEqual(this.audioSpeedLookup, playbackSegment.audioSpeedLookup) && this.pause == playbackSegment.pause && this.spacer == playbackSegment.spacer && this.selected == playbackSegment.selected && this.locked == playbackSegment.locked;
	}
	
	@Override
	public int hashCode() {
		return Boolean.hashCode(this.locked) + BoolHashCombiner.combine(BoolHashCombiner.combine(BoolHashCombiner.combine((this.audioSpeedLookup.hashCode() + BoolHashCombiner.combine(BoolHashCombiner.combine(IntHashCombiner.combine(this.sortOrder, IntHashCombiner.combine(this.startTime, Integer.hashCode(this.index) * 31, 31), 31), 31, this.primary), 31, this.target)) * 31, 31, this.pause), 31, this.spacer), 31, this.selected);
	}
	
	@Override
	public String toString() {
		String s;
		// The label comes from the first true flag in the order primary, target, pause; "Spacer"
		// is returned whenever all three are false, whatever the spacer field holds.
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
