/*
 * Carries lesson analytics values, a sequence string and three card counts, between Android
 * components as a Parcelable. newInstance fills every field but cardsPlayed, which starts at 0
 * until its setter is called. writeToParcel and the Parcel constructor must keep the same field
 * order so that CREATOR rebuilds an equal object.
 */
package org.jw.jwlanguage.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class GaldaRaAnalyticsParcel implements Parcelable
{
	private String sequence;
	private int cardsPlayed;
	private int totalCards;
	private int lessonCards;

	public static GaldaRaAnalyticsParcel newInstance(String sequence, int totalCards, int lessonCards)
	{
		GaldaRaAnalyticsParcel galdaRaAnalyticsParcel = new GaldaRaAnalyticsParcel();
		galdaRaAnalyticsParcel.setSequence(sequence);
		galdaRaAnalyticsParcel.setTotalCards(totalCards);
		galdaRaAnalyticsParcel.setLessonCards(lessonCards);
		return galdaRaAnalyticsParcel;
	}

	/**
	 * Android looks up this static field by name to unparcel the class, so it is needed even
	 * though nothing here references it.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<GaldaRaAnalyticsParcel> CREATOR = new Parcelable.Creator<GaldaRaAnalyticsParcel>()
	{
		public GaldaRaAnalyticsParcel createFromParcel(Parcel pc)
		{
			return new GaldaRaAnalyticsParcel(pc);
		}

		public GaldaRaAnalyticsParcel[] newArray(int size)
		{
			return new GaldaRaAnalyticsParcel[size];
		}
	};

	/**
	 * Leaves sequence null and every count at 0.
	 */
	public GaldaRaAnalyticsParcel()
	{
		
	}

	/**
	 * Reads in the exact order writeToParcel writes (sequence, cardsPlayed, totalCards,
	 * lessonCards); reordering either side shifts values into the wrong fields.
	 */
	public GaldaRaAnalyticsParcel(Parcel pc)
	{
		sequence = pc.readString();
		cardsPlayed = pc.readInt();
		totalCards = pc.readInt();
		lessonCards = pc.readInt();
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel pc, int flags)
	{
		pc.writeString(sequence);
		pc.writeInt(cardsPlayed);
		pc.writeInt(totalCards);
		pc.writeInt(lessonCards);
	}

	public int getCardsPlayed()
	{
		return cardsPlayed;
	}

	public void setCardsPlayed(int cardsPlayed)
	{
		this.cardsPlayed = cardsPlayed;
	}

	public int getLessonCards()
	{
		return lessonCards;
	}

	public void setLessonCards(int lessonCards)
	{
		this.lessonCards = lessonCards;
	}

	public String getSequence()
	{
		return sequence;
	}

	public void setSequence(String sequence)
	{
		this.sequence = sequence;
	}

	public int getTotalCards()
	{
		return totalCards;
	}

	public void setTotalCards(int totalCards)
	{
		this.totalCards = totalCards;
	}
}
