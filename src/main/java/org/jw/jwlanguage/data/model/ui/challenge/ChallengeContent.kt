/*
 * ChallengeContent describes what a challenge draws from, either a document or scene entity or a
 * deck, and passes between Android components as a Parcelable. The factory methods set the
 * pictures flag from repository lookups. On first read, the element pool is loaded from the deck,
 * document or scene repository, keeping only eligible pairs. The boxes then group that pool by
 * each element's latest ranking, and box sizes are counted from the boxes. Each lazy value is
 * computed once per instance, and challengeContentSelector must be assigned before it is read.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.ConcurrentSkipListMap

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.ElementMetric
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.RankingScore
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory

data class ChallengeContent(
    var challengeType: ChallengeType,
    val entityType: EntityType,
    val entityId: String?,
    val deckId: Int?,
    val languageCode: String,
    val pictures: Boolean,
) : Comparable<ChallengeContent>, Parcelable{
    companion object{
        /**
         * deckId is set to 0 rather than null, so initElementPool's positive check fails and the
         * pool comes from the entity type. Pictures is true for every scene, and for a document
         * only when the repository reports a picture book.
         */
        fun createForEntity(challengeType: ChallengeType, entityType: EntityType, entityId: String, languageCode: String) : ChallengeContent{
            return ChallengeContent(
                challengeType = challengeType,
                entityType = entityType,
                entityId = entityId,
                deckId = 0,
                languageCode = languageCode,
                pictures = entityType == EntityType.SCENE || (entityType == EntityType.DOCUMENT && RepositoryFactory.documentRepository.isPictureBookDocument(entityId))
            )
        }

        /**
         * With entityType COLLECTION and a null entityId, isDeck holds and isEntity does not.
         */
        fun createForDeck(challengeType: ChallengeType, deckId: Int, languageCode: String) : ChallengeContent{
            return ChallengeContent(
                challengeType = challengeType,
                entityType = EntityType.COLLECTION,
                entityId = null,
                deckId = deckId,
                languageCode = languageCode,
                pictures = RepositoryFactory.deckRepository.isPictureDeck(deckId)
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeContent> {
            override fun createFromParcel(parcel: Parcel): ChallengeContent {
                // Reads must follow writeToParcel's order exactly. For deckId 5, the parcel holds
                // 1 then 5: the flag is non-zero, so the next int is read. A flag of 0 yields null
                // and reads nothing more.
                return ChallengeContent(
                    challengeType = ChallengeType.valueOf(parcel.readString()!!),
                    entityType = EntityType.valueOf(parcel.readString()!!),
                    entityId = parcel.readString(),
                    deckId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    languageCode = parcel.readString()!!,
                    pictures = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChallengeContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var challengeContentSelector: ChallengeContentSelector

    val elementPool: Set<ElementPairView> by lazy {
        initElementPool()
             }

    fun isDeck() : Boolean{
        return entityType == EntityType.COLLECTION && deckId != null
    }
    fun isEntity() : Boolean{
        return entityType != EntityType.COLLECTION && entityId != null
    }

    private fun initElementPool() : LinkedHashSet<ElementPairView>{
        // Only a positive deckId selects deck cards. A missing deck gives an
        // empty pool instead of an error.
        if (deckId != null && deckId > 0) {
            val deck = RepositoryFactory.deckRepository.getDeck(deckId) ?: return LinkedHashSet()
            val cards = deck.cards
            // Eligibility is checked before map, so the non-null assertion only sees pairs that
            // passed the filter. The LinkedHashSet keeps card order and drops repeated pairs.
            val elementPairs : Set<ElementPairView> = cards
                .asSequence()
                .filterNotNull()
                .filter { it.elementPairView?.isEligibleForChallenges == true }
                .map { it.elementPairView!! }
                .toCollection(LinkedHashSet())
             return LinkedHashSet(elementPairs)
        } else if (entityType == EntityType.DOCUMENT){
            // Pairs are fetched for the primary language together with this content's
            // languageCode.
            val elementPairs = RepositoryFactory.elementRepository.getElementPairs(entityId, LanguageState.getPrimaryLanguageCode(),languageCode)
            val eligiblePairs = elementPairs.filter { it.isEligibleForChallenges }
            return LinkedHashSet(eligiblePairs)
        } else if (entityType == EntityType.SCENE){
            val elementPairs = RepositoryFactory.sceneRepository.getSceneElementPairs(entityId, LanguageState.getPrimaryLanguageCode(),languageCode)
            // Scene results wrap an elementPairView, which is unwrapped only after the eligibility
            // filter.
            val eligiblePairs = elementPairs.filter { it.elementPairView.isEligibleForChallenges }.map { it.elementPairView }
            return LinkedHashSet(eligiblePairs)
        }else{
            return LinkedHashSet()
        }
    }

    /**
     * Null and blank ids are removed, and any repeated ids collapse into one entry in the set.
     */
    fun getElementPoolIds(): Set<String> {
        return elementPool
            .mapNotNull { it.elementId }
            .filter { it.isNotBlank() }
            .toSet()
    }


    /**
     * Each read queries the metrics manager again, and createBoxes reads it only once.
     */
    private val latestMetrics: Map<String, ElementMetric>
        get() = DataManagerFactory.metricsManager.getLatestElementMetrics(getElementPoolIds(),languageCode)

    val originalBoxes: Map<Int, List<ElementPairView>> by lazy {
        createBoxes() }



    /**
     * Every box from 1 to NBR_BOXES is created first, so empty boxes still appear in the result. A
     * pair without a metric passes a null ranking to getBoxNumber. If the returned number has no
     * box, the safe call adds nothing.
     */
    private fun createBoxes(): Map<Int, List<ElementPairView>> {
        val boxMaps: MutableMap<Int, MutableList<ElementPairView>> = LinkedHashMap()

                // Initialize the box map with empty lists
        for (i in 1..RankingScore.NBR_BOXES) {
            boxMaps[i] = ArrayList()
        }
        val metricMap = latestMetrics
        for ( pair in elementPool) {
            val metric: ElementMetric? = metricMap[pair.elementId]
            val rankingScore: Float? = if (metric != null) {
                metric.ranking
            } else {
                null
            }
            val box : Int = RankingScore.getBoxNumber(rankingScore)
            val pairs = boxMaps[box]
            pairs?.add(pair)
        }
        return boxMaps
    }

    val originalBoxSizes : Map<Int, Int> by lazy {
        // The skip-list map orders entries by box number, so iteration runs from box 1 upward.
        ConcurrentSkipListMap(originalBoxes.entries.associate { it.key to it.value.size })
    }

    /**
     * Fields are compared in the listed order, and the first difference decides. Enums compare by
     * ordinal, a null entityId or deckId sorts before any value, and false pictures sorts before
     * true.
     */
    override fun compareTo(other: ChallengeContent): Int {
        return compareBy<ChallengeContent>(
            { it.challengeType },
            { it.entityType },
            { it.entityId },
            { it.deckId },
            { it.languageCode },
            { it.pictures }
        ).compare(this, other)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the order CREATOR reads back, so any change must be made in both
     * places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challengeType.name)
        parcel.writeString(entityType.name)
        parcel.writeString(entityId)
        // A leading flag tells whether a deckId value follows
        if (deckId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deckId)
        }
        parcel.writeString(languageCode)
        parcel.writeInt(if (pictures) 1 else 0)
    }
}
