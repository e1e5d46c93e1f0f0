/*
 * Hosts the app's main screen: a toolbar with a search view, a side drawer that switches between a
 * screen list and a language list, and an options menu whose items depend on the fragment
 * Conductor reports as current. onCreate must run initToolbar, initSearchView and initDrawer
 * before anything else touches searchView or drawerRecyclerToggle. onCreateOptionsMenu later fills
 * the nullable menu-item fields, and the refresh methods toggle their visibility. onResume handles
 * a splash outcome passed in the intent only once, then shows home or language setup and starts
 * background content-update checks. The drawer's mode is kept in the DRAWER_TARGET_IS_LANGUAGES
 * user preference, which is reset, toggled and read back before each refreshDrawer call.
 */
package org.jw.jwlanguage.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.min

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.restoreBackupFile
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.search.SearchCriteria
import org.jw.jwlanguage.data.model.search.SearchSuggestion
import org.jw.jwlanguage.data.model.search.SearchSuggestionColumn
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.DrawerNavigationItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.Screen
import org.jw.jwlanguage.data.model.user.DeckPreview
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.databinding.ActivityMainBinding
import org.jw.jwlanguage.listener.DrawerNavigationItemListener
import org.jw.jwlanguage.listener.InputDialogListener
import org.jw.jwlanguage.listener.LanguageSelectorProvider
import org.jw.jwlanguage.listener.SpinnerCallback
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.content.CheckForContentUpdatesTask
import org.jw.jwlanguage.task.content.InstallContentUpdatesTask
import org.jw.jwlanguage.task.ui.AppLaunchedAnalyticsTask
import org.jw.jwlanguage.task.ui.CheckForNewerAppVersionTask
import org.jw.jwlanguage.task.ui.DeleteDecksUiTask
import org.jw.jwlanguage.task.ui.RenameDeckUiTask
import org.jw.jwlanguage.task.ui.ShowSearchSuggestionsUiTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.decoration.SubtleLineDivider
import org.jw.jwlanguage.view.dialog.AskUserToConfirmDownloadAllDialogFragment
import org.jw.jwlanguage.fragment.dialog.ExitAppDialogFragment
import org.jw.jwlanguage.view.presenter.search.SearchPresenter
import org.jw.jwlanguage.view.presenter.search.SearchSuggestionCursorAdapter
import org.jw.jwlanguage.view.recyclerview.LanguagesDrawerAdapter
import org.jw.jwlanguage.view.recyclerview.NavigationDrawerAdapter
import org.jw.mobile.android.core.dismissDialogOnPause
import org.jw.mobile.android.core.showDialogFragment

import timber.log.Timber

/**
 * Display Fragments needed for JW Language Reading App.
 */
class MainActivity : AbstractAudioServiceActivity(), DrawerNavigationItemListener,
    LanguageSelectorProvider, SpinnerCallback {
    /**
     * Each menu-item field stays null until onCreateOptionsMenu looks it up. Every use goes
     * through ?., so any refresh that runs before the menu exists changes nothing.
     */
    private var contentUpdateMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var downloadAllMenuItem: MenuItem? = null
    private var selectModeMenuItem: MenuItem? = null
    private var deleteDeckMenuItem: MenuItem? = null
    private var renameDeckMenuItem: MenuItem? = null
    private var startDeckActivityMenuItem: MenuItem? = null
    /**
     * Set by the first back press at the root of the back stack. It is cleared three seconds later
     * on an io thread, or by onResume. A second back press while it is true finishes the app.
     */
    private var backButtonRecentlyClicked = false

    /**
     * Assigned in onCreate (viewModel, binding), initSearchView (searchView) and initDrawer
     * (subtleLineDivider, drawerRecyclerToggle). Reading any of them before those methods run
     * throws.
     */
    private lateinit var viewModel: MainActivityViewModel
    private lateinit var searchView: SearchView
    private lateinit var subtleLineDivider: SubtleLineDivider
    private lateinit var binding: ActivityMainBinding
    private lateinit var drawerRecyclerToggle: ActionBarDrawerToggle
    /**
     * Both drawer adapters are built in initDrawer. refreshDrawer swaps them into the same
     * RecyclerView.
     */
    private var navigationDrawerAdapter: NavigationDrawerAdapter? = null
    private var languageDrawerAdapter: LanguagesDrawerAdapter? = null
    /**
     * Stays null unless the search manager reports full-text search support. It is set
     * asynchronously after an io check, so the search callbacks test it against null before use.
     */
    private var searchCursorAdapter: SearchSuggestionCursorAdapter? = null

    /**
     * The two layout managers are created with the activity as context. refreshDrawer swaps them
     * on the single drawer RecyclerView: a linear list for navigation and a one-column grid for
     * languages.
     */
    private val navigationDrawerLayout = LinearLayoutManager(this)
    private val languageDrawerLayout = GridLayoutManager(this, 1)
    /**
     * Passed to ShowSearchSuggestionsUiTask together with the cursor adapter. onSuggestionClick
     * reads it by the clicked position, and goToSearchResults empties it.
     */
    val searchSuggestions = ArrayList<SearchSuggestion>()

    companion object {
        // Refers to the same container that isFragmentContainerEmpty inspects through
        // binding.topFragmentContainer.
        const val FRAGMENT_CONTAINER_RESOURCE_ID = R.id.top_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from JWLViewModelProvider, which is given the activity's
        // analyticsService. It is fetched before any observers are attached below.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService)).get(MainActivityViewModel::class.java)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Registration as a language selector provider is undone in onDestroy; the two calls must
        // stay paired.
        MessageMediatorFactory.forLanguageSelectorProviders().registerListener(this)
        // Order matters: initDrawer's drawer callbacks call closeSearchView, which needs the
        // searchView created by initSearchView.
        initToolbar()
        initSearchView()
        initDrawer()

        // The download-all item is shown only when the view model says content is available and
        // the current fragment allows the item. With no current fragment, the comparison with true
        // fails and the item is hidden.
        viewModel.contentIsAvailableForDownload.observe(this) { contentAvailable ->
            downloadAllMenuItem?.let {
                it.isVisible = contentAvailable && Conductor.currentFragmentOfMainActivity
                    ?.showOverflowDownloadAll() == true
            }
        }
        // A change of primary or target language starts a fresh MainActivity and finishes this
        // one, so every view is rebuilt for the new pair.
        viewModel.languagePairChanged.observe(this) {
            Timber.d("Primary or target language changed...")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        viewModel.analyticsEventsToDisplay.observe(this) {
            if (!it.isConsumed && !isDestroyed && !isFinishing) {
                // The dialog is posted one second later, and the destroyed and finishing checks
                // run both now and when it fires. The event is consumed only through OK, so a
                // dialog dismissed on pause leaves it unconsumed for the next time it is observed.
                AndroidSchedulers.mainThread().scheduleDirect({
                    if (isDestroyed || isFinishing) return@scheduleDirect
                    MaterialAlertDialogBuilder(this@MainActivity)
                        .setMessage(it.peek().trim())
                        .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_OK)) { _, _ ->
                            it.consume()
                        }.create().also { dialog ->
                            dismissDialogOnPause(dialog)
                            dialog.show()
                        }
                }, 1, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * True when the fragment container holds no child views, for example 0 children gives true.
     * onResume uses it to decide whether to show home.
     */
    private val isFragmentContainerEmpty: Boolean
        get() = binding.topFragmentContainer.childCount < 1

    override fun onResume() {
        super.onResume()
        // Clears any pending double-back exit state, so a press before leaving the screen does not
        // count after returning.
        backButtonRecentlyClicked = false
        // The extra holds the name of a SplashActivityOutcome constant, which valueOf converts
        // back to the enum value.
        if (intent.hasExtra("splashActivityOutcome")) {
            val splashActivityOutcome =
                SplashActivity.SplashActivityOutcome.valueOf(intent.getStringExtra("splashActivityOutcome")!!)
            // Removing the outcome extra makes the splash outcome handling run only once. Later resumes
            // skip to the plain branch, which shows home if needed and checks for updates.
            intent.removeExtra("splashActivityOutcome")
            // When there is not enough disk space, the drawer indicator is turned off and the user
            // is prompted; none of the normal startup steps run.
            if (splashActivityOutcome === SplashActivity.SplashActivityOutcome.ErrorInsufficientDiskSpaceForAppInstall) {
                drawerRecyclerToggle.isDrawerIndicatorEnabled = false
                drawerRecyclerToggle.syncState()
                AppUtils.promptUserAboutInsufficientDiskSpace(250L)
            } else
                if (splashActivityOutcome === SplashActivity.SplashActivityOutcome.ErrorPromptUserToReinstall || splashActivityOutcome === SplashActivity.SplashActivityOutcome.ErrorUnknown) {
                    AndroidSchedulers.mainThread().scheduleDirect {
                        showDialogFragment(
                            ExitAppDialogFragment.create(LanguageState.getTranslatedString(AppStringKey.REINSTALL_APP)),
                            "ExitAppDialogFragment"
                        )
                    }
                } else {
                    // On the first resume after the splash screen, the drawer is reset to the
                    // navigation list before anything is shown.
                    RepositoryFactory.userPreferenceRepository.saveUserPreference(
                        UserPreference.DRAWER_TARGET_IS_LANGUAGES, false
                    )
                    // During initial setup, language selection is shown and the content-update
                    // check is skipped. Otherwise home is shown only if the container is empty, so
                    // a restored fragment is kept.
                    if (LanguageState.isInitialSetup()) {
                        Conductor.showLanguagesInitialSetup()
                    } else {
                        if (isFragmentContainerEmpty) {
                            Conductor.showHome()
                        }
                        refreshOverflowMenu()
                        checkForContentUpdates()
                    }
                    // The app-version check and the launch analytics run on io threads, and only
                    // on this first resume after the splash screen.
                    Schedulers.io()
                        .scheduleDirect { CheckForNewerAppVersionTask().call() }
                    Schedulers.io().scheduleDirect {
                        AppLaunchedAnalyticsTask(analyticsService).run()
                    }
                    // If the launching intent carries a data URI, it is handed to
                    // restoreBackupFile together with the analytics service.
                    intent.data?.let { uri ->
                        restoreBackupFile(uri, analyticsService)
                    }
                }
        } else {
            // Ordinary resumes, with no splash extra, show home if needed, refresh the overflow
            // items and check for content updates.
            if (isFragmentContainerEmpty) {
                Conductor.showHome()
            }
            refreshOverflowMenu()
            checkForContentUpdates()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the mediator stops calling this activity before
        // teardown.
        MessageMediatorFactory.forLanguageSelectorProviders().unregisterListener(this)
        super.onDestroy()
    }

    override fun onInternetConnectivityChanged(isConnected: Boolean) {
        super.onInternetConnectivityChanged(isConnected)
        // Overflow items are re-evaluated whenever connectivity changes.
        refreshOverflowMenu()
    }

    @ExperimentalSerializationApi
    private fun checkForContentUpdates() {
        // If updates are already known to be available, they are installed now. Otherwise only a
        // background check runs, and any install waits for a later call. Exceptions from the check
        // are logged, not thrown.
        if (ContentState.hasState(ContentUpdateState.UPDATES_AVAILABLE)) {
            runContentUpdatesIfPossible()
        } else {
            // Automatically start content updates in the background.
            Schedulers.io().scheduleDirect {
                try {
                    CheckForContentUpdatesTask().call()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun runContentUpdatesIfPossible() {
        // Checks the state again so the menu action does nothing unless updates are available. The
        // install task runs on an io thread, and its failures are only logged.
        if (ContentState.hasState(ContentUpdateState.UPDATES_AVAILABLE)) {
            Schedulers.io().scheduleDirect {
                try {
                    InstallContentUpdatesTask.create(
                        true,
                        0
                    ).call()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Initial Toolbar for Action Bar.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.jwlToolbar)
        // Sets a fixed title, turns off the up button and removes the toolbar elevation for the
        // starting screen.
        supportActionBar!!.let {
            it.title = "JW Language"
            it.setDisplayHomeAsUpEnabled(false)
            it.setHomeButtonEnabled(false)
            toggleToolbarElevation(false)
        }
    }

    /**
     * The icons on the top toolbar are different depending on whether or not it is the first fragment (e.g. Home)
     * in the container as opposed to a deeper Fragment (e.g. Learn). We call this to initialize them one way or the other.
     *
     * @param upNavigationEnabled Set to true if we want the navigation arrow instead of the drawer icon.
     */
    fun setUpNavigationEnabled(upNavigationEnabled: Boolean) {
        // Example: passing true turns off the drawer icon and shows the up arrow. Taps on the
        // arrow then reach toolbarNavigationClickListener, which calls onBackPressed. syncState
        // redraws the icon.
        drawerRecyclerToggle.isDrawerIndicatorEnabled = !upNavigationEnabled
        supportActionBar?.setDisplayHomeAsUpEnabled(upNavigationEnabled)
        drawerRecyclerToggle.syncState()
    }

    fun toggleToolbarElevation(showElevation: Boolean) {
        // Elevation is set from the toolbar_elevation dimension, or removed entirely when
        // showElevation is false.
        if (showElevation) AppUtils.setElevation(
            binding.jwlToolbar,
            R.dimen.toolbar_elevation
        ) else AppUtils.removeElevation(binding.jwlToolbar)
    }

    /**
     * Views all search results.
     *
     * @param searchCriteria The data representing the search query.
     */
    fun goToSearchResults(searchCriteria: SearchCriteria) {
        // Leaving for results hides the keyboard, stops audio, closes the suggestion cursor,
        // clears the suggestion list and collapses the search view. The criteria are then stored
        // in the view model so the search screen can read them when Conductor shows it.
        AppUtils.hideKeyboard(currentFocus)
        stopAudio(true)
        searchCursorAdapter?.cursor?.close()
        searchSuggestions.clear()
        closeSearchView()
        viewModel.initialSearchCriteria = searchCriteria
        Conductor.showSearch()
    }

    /**
     * This initializes the Search view housed within the Options Menu.
     */
    private fun initSearchView() {
        // The SearchView is built in code and later attached as the search menu item's action view
        // in onCreateOptionsMenu.
        searchView = SearchView(this)
        val textView = searchView.findViewById<TextView>(R.id.search_src_text)
        // The inner text field may not be found, so styling is skipped when it is null. A
        // threshold of 0 lets suggestions appear while the field is still empty.
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(searchView.context, R.color.white))
            textView.setHintTextColor(ContextCompat.getColor(searchView.context, R.color.white_54))

            val autoCompleteTextView = textView as? AutoCompleteTextView
            autoCompleteTextView?.threshold = 0
        }

        searchView.setOnSearchClickListener {
            // While the search index is rebuilding, the view collapses right away and a toast
            // explains why. Otherwise the update item is hidden until the close listener restores
            // it through refreshContentUpdateIndicator.
            if (App.searchIndexRebuilding) {
                closeSearchView()
                App.toast(LanguageState.getTranslatedString(AppStringKey.SEARCH_REBUILDING), Toast.LENGTH_LONG)
            } else {
                searchView.queryHint = LanguageState.getTranslatedString(AppStringKey.COMMON_SEARCH)
                contentUpdateMenuItem?.isVisible = false
                closeDrawer()
                // The IME flags keep the keyboard from going full screen or using the extract UI,
                // and set its action key to Search.
                searchView.imeOptions =
                    EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
                searchView.requestFocus()
                // Show recent suggestions when full-text search is supported.
                if (searchCursorAdapter != null && DataManagerFactory.searchManager.isFtsSupported) {
                    ShowSearchSuggestionsUiTask.execute(searchCursorAdapter as SimpleCursorAdapter,
                        searchSuggestions, "")
                }
            }
        }
        searchView.setOnCloseListener {
            refreshContentUpdateIndicator()
            false // This is important to allow the "X" to close the SearchView.
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // An input that is blank after trimming does nothing. When a SearchPresenter is
            // already current, the query goes to it instead of opening a new search screen.
            // Returning true tells SearchView the query was handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                val trimmedQuery = query.trim()
                if (trimmedQuery.isNotBlank()) {
                    val currentFragment = Conductor.currentPresenterOfMainActivity
                    if (currentFragment is SearchPresenter) {
                        currentFragment.onQueryChanged(trimmedQuery)
                    } else {
                        goToSearchResults(SearchCriteria.createDefault(trimmedQuery))
                    }
                    // Save the search query for later suggestions.
                    Schedulers.io().scheduleDirect {
                        DataManagerFactory.searchManager.saveRecentQuery(trimmedQuery)
                    }
                }
                return true
            }

            override fun onQueryTextChange(newQuery: String): Boolean {
                // Each text change checks full-text search support on io, drops blank input or a
                // missing adapter, trims, and updates suggestions on the main thread. Example: "
                // ab " becomes "ab", while "   " is filtered out. Subscriptions are disposed on
                // pause. Returning false leaves the default behaviour to SearchView.
                disposeOnPause(Single.fromCallable { DataManagerFactory.searchManager.isFtsSupported }
                    .filter { it && searchCursorAdapter != null && newQuery.isNotBlank() }
                    .map { newQuery.trim() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { query ->
                        ShowSearchSuggestionsUiTask.execute(searchCursorAdapter as SimpleCursorAdapter,
                            searchSuggestions, query)
                    })
                return false
            }
        })

        // Initialize our search suggestion cursor adapter when full-text search is supported.
        disposeOnDestroy(Single.fromCallable { DataManagerFactory.searchManager.isFtsSupported }
            .filter { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Set up the search suggestion cursor adapter.
                val cursorColumns = arrayOf(SearchSuggestionColumn.TEXT.columnName)
                val views = intArrayOf(R.id.searchSuggestionItemText)
                // The adapter starts without a cursor and maps the TEXT column to the item's text
                // view. ShowSearchSuggestionsUiTask supplies the cursors later.
                searchCursorAdapter = SearchSuggestionCursorAdapter(
                    this,
                    R.layout.search_suggestion_item,
                    null,
                    cursorColumns,
                    views,
                    CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
                )
                searchView.suggestionsAdapter = searchCursorAdapter
                searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                    override fun onSuggestionSelect(position: Int): Boolean {
                        return false
                    }

                    override fun onSuggestionClick(position: Int): Boolean {
                        // A position outside searchSuggestions, or a blank suggestion, returns
                        // false so SearchView handles the click itself. A valid one opens results
                        // and saves the trimmed text as a recent query.
                        if (position > -1 && position < searchSuggestions.size) {
                            val searchSuggestion = searchSuggestions[position]
                            if (searchSuggestion.text.isNotBlank()) {
                                val trimmedQuery = searchSuggestion.text.trim()
                                goToSearchResults(SearchCriteria.createDefault(trimmedQuery))
                                // Save the search query for later suggestions.
                                Schedulers.io().scheduleDirect {
                                    DataManagerFactory.searchManager.saveRecentQuery(trimmedQuery)
                                }
                                return true
                            }
                        }
                        return false
                    }
                })
            })
    }

    fun closeSearchView() {
        // Collapses both the menu item and the view and drops focus, then iconifies if needed. It
        // can run before the menu exists because only searchMenuItem is accessed through ?. here.
        searchMenuItem?.collapseActionView()
        searchView.onActionViewCollapsed()
        searchView.clearFocus()

        // Attempt to show the original icon instead of the text field.
        if (!searchView.isIconified) {
            searchView.isIconified = true
        }
    }

    /**
     * Sets up the Drawer and Drawer List for the Action Bar.
     */
    private fun initDrawer() {
        subtleLineDivider = SubtleLineDivider(this)

        // Setup the layouts and adapters.
        binding.drawerRecyclerView.layoutManager = navigationDrawerLayout

        // Define Drawer Toggle Button & Actions.
        drawerRecyclerToggle = object :
            ActionBarDrawerToggle(
                this, binding.drawerRecyclerLayout, binding.jwlToolbar,
                0, 0
            ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Opening the drawer collapses any active search and hides the keyboard.
                closeSearchView()
                AppUtils.hideKeyboard(binding.drawerRecyclerLayout)
            }

            /** Called once a drawer has closed completely; resets the drawer to navigation after a 100 ms delay.  */
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // The delay is applied to the subscription, so the preference save itself runs 100
                // ms later on io. The callable always returns false, so the drawer is always
                // switched back to the navigation list on the main thread.
                disposeOnDestroy(Single.fromCallable {
                    RepositoryFactory.userPreferenceRepository.saveUserPreference(
                        UserPreference.DRAWER_TARGET_IS_LANGUAGES, false
                    )
                    false
                }
                    .subscribeOn(Schedulers.io())
                    .delaySubscription(100, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { refreshDrawer(it) })
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Slide progress is forwarded to the current fragment, if there is one.
                Conductor.currentFragmentOfMainActivity?.onDrawerSlide(drawerView, slideOffset)
            }
        }
        // Handles toolbar icon taps while the up arrow replaces the drawer indicator.
        drawerRecyclerToggle.toolbarNavigationClickListener = View.OnClickListener { onBackPressed() }
        binding.drawerRecyclerLayout.addDrawerListener(drawerRecyclerToggle)
        syncStateDrawer()

        // Build drawer adapters.
        navigationDrawerAdapter = NavigationDrawerAdapter(this, pauseResumeDisposables)
        languageDrawerAdapter = LanguagesDrawerAdapter(analyticsService, pauseResumeDisposables)
        rebuildDrawerAdapters()
        // The drawer stays locked closed until both a primary and a target language are set.
        lockUnlockDrawer(LanguageState.hasPrimaryAndTargetLanguage)

        // Adjust the drawer width.
        adjustDrawerWidth()
    }

    private fun adjustDrawerWidth() {
        val context: Context = binding.drawerRecyclerView.context
        val recyclerLayoutParams =
            binding.drawerRecyclerView.layoutParams as DrawerLayout.LayoutParams
        // Caps the width at 400 dp on tablets and 320 dp otherwise. It also leaves room for the
        // action bar height. Example: a 360 dp wide phone with a 56 dp action bar gives min(320,
        // 304) = 304 dp, converted to pixels.
        val maxDpWidth = if (DeviceUtil.isDeviceSizeTablet) 400 else 320
        recyclerLayoutParams.width = AppUtils.convertDpToPx(
            context, min(
                maxDpWidth,
                DeviceUtil.getScreenWidthDp(context) - AppUtils.getActionBarHeightDp()
            )
        )
    }

    fun lockUnlockDrawer(unlockDrawer: Boolean) {
        // Unlocking allows swipes; LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and ignores
        // swipes.
        binding.drawerRecyclerLayout.setDrawerLockMode(if (unlockDrawer) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerNavigationItemSelected(drawerNavigationItem: DrawerNavigationItem) {
        closeDrawer()
        // Navigate only after the drawer has had time to close.
        AndroidSchedulers.mainThread().scheduleDirect({
            // Runs 250 ms after closeDrawer. SENTENCES opens grammar with no arguments, and HELP
            // opens the web help page instead of a fragment. Any screen not listed falls back to
            // home.
            when (drawerNavigationItem.screen) {
                Screen.SENTENCES -> Conductor.showGrammar(null, null, null)
                Screen.WORDS_AND_PHRASES -> Conductor.showPhrases(false)
                Screen.PICTURES -> Conductor.showPictures(false)
                Screen.COLLECTIONS -> Conductor.showDecks()
                Screen.SETTINGS -> Conductor.showSettings()
                Screen.HELP -> AppUtils.goToJwOrgHelpPage(analyticsService)
                else -> Conductor.showHome()
            }
        }, 250, TimeUnit.MILLISECONDS)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Read once per menu build; search and settings stay hidden until both languages are set.
        val hasLangs = LanguageState.hasPrimaryAndTargetLanguage

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.options, menu)

        // Localize menu items.
        contentUpdateMenuItem = menu.findItem(R.id.action_content_updates)
        contentUpdateMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_UPDATE)
        // Sets the update item's visibility right after it is found. Download-all visibility is
        // not set here; the view model observer and refreshDownloadAllMenuItem set it.
        refreshContentUpdateIndicator()

        searchMenuItem = menu.findItem(R.id.action_search)
        searchMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_SEARCH)
        searchMenuItem?.isVisible = hasLangs
        // The SearchView built in initSearchView becomes this item's action view.
        searchMenuItem?.actionView = searchView

        downloadAllMenuItem = menu.findItem(R.id.action_download_all)
        downloadAllMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL)

        selectModeMenuItem = menu.findItem(R.id.action_selection_mode)
        selectModeMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_SELECT)

        startDeckActivityMenuItem = menu.findItem(R.id.action_start_activity)
        startDeckActivityMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_START_ACTIVITY)

        renameDeckMenuItem = menu.findItem(R.id.action_rename_deck)
        renameDeckMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COLLECTION_RENAME)

        deleteDeckMenuItem = menu.findItem(R.id.action_delete_deck)
        deleteDeckMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COLLECTION_DELETE)

        val settingsMenuItem = menu.findItem(R.id.action_settings)
        settingsMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_SETTINGS)
        settingsMenuItem?.isVisible = hasLangs

        val helpMenuItem = menu.findItem(R.id.action_help)
        helpMenuItem?.title = LanguageState.getTranslatedString(AppStringKey.COMMON_HELP)

        // Refresh the overflow menu shortly after the menu has been built.
        AndroidSchedulers.mainThread().scheduleDirect({
            // Re-evaluates the fragment-dependent items 100 ms after the menu is built.
            refreshOverflowMenu()
        }, 100, TimeUnit.MILLISECONDS)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Overflow items are refreshed every time the menu is prepared, and super's decision to
        // show the menu is kept.
        val show = super.onPrepareOptionsMenu(menu)
        refreshOverflowMenu()
        return show
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        closeDrawer()
        closeSearchView()
        // Without a primary language, every item is swallowed after the drawer and search are
        // closed.
        if(!LanguageState.hasPrimaryLanguage()) {
            return true
        }
        stopAudio(true)
        val currentFragment = Conductor.currentFragmentOfMainActivity
        // With no current fragment, deckId is 0. The rename and delete actions only act when it is
        // greater than 0.
        val deckId = currentFragment?.deckId ?: 0
        return when (item.itemId) {
            R.id.action_settings -> {
                Conductor.showSettings()
                true
            }
            R.id.action_content_updates -> {
                runContentUpdatesIfPossible()
                true
            }
            R.id.action_delete_deck -> {
                if (deckId > 0) {
                    MaterialAlertDialogBuilder(this@MainActivity)
                        .setMessage(LanguageState.getTranslatedString(AppStringKey.COLLECTION_DELETE_CONFIRM))
                        .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                        .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE)) { _, _ ->
                            DeleteDecksUiTask.execute(setOf(deckId), analyticsService)
                        }.create().also { dialog ->
                            dismissDialogOnPause(dialog)
                            dialog.show()
                        }
                }
                true
            }
            R.id.action_download_all -> {
                // The content size is read on io. An error is replaced by a default size for the
                // target language, and the filter then shows no dialog unless content is
                // available. The dialog receives the practical MB value.
                disposeOnDestroy(Single.fromCallable { RepositoryFactory.languageRepository.getLanguageContentSize(LanguageState.getTargetLanguageCode()) }
                    .onErrorReturnItem(LanguageContentSize(LanguageState.getTargetLanguageCode()))
                    .filter { it.hasAvailableContent }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { languageContentSize: LanguageContentSize ->
                        showDialogFragment(
                            AskUserToConfirmDownloadAllDialogFragment.create(
                                LanguageState.getTargetLanguageCode(),
                                languageContentSize.availableSizeMBsPracticalValue
                            ), "AskUserToConfirmDownloadAllDialogFragment"
                        )
                    })
                true
            }
            R.id.action_help -> {
                AppUtils.goToJwOrgHelpPage(analyticsService)
                true
            }
            R.id.action_rename_deck -> {
                if (deckId > 0) {
                    val inputDialogHint =
                        LanguageState.getTranslatedString(AppStringKey.COLLECTION_NAME_YOURS)
                    // The deck preview is looked up synchronously. A missing deck leaves the
                    // rename field empty, and blank input is not saved.
                    val deckPreview: DeckPreview? = RepositoryFactory.deckRepository.getDeckPreview(deckId)
                    val inputDialogContent = deckPreview?.label ?: ""
                    AppUtils.showInputDialog(this, object : InputDialogListener {
                        override fun onInputDialogSaved(input: String) {
                            if (input.isNotBlank()) {
                                RenameDeckUiTask.execute(deckId, input)
                            }
                        }

                        override fun onInputDialogCanceled() {
                            // Do nothing.
                        }
                    }, inputDialogHint, inputDialogContent, InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.COLLECTION_NAME_MAX_LENGTH)
                }
                true
            }
            R.id.action_selection_mode -> {
                currentFragment?.onSelectModeClicked()
                true
            }
            R.id.action_start_activity -> {
                currentFragment?.onStartLearningActivityClicked()
                true
            }
            else -> true
        }
    }

    fun refreshContentUpdateIndicator() {
        // When the indicator is hidden, the content-update notification is also cancelled, and the
        // item's visibility follows the same flag.
        val showContentUpdateIndicator = ContentState.showContentUpdateIndicator()
        if (!showContentUpdateIndicator) {
            clearNotificationForContentUpdate()
        }
        contentUpdateMenuItem?.isVisible = showContentUpdateIndicator
    }

    // Shows or hides the overflow items that depend on the current fragment.
    fun refreshOverflowMenu() {
        // A null fragment hides all four items. Rename and delete always share one flag.
        val currentFragment = Conductor.currentFragmentOfMainActivity
        val showSelectionMode = currentFragment?.showOverflowSelectionMode() ?: false
        val showDeckActivities = currentFragment?.showOverflowLearningActivities() ?: false
        val showDeckOptions = currentFragment?.showOverflowDeckItems() ?: false
        selectModeMenuItem?.isVisible = showSelectionMode
        startDeckActivityMenuItem?.isVisible = showDeckActivities
        renameDeckMenuItem?.isVisible = showDeckOptions
        deleteDeckMenuItem?.isVisible = showDeckOptions
    }

    // Shows "download all" only if the current fragment allows it and content is available for the language pair.
    fun refreshDownloadAllMenuItem() {
        // All three conditions must hold. The preference is read synchronously each time this is
        // called.
        downloadAllMenuItem?.isVisible = (Conductor.currentFragmentOfMainActivity?.showOverflowDownloadAll() ?: false)
                && LanguageState.hasPrimaryAndTargetLanguage
                && RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(
            UserPreference.CONTENT_AVAILABLE_FOR_CURRENT_LANGUAGE_PAIR
        )
    }

    /**
     * Determines if the drawer is currently open or not.
     *
     * @return Returns "true" or "false"
     */
    private val isDrawerOpen: Boolean
        get() = binding.drawerRecyclerLayout.isDrawerOpen(binding.drawerRecyclerView)

    /**
     * Opens the drawer if it is closed.
     */
    fun openDrawer(scrollToLanguageCode: String?) {
        // onLanguageButtonClicked toggles the preference, so the drawer shows languages only if it
        // was previously on navigation. Scrolling happens only when the language adapter is active
        // and the code is found, meaning index is greater than -1.
        binding.drawerRecyclerLayout.openDrawer(binding.drawerRecyclerView)
        onLanguageButtonClicked()
        if (!scrollToLanguageCode.isNullOrBlank()) {
            val recyclerAdapter = binding.drawerRecyclerView.adapter
            if (recyclerAdapter is LanguagesDrawerAdapter) {
                val index = recyclerAdapter
                    .getAvailableLanguagesDrawer()
                    .getPositionOfLanguage(scrollToLanguageCode)
                if (index > -1) {
                    binding.drawerRecyclerView.smoothScrollToPosition(index)
                }
            }
        }
    }

    fun closeDrawer() {
        binding.drawerRecyclerLayout.closeDrawer(binding.drawerRecyclerView)
    }

    override fun onLanguageButtonClicked() {
        // The preference is toggled first and then read back, so the drawer shows whichever mode
        // the toggle produced.
        RepositoryFactory.userPreferenceRepository.toggleUserPreference(UserPreference.DRAWER_TARGET_IS_LANGUAGES)
        refreshDrawer(
            RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(
                UserPreference.DRAWER_TARGET_IS_LANGUAGES
            )
        )
    }

    fun rebuildDrawerAdapters() {
        // Both adapters reload their data. The visible drawer is rebuilt only once the app is
        // installed and both languages are set.
        navigationDrawerAdapter?.refresh()
        languageDrawerAdapter?.refresh()

        // Refresh the current drawer only once the app is installed and both languages are set.
        if (App.isAppInstalled() && LanguageState.hasPrimaryAndTargetLanguage) refreshDrawer(
            RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(
                UserPreference.DRAWER_TARGET_IS_LANGUAGES
            )
        )
    }

    fun refreshDrawer(showLanguages: Boolean) {
        val recyclerView = binding.drawerRecyclerView
        // The language list gets the divider decoration. The navigation list has it removed before
        // and after the adapter swap.
        if (showLanguages) {
            recyclerView.layoutManager = languageDrawerLayout
            recyclerView.addItemDecoration(subtleLineDivider)
            recyclerView.adapter = languageDrawerAdapter
        } else {
            recyclerView.layoutManager = navigationDrawerLayout
            recyclerView.removeItemDecoration(subtleLineDivider)
            recyclerView.adapter = navigationDrawerAdapter
            recyclerView.removeItemDecoration(subtleLineDivider)
        }
    }

    private fun syncStateDrawer() {
        drawerRecyclerToggle.syncState()
    }

    private fun clearNotificationForContentUpdate() {
        val notifyMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Cancels the notification with id 102; refreshContentUpdateIndicator calls this whenever
        // no update indicator should show.
        notifyMgr.cancel(102)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the toggle again after state restore, so the icon matches the drawer's restored
        // open or closed state.
        syncStateDrawer()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggle.
        drawerRecyclerToggle.onConfigurationChanged(newConfig)
    }

    override val snackbarView: View
        get() = findViewById(R.id.top_coordinator_layout)

    override fun setTitle(title: CharSequence) {
        // Titles set through the activity go to the support action bar instead of the window.
        supportActionBar?.title = title
    }

    override fun onBackPressed() {
        val currentFragment = Conductor.currentFragmentOfMainActivity
        // The current fragment gets first chance: if it handles back, nothing else happens.
        // Otherwise an open drawer is closed before anything is popped.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return
        }
        if (isDrawerOpen) {
            closeDrawer()
        } else {
            stopAudio(true)
            try {
                // With more than one back stack entry, one is popped. At the root, the first press
                // shows the exit toast and sets the flag, and a second press within about 3000 ms
                // calls finishAffinity. Exceptions are logged.
                if (supportFragmentManager.backStackEntryCount > 1) {
                    supportFragmentManager.popBackStack()
                } else {
                    if (backButtonRecentlyClicked) {
                        finishAffinity()
                    } else {
                        backButtonRecentlyClicked = true
                        App.toast(AppStringKey.EXIT_MESSAGE, Toast.LENGTH_SHORT)

                        // Reset the flag in the background after a short wait.
                        Schedulers.io().scheduleDirect {
                            AppUtils.wait(3000)
                            backButtonRecentlyClicked = false
                        }
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    override fun onStopSpinner() {
    }
}
