/*
 * Shows the documents of one category in a single-column staggered grid. The category id goes from
 * createArguments through the fragment arguments into CategoryViewModel, which loads the data in
 * the background. The fragment observes dataBootstrapStatus: it shows a progress view while
 * loading, then attaches the view model's adapter and sets the activity title on success. Card
 * metrics for the masonry layout are computed once after the first layout pass, and again after
 * the adapter is attached.
 */
package org.jw.jwlanguage.view.presenter.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.databinding.FragmentCategoryBinding
import org.jw.jwlanguage.refreshMasonryLayout
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.recyclerview.CardLayoutMetricsFactory
import org.jw.jwlanguage.view.recyclerview.MarginItemDecoration
import org.jw.jwlanguage.view.util.IndeterminateProgressView

class CategoryFragment : MainActivityFragment() {

    private var _binding: FragmentCategoryBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: CategoryViewModel
    private lateinit var progressView: IndeterminateProgressView

    /**
     * Assigned in onViewCreated, then read by the layout listener and the status observer. Both
     * must run after that assignment.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        rootView = binding.root
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, the view model gets an empty id instead of null.
        val categoryId = arguments?.getString(BundleKeyCategoryId).orEmpty()

        viewModel = JWLViewModelProvider.of(
            this,
            arrayOf(analyticsService,
            categoryId)
        ).get(CategoryViewModel::class.java)

        val context = requireContext()
        progressView = IndeterminateProgressView(this.context, binding.root as ViewGroup)
        // The spinner is shown right away, before the first status arrives.
        progressView.toggleVisibility(View.VISIBLE)

        val recyclerView = binding.categoryDocumentsRecyclerView
        recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.addItemDecoration(MarginItemDecoration(context))
        recyclerView.setHasFixedSize(true)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the metrics are computed only on the first
                // layout pass, once the view has real dimensions.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // This reads the field, not the local variable. It works because the field is set
                // below, before any layout callback can run.
                val itemMetrics = CardLayoutMetricsFactory.getMetricsForDocumentCards(this@CategoryFragment.recyclerView)
                this@CategoryFragment.recyclerView.refreshMasonryLayout(itemMetrics)
            }
        })
        this.recyclerView = recyclerView

        // The LiveData starts in the in-flight state, so the first emission keeps the spinner
        // visible until loading ends.
        viewModel.dataBootstrapStatus.observe(viewLifecycleOwner) { status ->
            progressView.toggleVisibility(if(status.isInFlight()) View.VISIBLE else View.GONE)
            if (status.isSuccessful()) {
                this.recyclerView.adapter = viewModel.documentsAdapter
                // The cache size matches the number of items, so cards that scroll off screen are
                // kept rather than rebound.
                this.recyclerView.setItemViewCacheSize(viewModel.documentsAdapter.itemCount)
                val itemMetrics = CardLayoutMetricsFactory.getMetricsForDocumentCards(this.recyclerView)

                this.recyclerView.refreshMasonryLayout(itemMetrics)
                setActivityTitle(viewModel.title)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun supportsUpNavigation(): Boolean {
        return true
    }

    companion object {
        private const val BundleKeyCategoryId = "categoryId"

        fun createArguments(categoryId: String): Bundle {
            return Bundle().apply {
                putString(BundleKeyCategoryId, categoryId)
            }
        }
    }
}
