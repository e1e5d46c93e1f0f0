/*
 * Feeds a mutable list of document pair views into RecyclerView cards and keeps that list current
 * as card holders report changes. Each new holder gets two callbacks. One simply redraws a
 * position. The other reloads a document on an IO thread and then, on the main thread, replaces
 * it, removes it or redraws every row. A connectivity subscription redraws all rows on every
 * network emission after the first. All background work goes into the shared CompositeDisposable,
 * which its owner must dispose.
 */
package org.jw.jwlanguage.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.refreshItemAt
import org.jw.mobile.android.core.JwOptional

internal class DocumentsAdapter2(
    private val documentPairViews: MutableList<DocumentPairView>,
    private val cardWidth: Int,
    private val showCardOverflowMenu: Boolean,
    private val analyticsService: JWLAnalyticsService,
    private val disposables: CompositeDisposable)
    : RecyclerView.Adapter<DocumentViewHolder2>() {

    init {
        setHasStableIds(true)

        // skip(1) drops the first emitted connectivity value, so only later changes trigger a full
        // redraw.
        disposables.add(App.getNetworkInfo()
                .observeConnectivity()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { notifyDataSetChanged() })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DocumentViewHolder2(
            LayoutInflater.from(parent.context).inflate(R.layout.document_card, parent, false),
            analyticsService,
            disposables,
            cardWidth,
            showCardOverflowMenu,
            refreshItemFunction,
            refreshDocumentItemFunction
        )

    override fun onBindViewHolder(holder: DocumentViewHolder2, position: Int) {
        getDocumentAt(position)?.let { holder.onBind(it) }
    }

    override fun getItemCount() = documentPairViews.size

    override fun getItemId(position: Int): Long =
        if (documentPairViews.size > position) {
            documentPairViews[position].let {
                val documentId = it.documentId
                // A null or blank documentId, or a transientId of 0, falls back to the default id
                // (RecyclerView.NO_ID). For example, documentId "" never uses transientId.
                if (documentId.isNullOrBlank() || it.transientId == 0L) {
                    super.getItemId(position)
                } else {
                    it.transientId
                }
            }
        } else {
            super.getItemId(position)
        }

    /**
     * Returns null for negative or out-of-range positions, so onBindViewHolder leaves the holder
     * as it is rather than throwing.
     */
    private fun getDocumentAt(position: Int): DocumentPairView? =
        position.takeIf { it > -1 && documentPairViews.size > it }
            ?.let { documentPairViews[position] }

    private val refreshItemFunction = { position: Int ->
        refreshItemAt(position)
    }

    /**
     * The position argument is ignored; refreshDocument finds the row by documentId instead.
     */
    private val refreshDocumentItemFunction: (Int, String, String, String) -> Unit =
        { _: Int, documentId: String, languageCodePrimary: String, languageCodeTarget: String ->
            disposables.add(Single.fromCallable {
                // A blacklisted document yields none, which refreshDocument treats as a removal.
                if (RepositoryFactory.documentRepository.isBlacklistedDocument(documentId)) {
                    JwOptional.none
                } else {
                    JwOptional.create(
                        RepositoryFactory.documentRepository
                            .getDocumentPair(documentId, languageCodePrimary, languageCodeTarget)
                    )
                }
            }.onErrorReturn {
                // A failed lookup is also turned into none, so an error removes the row rather
                // than reaching subscribe as an error.
                JwOptional.none
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { option ->
                    refreshDocument(documentId, option.element)
                })
        }

    private fun refreshDocument(documentId: String, updatedDocument: DocumentPairView?) {
        // Removal happens only when a non-blank id was given and no updated document came back.
        if (documentId.isNotBlank() && updatedDocument == null) {
            documentPairViews.firstOrNull { documentId == it.documentId }?.let {
                val index = documentPairViews.indexOf(it)
                documentPairViews.remove(it)
                notifyItemRemoved(index)
            }
        }

        updatedDocument ?: return // if it doesn't exist, we are done
        val updatedDocumentId = updatedDocument.documentId ?: return

        documentPairViews.firstOrNull { it.documentId == updatedDocumentId }?.let {
            val index = documentPairViews.indexOf(it)
            documentPairViews[index] = updatedDocument
            notifyItemChanged(index)
        } ?: run {
            // An updated document that is not already in the list is not inserted; all rows are
            // redrawn instead.
            notifyDataSetChanged()
        }
    }
}
