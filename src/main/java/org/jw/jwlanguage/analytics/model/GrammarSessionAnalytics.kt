/*
 * Tracks counts for one grammar session. The selection callbacks append tag and sentence ids to
 * their lists as given, so a repeated id is stored again, and they bump the control and play
 * counters. Callers set duration directly. Instances order by duration, then sentence-id count,
 * then controls, then plays, and can be passed through a Parcel.
 */
package org.jw.jwlanguage.analytics.model

import android.os.Parcel
import android.os.Parcelable

data class GrammarSessionAnalytics(
    var duration: Long = 0,
    val uniqueSentenceTagIds: MutableList<String> = arrayListOf(),
    val uniqueSentenceIds: MutableList<String> = arrayListOf(),
    var nbrSentenceControls: Int = 0,
    var nbrPlays: Int = 0
) : Comparable<GrammarSessionAnalytics>, Parcelable {

    override fun compareTo(other: GrammarSessionAnalytics): Int {
        // compareValuesBy tries each selector in turn, and later ones only break ties. The tag ids
        // take no part in the ordering.
        return compareValuesBy(this, other,
            GrammarSessionAnalytics::duration,
            { it.uniqueSentenceIds.count() },
            GrammarSessionAnalytics::nbrSentenceControls,
            GrammarSessionAnalytics::nbrPlays)
    }

    fun onSentenceTagSelected(sentenceTagId: String) {
        uniqueSentenceTagIds.add(sentenceTagId)
    }

    fun onSentenceSelected(sentenceId: String) {
        uniqueSentenceIds.add(sentenceId)
    }

    fun onSentenceControlSelected() {
        ++nbrSentenceControls
    }

    fun onSentenceAudioPlayed() {
        ++nbrPlays
    }

    /**
     * The write order here (long, two string lists, two ints) must match the read order in
     * createFromParcel exactly, or the fields come back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        parcel.writeStringList(uniqueSentenceTagIds)
        parcel.writeStringList(uniqueSentenceIds)
        parcel.writeInt(nbrSentenceControls)
        parcel.writeInt(nbrPlays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrammarSessionAnalytics> {
        override fun createFromParcel(parcel: Parcel): GrammarSessionAnalytics {
            // Reads fields in writeToParcel's order. The lists were written from non-null
            // properties, so createStringArrayList returns non-null here.
            return GrammarSessionAnalytics(
                parcel.readLong(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<GrammarSessionAnalytics?> {
            return arrayOfNulls(size)
        }
    }
}
