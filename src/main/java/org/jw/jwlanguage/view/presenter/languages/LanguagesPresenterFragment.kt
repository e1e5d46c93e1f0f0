/*
 * Shows a language picker: a banner and a one-column list of languages, both driven by LiveData
 * from a LanguagesViewModel. The view model is built in onCreate with a selection type taken from
 * the fragment arguments and LanguageState. That type later decides whether the action bar is
 * hidden, whether up navigation is offered and what back does. onViewCreated binds the views and
 * observes the view model, and taps in the adapter flow back to the view model through an Rx
 * subscription disposed on detach. While the list loads, a progress view replaces the content
 * layout.
 */
package org.jw.jwlanguage.view.presenter.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.App
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.MainActivity
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.permission.PermissionCode
import org.jw.jwlanguage.view.BundleKey
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.decoration.SubtleLineDivider
import org.jw.jwlanguage.view.presenter.PresenterType
import org.jw.jwlanguage.view.util.IndeterminateProgressView

class LanguagesPresenterFragment : MainActivityFragment(), LanguagesPresenter {

    /**
     * Set in onCreate; onViewCreated, supportsUpNavigation and onBackPressed all read it, so none
     * may run before onCreate.
     */
    private lateinit var viewModel: LanguagesViewModel

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * each time the view is inflated.
     */
    private val languagesPresenterAdapter = LanguagesPresenterAdapter()

    private lateinit var progressView: IndeterminateProgressView

    private lateinit var languagesPresenterContentLayout: LinearLayout

    private lateinit var recyclerView: RecyclerView

    private lateinit var chooseLanguageBannerLayout: LinearLayout
    private lateinit var chooseLanguageBannerImageLayout: ViewGroup
    private lateinit var chooseLanguageBannerImageText: TextView
    private lateinit var chooseLanguageBannerImageTextLanguageName: TextView
    private lateinit var chooseLanguageBannerText: TextView
    override fun getPresenterType(): PresenterType = PresenterType.LANGUAGES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The type is chosen in order. A true LANGUAGES_CHANGE_PRIMARY argument gives
        // CHANGE_PRIMARY. Otherwise an existing primary language gives INITIAL_TARGET, and with
        // neither the type is INITIAL_PRIMARY. Missing arguments count as false, so a fresh
        // install with no arguments lands on INITIAL_PRIMARY.
        this.viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService, if (arguments?.getBoolean(BundleKey.LANGUAGES_CHANGE_PRIMARY.name, false) == true) {
            LanguagesViewModel.SelectionType.CHANGE_PRIMARY
        } else if (LanguageState.hasPrimaryLanguage()) {
            LanguagesViewModel.SelectionType.INITIAL_TARGET
        } else {
            LanguagesViewModel.SelectionType.INITIAL_PRIMARY
        })).get(LanguagesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.languages_presenter, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        languagesPresenterContentLayout = view.findViewById(R.id.languagesPresenterContentLayout)

        // Starts hidden; the languages observer shows it only while a load is in flight.
        progressView = IndeterminateProgressView(context, view as ViewGroup).apply {
            toggleVisibility(View.GONE)
        }

        // Both helpers attach observers that write into lateinit views, so each assigns its views
        // before observing.
        onViewCreatedBanner(view)
        onViewCreatedLanguageList(view)

        when (viewModel.currentSelectionType()) {
            LanguagesViewModel.SelectionType.INITIAL_PRIMARY,
            LanguagesViewModel.SelectionType.INITIAL_TARGET -> {
                // Hide the action bar during the initial language selection.
                App.currentMainActivity?.supportActionBar?.hide()
            }
            else -> {}
        }

        viewModel.primaryLanguageChangeAbortedLiveData.observe(viewLifecycleOwner) {
            // The change in primary language was aborted. Navigate back.
            activity?.onBackPressed()
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun onViewCreatedBanner(view: View) {
        val view = view as ViewGroup

        chooseLanguageBannerLayout = view.findViewById(R.id.chooseLanguageBannerLayout)
        chooseLanguageBannerImageLayout = view.findViewById(R.id.chooseLanguageBannerImageLayout)
        // Tapping the banner image restarts selection at the primary language, the same action
        // back takes during INITIAL_TARGET.
        chooseLanguageBannerImageLayout.setOnClickListener {
            viewModel.resetToSelectingInitialPrimaryLanguage()
        }
        chooseLanguageBannerImageText = view.findViewById(R.id.chooseLanguageBannerImageText)
        chooseLanguageBannerImageTextLanguageName = view.findViewById(R.id.chooseLanguageBannerImageTextLanguageName)
        chooseLanguageBannerText = view.findViewById(R.id.chooseLanguageBannerText)

        viewModel.showBannerLiveData.observe(viewLifecycleOwner) { showBanner ->
            this.chooseLanguageBannerLayout.visibility = if (showBanner) View.VISIBLE else View.GONE
        }

        viewModel.showBannerImageLiveData.observe(viewLifecycleOwner) { showBanner ->
            this.chooseLanguageBannerImageLayout.visibility = if (showBanner) View.VISIBLE else View.GONE
        }

        viewModel.primaryLanguageLabelLiveData.observe(viewLifecycleOwner) { primaryLanguageLabel ->
            this.chooseLanguageBannerImageText.text = primaryLanguageLabel
        }

        viewModel.primaryLanguageNameLiveData.observe(viewLifecycleOwner) { primaryLanguageName ->
            this.chooseLanguageBannerImageTextLanguageName.text = primaryLanguageName
            // A blank or whitespace-only name hides the view instead of leaving an empty line in
            // the banner.
            this.chooseLanguageBannerImageTextLanguageName.visibility = if (primaryLanguageName.isNotBlank()) View.VISIBLE else View.GONE
        }

        viewModel.bannerTextLiveData.observe(viewLifecycleOwner) { bannerText ->
            this.chooseLanguageBannerText.text = bannerText
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun onViewCreatedLanguageList(view: View) {
        val view = view as ViewGroup

        recyclerView = view.findViewById(R.id.languagesRecyclerView)
        /**
         * Setup a grid layout manager of a fixed span count of 1.
         */
        recyclerView.layoutManager = GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(SubtleLineDivider(requireContext()))
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = languagesPresenterAdapter

        viewModel.languagesLiveData.observe(viewLifecycleOwner) { availableLanguages ->
            progressView.toggleVisibility(if (availableLanguages.isInFlight()) View.VISIBLE else View.GONE)

            languagesPresenterContentLayout.visibility = if (availableLanguages.isInFlight()) View.GONE else View.VISIBLE

            // Success replaces the list, and failure clears it with null. Any other state that is
            // not in flight leaves the adapter showing its previous data.
            if (availableLanguages.isSuccessful()) {
                // The non-null assertion relies on isSuccessful guaranteeing a success value.
                languagesPresenterAdapter.refresh(availableLanguages.successValue!!)
            } else if (availableLanguages.isFailure()) {
                languagesPresenterAdapter.refresh(null)
            }
        }

        // Each selection emitted by the adapter is handed to the view model on the main thread.
        // disposeOnDetach ties the subscription's end to the fragment detaching.
        disposeOnDetach(languagesPresenterAdapter.observeLanguageSelections()
                // On io thread
                .subscribeOn(Schedulers.io())
                // Results are posted back on the main ui thread.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.onLanguageSelected(it) })
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.apply {
            // Only runs when hosted by MainActivity. The coarse location check is posted to the
            // main thread 1000 ms after resume rather than run inside onResume.
            AndroidSchedulers.mainThread().scheduleDirect( { this.checkPermission(PermissionCode.ACCESS_COARSE_LOCATION) }, 1000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The up arrow appears only when changing an existing primary language; the two initial types
     * hide the action bar in onViewCreated.
     */
    override fun supportsUpNavigation(): Boolean = when (viewModel.currentSelectionType()) {
        LanguagesViewModel.SelectionType.CHANGE_PRIMARY -> true
        else -> false
    }

    /**
     * The when has no else branch, so it must cover every SelectionType; adding a type requires a
     * branch here. Returning true marks the press as handled. INITIAL_PRIMARY exits the app,
     * INITIAL_TARGET steps back to choosing the primary language, and the other two defer to the
     * base class.
     */
    override fun onBackPressed(): Boolean = when (viewModel.currentSelectionType()) {
        LanguagesViewModel.SelectionType.INITIAL_PRIMARY -> {
            App.exitApp()
            true
        }
        LanguagesViewModel.SelectionType.INITIAL_TARGET -> {
            viewModel.resetToSelectingInitialPrimaryLanguage()
            true
        }
        LanguagesViewModel.SelectionType.INITIAL_SETUP_FINISHED -> super.onBackPressed()
        LanguagesViewModel.SelectionType.CHANGE_PRIMARY -> super.onBackPressed()
    }

    /**
     * The screen is updated by its LiveData observers, so this override does no work.
     */
    override fun refresh() {
    }
}
