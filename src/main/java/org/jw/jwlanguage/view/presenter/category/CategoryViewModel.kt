/*
 * Loads a category's title and its documents on a background scheduler as soon as the view model
 * is created. Documents on the blacklist are left out. It then builds the documents adapter and
 * posts a success status. title and documentsAdapter are set only inside that task, so callers
 * must wait for the success status before reading them.
 */
package org.jw.jwlanguage.view.presenter.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.jwlanguage.view.recyclerview.DocumentsAdapter2
import org.jw.mobile.android.core.model.OperationStatus

class CategoryViewModel(
    analyticsService: JWLAnalyticsService,
    val categoryId: String
) : BaseViewModel(analyticsService) {

    internal lateinit var title: String
    /**
     * Starts in flight, so observers see a loading state before the background task ends.
     */
    private val dataBootstrapStatusMutableLiveData = MutableLiveData(OperationStatus.createInFlight<Unit>())
    internal val dataBootstrapStatus: LiveData<OperationStatus<Unit>> by lazy { dataBootstrapStatusMutableLiveData }
    internal lateinit var documentsAdapter: DocumentsAdapter2

    init {
        backgroundScheduler.scheduleDirect {
            val categoryRepository = RepositoryFactory.categoryRepository
            val category = categoryRepository.getCategoryById(categoryId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
            // An unknown category id gives an empty title.
            title = category?.primaryCategoryName.orEmpty()

            val documentsRepository = RepositoryFactory.documentRepository
            val blacklistedDocuments = documentsRepository.getBlacklistedDocuments()
            var documents = documentsRepository.getDocuments(categoryId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
                .filter { it.documentId !in blacklistedDocuments }.toMutableList()

            // Ids are given in list order starting at 1; for example, three documents get 1, 2 and
            // 3.
            var transientId = 1L
            for (documentItemViewModel in documents) {
                documentItemViewModel.transientId = transientId++
            }

            val cardSize = AppUtils.convertPxToDp(App.appContext,
                App.appContext.getResources().getDimension(R.dimen.dynamic_card_size_200).toInt())
            documentsAdapter = DocumentsAdapter2(documents, cardSize, false, analyticsService, disposables)

            // postValue is used because this runs off the main thread. It comes last, so title and
            // documentsAdapter are already assigned when observers react.
            dataBootstrapStatusMutableLiveData.postValue(OperationStatus.createSuccess(Unit))
        }
    }
}
