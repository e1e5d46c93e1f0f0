/*
 * Builds and runs the settings screen. It inflates a data-bound layout and fills each section with
 * translated labels. Spinners, switches and buttons pass user choices to
 * SettingsPresenterViewModel, and LiveData from that view model sets the widgets back. After
 * setting up every section, onViewCreated registers the fragment as a content-update listener, so
 * changes in ContentState rewrite the hidden-settings help text. Creating a backup runs a
 * background task and shares the file through a chooser, while restoring opens a system file
 * picker whose result comes back through an activity-result launcher.
 */
package org.jw.jwlanguage.view.presenter.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.ThirdPartyLibrary
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.databinding.SettingsPresenterBinding
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.restoreBackupFile
import org.jw.jwlanguage.showSimpleMessageDialog
import org.jw.jwlanguage.task.content.CheckForContentUpdatesTask
import org.jw.jwlanguage.task.content.CreateBackupFileTask
import org.jw.jwlanguage.task.content.ReinstallAppTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.BuildConfigUtil
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.presenter.PresenterType
import org.jw.mobile.android.core.JwOptional
import org.jw.mobile.android.core.animation.AnimationUtil
import timber.log.Timber

class SettingsPresenterFragment : MainActivityFragment(), SettingsPresenter, ContentUpdateListener {

    /**
     * Two deferred actions. packBundle saves the chosen one as its ordinal and unpackBundle turns
     * that number back into a constant, so reordering the constants changes what an already-saved
     * bundle restores to.
     */
    private enum class PendingPermissionTask {
        CREATE_COLLECTION_BACKUP,
        RESTORE_COLLECTION_BACKUP
    }

    companion object {
        /**
         * Key under which packBundle stores the pending task's ordinal and unpackBundle reads it
         * back, with -1 meaning no task.
         */
        private const val BUNDLE_KEY_PENDING_PERMISSION_TASK = "pendingPermissionTask"
    }

    /**
     * Non-null access to _binding. It is valid only between onCreateView and onDestroyView;
     * outside that window the !! assertion throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a reference
     * to the view hierarchy after it is torn down.
     */
    private var _binding: SettingsPresenterBinding? = null

    /**
     * Obtained in onCreate. Every section setup reads lookups and flags from it and forwards user
     * choices to it.
     */
    private lateinit var viewModel: SettingsPresenterViewModel
    /**
     * Assigned in onCreateView and used by every onViewCreated section to find its views, so none
     * of those sections may run before onCreateView.
     */
    private lateinit var settingsViewContainer: ViewGroup
    private lateinit var cellularDataSpinnerAdapter: ArrayAdapter<CellularDataThresholdLookup>
    private lateinit var cellularDataSpinner: AppCompatSpinner
    private lateinit var appSettingCellularDataThresholdHelpText: TextView
    /**
     * The two audio-speed spinners and their adapters are assigned only when their rows are shown
     * in onViewCreatedPlaybackSpeed. Being lateinit, reading them while a row is hidden throws.
     */
    private lateinit var globalAudioSpeedSpinnerAdapter: ArrayAdapter<AudioSpeedLookup>
    private lateinit var globalAudioSpeedSpinner: AppCompatSpinner
    private lateinit var grammarAudioSpeedSpinnerAdapter: ArrayAdapter<AudioSpeedLookup>
    private lateinit var grammarAudioSpeedSpinner: AppCompatSpinner
    private lateinit var hiddenSettingsContainer: ViewGroup
    /**
     * Assigned in onViewCreatedHiddenSettings. refreshContentUpdatesHelpText writes to it, so that
     * method needs the hidden settings to be set up first.
     */
    private lateinit var appSettingCheckForContentUpdatesHelpText: TextView

    /**
     * Within this class it is assigned only by unpackBundle and saved only by packBundle; null
     * means there is nothing to carry across state saving.
     */
    private var pendingPermissionTask: PendingPermissionTask? = null

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which the AndroidX activity-result API requires. It receives the picker started by
     * restoreCollectionsBackup, and any result other than RESULT_OK, such as the user backing out,
     * is ignored.
     */
    private val backupRestoredCallback: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The chosen document's URI travels in the result intent's data; the intent or its
            // data may be missing.
            val backupFileUri = result.data?.data
            // Falls back to App.currentMainActivity when this fragment has no mainActivity
            // reference.
            val mainActivity = mainActivity ?: App.currentMainActivity
            // Restoring needs both a URI and an activity to run on. If either is missing, the user
            // sees a long toast instead of nothing happening.
            if (backupFileUri != null && mainActivity != null) {
                mainActivity.restoreBackupFile(backupFileUri, analyticsService)
            } else {
                App.toast(LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_INACCESSIBLE_FILE), Toast.LENGTH_LONG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is obtained with analyticsService passed to JWLViewModelProvider. Doing
        // this in onCreate means it is ready before onCreateView binds it to the layout.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService)).get(SettingsPresenterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        _binding = SettingsPresenterBinding.inflate(inflater, container, false)
        // rootView is the MainActivityFragment field that this method returns.
        rootView = binding.root
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
        settingsViewContainer = binding.root.findViewById(R.id.settingsViewContainer)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is observed rather than set once, so any later value the view model publishes
        // retitles the activity.
        viewModel.screenTitleTextLiveData.observe(viewLifecycleOwner) { text ->
            setActivityTitle(text)
        }

        // Each section helper looks up its views inside settingsViewContainer and ties its
        // observers to viewLifecycleOwner, so the observers go away with the view.
        onViewCreatedCellularDataThreshold()
        onViewCreatedPlaybackSpeed()
        onViewCreatedShowRomanization()
        onViewCreatedPrimaryLanguage()
        onViewCreatedBackupAndRestore()
        onViewCreatedTermsOfUse()
        onViewCreatedLicenseAgreement()
        onViewCreatedPrivacyPolicy()
        onViewCreatedAppVersion()
        onViewCreatedCopyright()
        // Hidden settings must be set up before the registration below, because content-update
        // callbacks call refreshContentUpdatesHelpText, which needs the help-text view that this
        // helper assigns.
        onViewCreatedHiddenSettings()

        // The listener stays registered until onDestroy unregisters it.
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
    }

    /**
     * Builds the cellular-data threshold row from a label, a spinner of threshold lookups and a
     * help text. The row and its spacer start hidden and fade in or out as
     * cellularDataCapabilityLiveData reports whether they should be shown.
     */
    private fun onViewCreatedCellularDataThreshold() {
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        val textPadding = resources.getDimension(R.dimen.default_text_padding).toInt()
        val textPaddingHalf = resources.getDimension(R.dimen.default_text_padding_half).toInt()

        val appSettingCellularDataThreshold = settingsViewContainer.findViewById<ViewGroup>(R.id.appSettingCellularDataThreshold)
        // Starts hidden; only the capability observer below fades it in.
        appSettingCellularDataThreshold.visibility = View.GONE
        val appSettingCellularDataSpacer = settingsViewContainer.findViewById<View>(R.id.appSettingCellularDataSpacer)
        appSettingCellularDataSpacer.visibility = View.GONE

        val appSettingTextCellularDataThreshold = appSettingCellularDataThreshold.findViewById<TextView>(R.id.appSettingText)
        appSettingTextCellularDataThreshold.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        appSettingTextCellularDataThreshold.text = LanguageState.getTranslatedString(
            AppSettingType.CELLULAR_DATA_THRESHOLD.appStringKey
        )
        AppUtils.setTextAppearance(appSettingTextCellularDataThreshold, R.style.JwlText_AppSetting_Global)
        // Zero bottom padding keeps the help text, laid out directly below this label, close to
        // it.
        appSettingTextCellularDataThreshold.setPadding(textPadding, textPadding, textPadding, 0)

        // The label is pinned to the top start corner and ends where the spinner starts, so long
        // translated text wraps instead of running under the spinner.
        val textCellularDataThresholdLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        textCellularDataThresholdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        textCellularDataThresholdLayoutParams.addRule(RelativeLayout.START_OF, R.id.appSettingWidgetSpinner)
        textCellularDataThresholdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        appSettingTextCellularDataThreshold.layoutParams = textCellularDataThresholdLayoutParams

        cellularDataSpinner = appSettingCellularDataThreshold.findViewById(R.id.appSettingWidgetSpinner)
        // Tablets use the regular spinner item layout and other devices the small one; the
        // drop-down list uses the platform's simple item layout either way.
        val spinnerItemLayout = if (DeviceUtil.isDeviceSizeTablet) R.layout.spinner_item else R.layout.spinner_item_small
        cellularDataSpinnerAdapter = ArrayAdapter(cellularDataSpinner.context, spinnerItemLayout, viewModel.cellularDataLookups).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        cellularDataSpinner.adapter = cellularDataSpinnerAdapter
        // The spinner reports selection changes, including those made by setSelection in the
        // observer below, so the view model can receive back a threshold it has just published.
        cellularDataSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                  // Null items and items that are not CellularDataThresholdLookup are ignored.
                  val cellularDataDownloadThresholdLookup = parent.getItemAtPosition(position) as? CellularDataThresholdLookup ?: return
                  viewModel.onCellularDataThresholdChanged(cellularDataDownloadThresholdLookup)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The spinner is centered vertically at the end edge, with half-padding margins above and
        // below.
        val cellularDataDownloadThresholdLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        cellularDataDownloadThresholdLayoutParams.setMargins(0, textPaddingHalf, 0, textPaddingHalf)
        cellularDataDownloadThresholdLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        cellularDataDownloadThresholdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        cellularDataSpinner.layoutParams = cellularDataDownloadThresholdLayoutParams

        appSettingCellularDataThresholdHelpText = appSettingCellularDataThreshold.findViewById(R.id.appSettingHelpText)
        appSettingCellularDataThresholdHelpText.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        // Always visible within the row; its text comes from cellularDataHelpTextLiveData.
        appSettingCellularDataThresholdHelpText.visibility = View.VISIBLE
        val helpTextCellularDataThresholdLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The help text sits under the label and also ends at the spinner's start, so both texts
        // form one column beside the spinner.
        helpTextCellularDataThresholdLayoutParams.addRule(RelativeLayout.BELOW, appSettingTextCellularDataThreshold.id)
        helpTextCellularDataThresholdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        helpTextCellularDataThresholdLayoutParams.addRule(RelativeLayout.START_OF, cellularDataSpinner.id)
        appSettingCellularDataThresholdHelpText.layoutParams = helpTextCellularDataThresholdLayoutParams

        // ArrayAdapter.getPosition finds the emitted lookup by equals, so the emitted value must
        // match an element of viewModel.cellularDataLookups.
        viewModel.cellularDataThresholdLiveData.observe(viewLifecycleOwner) { cellularDataDownloadThresholdLookup ->
            cellularDataSpinner.setSelection(cellularDataSpinnerAdapter.getPosition(cellularDataDownloadThresholdLookup))
        }

        viewModel.cellularDataHelpTextLiveData.observe(viewLifecycleOwner) { helpText ->
            appSettingCellularDataThresholdHelpText.text = helpText
        }

        // Row and spacer each fade over 500 ms in the same direction, so they appear and disappear
        // together.
        viewModel.cellularDataCapabilityLiveData.observe(viewLifecycleOwner) { shouldShowCellularDataCapabilities ->
            if (shouldShowCellularDataCapabilities) {
                AnimationUtil.fadeInToVisible(appSettingCellularDataSpacer, 500L)
                AnimationUtil.fadeInToVisible(appSettingCellularDataThreshold, 500L)
            } else {
                AnimationUtil.fadeOutToGone(appSettingCellularDataThreshold, 500L)
                AnimationUtil.fadeOutToGone(appSettingCellularDataSpacer, 500L)
            }
        }
    }

    /**
     * Sets up the playback-speed section. It has a global speed row shown only when audio speed is
     * enabled, a divider that follows the same flag, and a grammar speed row shown when the view
     * model asks for it. Each row pairs a label with a spinner over viewModel.audioSpeedLookups
     * and follows its own LiveData.
     */
    private fun onViewCreatedPlaybackSpeed() {
        val textPaddingHalf = resources.getDimension(R.dimen.default_text_padding_half).toInt()

        val playbackSpeedHeader = settingsViewContainer.findViewById<TextView>(R.id.playbackSpeedHeader)
        playbackSpeedHeader.text = LanguageState.getTranslatedString(AppStringKey.LESSON_AUDIO_SPEED)

        val audioSpeedEnabled = AppUtils.isAudioSpeedEnabled()

        val appSettingAudioSpeedGlobal = settingsViewContainer.findViewById<ViewGroup>(R.id.appSettingAudioSpeedGlobal)
        // Visibility is decided before the branch, so a disabled row stays GONE and its spinner is
        // never set up.
        appSettingAudioSpeedGlobal.visibility = if (audioSpeedEnabled) View.VISIBLE else View.GONE

        if (audioSpeedEnabled) {
            val appSettingTextAudioGlobalSpeed = appSettingAudioSpeedGlobal.findViewById<TextView>(R.id.appSettingText)
            appSettingTextAudioGlobalSpeed.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
            appSettingTextAudioGlobalSpeed.text = LanguageState.getTranslatedString(
                AppSettingType.AUDIO_SPEED_GLOBAL.appStringKey
            )
            AppUtils.setTextAppearance(appSettingTextAudioGlobalSpeed, R.style.JwlText_AppSetting_Global)
            val textAudioGlobalSpeedLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            textAudioGlobalSpeedLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            // The label is centered vertically and ends at the spinner's start edge, so wrapped
            // text stays beside the spinner.
            textAudioGlobalSpeedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            textAudioGlobalSpeedLayoutParams.addRule(RelativeLayout.START_OF, R.id.appSettingWidgetSpinner)
            appSettingTextAudioGlobalSpeed.layoutParams = textAudioGlobalSpeedLayoutParams

            globalAudioSpeedSpinner = appSettingAudioSpeedGlobal.findViewById(R.id.appSettingWidgetSpinner)
            // Both speed spinners list viewModel.audioSpeedLookups, but each has its own adapter,
            // so their selections are independent.
            globalAudioSpeedSpinnerAdapter = ArrayAdapter(globalAudioSpeedSpinner.context, R.layout.spinner_item, viewModel.audioSpeedLookups).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            globalAudioSpeedSpinner.adapter = globalAudioSpeedSpinnerAdapter
            globalAudioSpeedSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Ignores null or non-AudioSpeedLookup items. As with the cellular spinner,
                    // selections made by setSelection from the observer also arrive here.
                    val selectedLookup = parent.getItemAtPosition(position) as? AudioSpeedLookup ?: return
                    viewModel.onPlaybackSpeedGlobalChanged(selectedLookup)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            val spinnerAudioSpeedLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // A start margin of half padding separates the spinner from the label that ends at its
            // start edge.
            spinnerAudioSpeedLayoutParams.setMargins(textPaddingHalf, textPaddingHalf, 0, textPaddingHalf)
            spinnerAudioSpeedLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            spinnerAudioSpeedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            globalAudioSpeedSpinner.layoutParams = spinnerAudioSpeedLayoutParams

            // This observer is registered only inside the branch, so no emission touches an
            // uninitialized spinner.
            viewModel.playbackSpeedGlobalLiveData.observe(viewLifecycleOwner) { audioSpeedLookup ->
                globalAudioSpeedSpinner.setSelection(globalAudioSpeedSpinnerAdapter.getPosition(audioSpeedLookup))
            }
        }

        // The divider follows the global audio-speed flag, not the grammar row.
        settingsViewContainer.findViewById<View>(R.id.appSettingAudioSpeedDivider).visibility = if (audioSpeedEnabled) View.VISIBLE else View.GONE

        val appSettingAudioSpeedGrammar = settingsViewContainer.findViewById<ViewGroup>(R.id.appSettingAudioSpeedGrammar)
        // The grammar row depends only on showGrammarAudioSpeed, so it can appear even when the
        // global row is hidden.
        appSettingAudioSpeedGrammar.visibility = if (viewModel.showGrammarAudioSpeed) View.VISIBLE else View.GONE

        if (viewModel.showGrammarAudioSpeed) {
            val appSettingTextGrammar = appSettingAudioSpeedGrammar.findViewById<TextView>(R.id.appSettingText)
            appSettingTextGrammar.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
            appSettingTextGrammar.text = LanguageState.getTranslatedString(
                AppSettingType.AUDIO_SPEED_GRAMMAR.appStringKey
            )
            AppUtils.setTextAppearance(appSettingTextGrammar, R.style.JwlText_AppSetting_Global)
            val textGrammarLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            textGrammarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            textGrammarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            textGrammarLayoutParams.addRule(RelativeLayout.START_OF, R.id.appSettingWidgetSpinner)
            appSettingTextGrammar.layoutParams = textGrammarLayoutParams

            grammarAudioSpeedSpinner = appSettingAudioSpeedGrammar.findViewById(R.id.appSettingWidgetSpinner)
            grammarAudioSpeedSpinnerAdapter = ArrayAdapter(grammarAudioSpeedSpinner.context, R.layout.spinner_item, viewModel.audioSpeedLookups).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            grammarAudioSpeedSpinner.adapter = grammarAudioSpeedSpinnerAdapter
            grammarAudioSpeedSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val selectedAudioSpeedLookup = parent.getItemAtPosition(position) as? AudioSpeedLookup ?: return
                    viewModel.onPlaybackSpeedGrammarChanged(selectedAudioSpeedLookup)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            val spinnerGrammarLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            spinnerGrammarLayoutParams.setMargins(textPaddingHalf, textPaddingHalf, 0, textPaddingHalf)
            spinnerGrammarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            spinnerGrammarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            grammarAudioSpeedSpinner.layoutParams = spinnerGrammarLayoutParams

            // it is the emitted AudioSpeedLookup, matched against the grammar adapter by equals.
            viewModel.playbackSpeedGrammarLiveData.observe(viewLifecycleOwner) {
                grammarAudioSpeedSpinner.setSelection(grammarAudioSpeedSpinnerAdapter.getPosition(it))
            }
        }
    }

    /**
     * Sets the text and style of the romanization setting's label; this method attaches no
     * listener to any widget.
     */
    private fun onViewCreatedShowRomanization() {
        val appSettingShowRomanizationText = settingsViewContainer.findViewById<TextView>(R.id.appSettingShowRomanizationText)
        appSettingShowRomanizationText.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        appSettingShowRomanizationText.text = LanguageState.getTranslatedString(
            AppSettingType.SHOW_ROMANIZATION.appStringKey
        )
        AppUtils.setTextAppearance(appSettingShowRomanizationText, R.style.JwlText_AppSetting_Global)
    }

    /**
     * Shows the current primary language name, and a tap opens the language list through
     * Conductor.
     */
    private fun onViewCreatedPrimaryLanguage() {
        val primaryLanguageLabel = settingsViewContainer.findViewById<TextView>(R.id.primaryLabel)
        val primaryLanguageLink = settingsViewContainer.findViewById<TextView>(R.id.primaryLanguageLink)

        primaryLanguageLabel.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        primaryLanguageLabel.text = LanguageState.getTranslatedString(AppStringKey.PRIMARY_LANGUAGE)

        // The name is set once when the view is built and is not observed afterwards.
        primaryLanguageLink.text = LanguageState.primaryLanguageDisplayName
        primaryLanguageLink.setOnClickListener {
            Conductor.showLanguagesToChangePrimaryLanguage()
        }
    }

    /**
     * Wires the backup and restore rows. In each row the icon, title and description all trigger
     * the same action, so any part of the row responds to a tap.
     */
    private fun onViewCreatedBackupAndRestore() {
        val backupRestoreHeader = settingsViewContainer.findViewById<TextView>(R.id.collectionSyncTextHeader)
        backupRestoreHeader.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        backupRestoreHeader.text = LanguageState.getTranslatedString(AppStringKey.BACKUP_SECTION_TITLE)

        val backupActionButton = settingsViewContainer.findViewById<ImageView>(R.id.collectionSyncBackupIcon)
        backupActionButton.setOnClickListener {
            createBackupFile()
        }

        val backupActionButtonText = settingsViewContainer.findViewById<TextView>(R.id.collectionSyncBackupTextTitle)
        backupActionButtonText.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        backupActionButtonText.text = LanguageState.getTranslatedString(AppStringKey.BACKUP_CREATE_BACKUP_TITLE)
        backupActionButtonText.setOnClickListener {
            createBackupFile()
        }

        val backupActionButtonHint = settingsViewContainer.findViewById<TextView>(R.id.collectionSyncBackupTextDescription)
        backupActionButtonHint.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        backupActionButtonHint.text = LanguageState.getTranslatedString(AppStringKey.BACKUP_CREATE_BACKUP_DESCRIPTION)
        backupActionButtonHint.setOnClickListener {
            createBackupFile()
        }

        val restoreActionButton = settingsViewContainer.findViewById<ImageView>(R.id.collectionSyncRestoreIcon)
        restoreActionButton.setOnClickListener {
            restoreCollectionsBackup()
        }

        val restoreActionButtonText = settingsViewContainer.findViewById<TextView>(R.id.collectionSyncRestoreTextTitle)
        restoreActionButtonText.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        restoreActionButtonText.text = LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_BACKUP_TITLE)
        restoreActionButtonText.setOnClickListener {
            restoreCollectionsBackup()
        }

        val restoreActionButtonHint = settingsViewContainer.findViewById<TextView>(R.id.collectionSyncRestoreTextDescription)
        restoreActionButtonHint.setLineSpacing(0f, AppUtils.getLineSpacing(primaryLanguageCode))
        restoreActionButtonHint.text = LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_BACKUP_DESCRIPTION)
        restoreActionButtonHint.setOnClickListener {
            restoreCollectionsBackup()
        }
    }

    /**
     * The dialog title is translated, but the body is a fixed English string; nothing happens if
     * the host activity is not an AppCompatActivity.
     */
    private fun onViewCreatedTermsOfUse() {
        val termsButton = settingsViewContainer.findViewById<TextView>(R.id.termsButton)
        termsButton.text = LanguageState.getTranslatedString(AppStringKey.TERMS_OF_USE)
        termsButton.isClickable = true
        termsButton.setOnClickListener {
            (activity as? AppCompatActivity)?.showSimpleMessageDialog(
                LanguageState.getTranslatedString(AppStringKey.TERMS_OF_USE),
                """TERMS OF USE

The following points cover proper use of JW Language and answer questions you may have. The License Agreement grants you permission to use JW Language under certain conditions. You must comply with these conditions under copyright law. By installing and using this app you indicate your acceptance of the terms of use and license agreement.

YOUR USE OF JW LANGUAGE

1. What constitutes proper use? JW Language has been designed to download, organize, and display Example Publishing’s electronic publications for your personal, non-commercial use only. Hence, you may not post any portion of Example Publishing’s electronic publications on the Internet or on any other electronic network or use the publications commercially or in exchange for money—even if no profit is involved. Modification of the JW Language app is not permitted.

2. May I write software or another app that uses the program or data from JW Language? No. You may not use any part of the JW Language app, software, or its data to write another app or software product, whether this is done in exchange for money or not."""
            )
        }
    }

    private fun onViewCreatedLicenseAgreement() {
        val licenseButton = settingsViewContainer.findViewById<TextView>(R.id.licenseButton)
        licenseButton.text = LanguageState.getTranslatedString(AppStringKey.LICENSE_AGREEMENT)
        licenseButton.isClickable = true
        // Builds the body from the fixed agreement text followed by a heading and the third-party
        // license URLs.
        licenseButton.setOnClickListener {
            // StringUtils.join puts a blank line between consecutive URLs, so each one forms its
            // own paragraph.
            val message = "This is an agreement between you and Example Publishing Association (“Example Publishing”) for use of JW Language. JW Language includes the computer software along with its indexes (the “SOFTWARE”), electronic publications, text, articles, images, videos, and multimedia compilations which are separately copyrighted by Example Publishing (the “WORKS”), and the electronic documentation. (collectively the “PRODUCT”). By installing or otherwise using this PRODUCT, you are agreeing to the terms of this Agreement. If you do not agree to its terms, do not install or use the software.\n" +
                    "\n" +
                    "COPYRIGHT.\n" +
                    "The PRODUCT is owned by Example Publishing and is protected by United States of America (“U.S.A.”) copyright laws, international copyright treaties, and other intellectual property laws and treaties. You may not copy the PRODUCT, which includes the SOFTWARE and WORKS except as specifically provided in this Agreement.\n" +
                    "\n" +
                    "GRANT OF LICENSE.\n" +
                    "Example Publishing grants you the non-transferable right to use personally the PRODUCT, including the SOFTWARE and WORKS. Subject to restrictions set forth in this Agreement, you may install the PRODUCT, including the SOFTWARE and WORKS onto your personally-owned devices. Any WORKS you copy shall be for your own personal, non-commercial use.\n" +
                    "\n" +
                    "RESTRICTIONS ON USE.\n" +
                    "You may not do any of the following: Sell the PRODUCT including the SOFTWARE or the WORKS; post all or any portion of the PRODUCT including the SOFTWARE or the WORKS on the Internet or on any other electronic network; duplicate for distribution all or any portion of the PRODUCT on any kind of storage device; alter the SOFTWARE; reverse engineer, reverse assemble, reverse compile, disassemble, or decompile the SOFTWARE; sublicense or lease the SOFTWARE; use the SOFTWARE with other access programs; use or call subroutines provided by the SOFTWARE to create new or derivative works, or apps, including utilities; remove or obscure Example Publishing’s copyright and/or trademark notices; or use the PRODUCT, including the SOFTWARE or WORKS for any commercial purpose.\n" +
                    "\n" +
                    "LIMITED WARRANTY.\n" +
                    "Example Publishing warrants that the SOFTWARE will perform substantially in accordance with its electronic documentation.\n" +
                    "\n" +
                    "DISCLAIMER.\n" +
                    "EXCEPT FOR THE LIMITED WARRANTY SET FORTH ABOVE, THE SOFTWARE AND THE ELECTRONIC DOCUMENTATION ARE PROVIDED TO YOU IN “AS IS” CONDITION WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, WARRANTIES OF PERFORMANCE, MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE. YOU BEAR ALL THE RISK RELATING TO QUALITY AND PERFORMANCE OF THE SOFTWARE. YOU ASSUME COMPLETE RESPONSIBILITY FOR THE SELECTION AND INSTALLATION OF THE SOFTWARE. SOME JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF IMPLIED WARRANTIES, SO SOME PORTION OF THE STATED EXCLUSIONS MAY NOT APPLY TO YOU. THIS LIMITED WARRANTY GIVES YOU SPECIFIC LEGAL RIGHTS, AND YOU MAY HAVE OTHER RIGHTS THAT VARY AMONG JURISDICTIONS. EXAMPLE PUBLISHING DOES NOT WARRANT THAT THE WORKS ARE IDENTICAL TO EXAMPLE PUBLISHING’S PUBLICATIONS.\n" +
                    "\n" +
                    "LIMITATION OF LIABILITY.\n" +
                    "In no event will Example Publishing be liable for any lost profits or any damages, including direct, indirect, incidental, special, consequential, or any other type of damages, arising out of this Agreement or the use of the SOFTWARE even if Example Publishing has been advised of the possibility of such damages. Because some jurisdictions do not allow the exclusion or limitations of liability for consequential or incidental damages, the foregoing limitations may not apply to you.\n" +
                    "\n" +
                    "TERM AND TERMINATION.\n" +
                    "This Agreement is effective until terminated by you or Example Publishing. Your rights under this Agreement will terminate automatically without notice from Example Publishing if you fail to comply with any term(s) of the Agreement. Upon termination of this Agreement, you shall cease all use of the PRODUCT and its app, destroy all copies, full or partial, of the PRODUCT and uninstall and delete the SOFTWARE from all devices or other storage medium.\n" +
                    "\n" +
                    "THIRD PARTY ACKNOWLEDGEMENTS:\n" +
                    "Portions of the SOFTWARE include or utilize third party software and other copyrighted material. Acknowledgements, licensing terms, and disclaimers for such material are contained in the electronic documentation for the SOFTWARE, and your use of such material is governed by their respective terms.\n" +
                    "\n" +
                    "OTHER PROVISIONS.\n" +
                    "The terms of this Agreement will govern any upgrades provided by Example Publishing that replace and/or supplement the original PRODUCT, unless such upgrade is accompanied by a separate license in which case the terms of that license agreement will govern. This Agreement shall be governed by and construed according to the laws of the state of New York, U.S.A., without regard to conflict of law’s provisions. Any legal action relating to this Agreement shall be brought in a state or federal court having jurisdiction in the state of New York, U.S.A. Should any provision of this Agreement be held to be void, invalid, unenforceable, or illegal by a court of competent jurisdiction, the validity or enforceability of the other provisions shall not be affected thereby. Failure of Example Publishing to enforce any provision of this Agreement shall not constitute or be construed as a waiver of such provision or waiver of the right to enforce such provision. This Agreement constitutes the entire agreement between you and Example Publishing concerning the PRODUCT.\n" +
                    "\n" +
                    "THIRD PARTY LICENSES\n\n" + StringUtils.join(ThirdPartyLibrary.getAllLicenseUrls(), "\n\n")

            (activity as? AppCompatActivity)?.showSimpleMessageDialog(LanguageState.getTranslatedString(AppStringKey.LICENSE_AGREEMENT), message)
        }
    }

    /**
     * Same pattern as the terms of use: a translated title and a fixed English body.
     */
    private fun onViewCreatedPrivacyPolicy() {
        val privacyButton = settingsViewContainer.findViewById<TextView>(R.id.privacyButton)
        privacyButton.text = LanguageState.getTranslatedString(AppStringKey.PRIVACY_POLICY)
        privacyButton.isClickable = true
        privacyButton.setOnClickListener {
            (activity as? AppCompatActivity)?.showSimpleMessageDialog(
                LanguageState.getTranslatedString(AppStringKey.PRIVACY_POLICY),
                """Sample Media Group collects information on how you use this application so that we can improve our software and deliver a better experience. To do this, we use unique device identifiers to identify your computer or mobile device. This application also logs information such as your operating system and IP address.

This application does not collect any personal information.

Sample Media Group does not allow advertising companies to collect data through our service for ad targeting. We do not share data collected by this application with other organizations for any purpose.

This privacy policy was last updated on 10/5/2014. Our privacy policy may change from time to time. If we make any material changes to our policies, we will place a prominent notice within the application."""
            )
        }
    }

    /**
     * Shows the localized version label and the version string with its build number, adding a
     * suffix on the QA flavor.
     */
    private fun onViewCreatedAppVersion() {
        settingsViewContainer.findViewById<TextView>(R.id.versionText).text = LanguageState.getTranslatedString(AppStringKey.APP_VERSION)

        val appVersionText = settingsViewContainer.findViewById<TextView>(R.id.versionNumber)
        // findViewById can return null, so the text is set only when the view exists.
        appVersionText?.let {
            val versionString = App.getVersionNumberWithBuildNumber()
            if (BuildConfigUtil.isFlavorQA) {
                // The tester fragment is inserted right after the opening parenthesis, and only
                // when hasQATester is true.
                val qaTesterText = if (BuildConfigUtil.hasQATester) "'s " else ""
                val qaInfo = " (${qaTesterText}QA Build: 139)"
                it.text =  "${versionString}${qaInfo}"
            } else {
                it.text = versionString
            }
        }
    }

    private fun onViewCreatedCopyright() {
        // Locale.US fixes the year's digits and format whatever the device locale is, and Date()
        // is read each time the view is created.
        val currentYear = SimpleDateFormat("yyyy", Locale.US).format(Date())
        // The {0} placeholder in the template is replaced with the formatted year.
        settingsViewContainer.findViewById<TextView>(R.id.copyright).text =
            "\u00a9 {0} Example Publishing Association".replace("{0}", currentYear)
    }

    /**
     * Builds the hidden settings: a content-update check, two switches backed by view-model
     * LiveData, and a reinstall button behind a confirmation. The container is always wired but is
     * shown only when showHiddenAppSettings is true, and its labels use English defaults rather
     * than translations.
     */
    @ExperimentalSerializationApi
    private fun onViewCreatedHiddenSettings() {
        hiddenSettingsContainer = settingsViewContainer.findViewById(R.id.hiddenSettingsContainer)
        // Hiding the container does not skip the wiring below, so its views and the help-text
        // field are always initialized.
        hiddenSettingsContainer.visibility = if (viewModel.showHiddenAppSettings) View.VISIBLE else View.GONE

        // Hidden settings are English-only, so always lay them out left to right
        ViewCompat.setLayoutDirection(hiddenSettingsContainer, ViewCompat.LAYOUT_DIRECTION_LTR)

        val appSettingContentUpdatesText = hiddenSettingsContainer.findViewById<TextView>(R.id.settingsContentUpdatesText)
        // Uses getEnglishDefault rather than a LanguageState translation, which matches the fixed
        // left-to-right layout set above.
        appSettingContentUpdatesText.text = AppSettingType.CHECK_FOR_CONTENT_UPDATES.appStringKey.getEnglishDefault()
        AppUtils.setTextAppearance(appSettingContentUpdatesText, R.style.JwlText_AppSetting_Hidden)

        val checkForContentUpdatesButton = hiddenSettingsContainer.findViewById<ImageButton>(R.id.settingsContentUpdatesButton)
        checkForContentUpdatesButton.setOnClickListener {
            // Runs the check on the RxJava io scheduler so the click returns at once. Any
            // exception is logged rather than thrown, and the return value is discarded; this
            // screen shows progress only through the help text that content-update callbacks
            // refresh.
            Schedulers.io().scheduleDirect {
                try {
                    CheckForContentUpdatesTask().call()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        appSettingCheckForContentUpdatesHelpText = hiddenSettingsContainer.findViewById<TextView>(R.id.settingsContentUpdatesHelpText)
        appSettingCheckForContentUpdatesHelpText.visibility = View.VISIBLE
        // Fills the help text with the current ContentState right away instead of waiting for the
        // first change callback.
        refreshContentUpdatesHelpText()

        val appSettingFakeCellularConnectionText = hiddenSettingsContainer.findViewById<TextView>(R.id.settingsFakeCellularText)
        appSettingFakeCellularConnectionText.text = AppSettingType.FAKE_CELLULAR_ONLY.appStringKey.getEnglishDefault()
        AppUtils.setTextAppearance(appSettingFakeCellularConnectionText, R.style.JwlText_AppSetting_Hidden)

        val appSettingFakeCellularConnectionSwitch = hiddenSettingsContainer.findViewById<SwitchCompat>(R.id.settingsFakeCellularSwitch)
        // Setting isChecked fires the change listener below whenever the state actually changes,
        // so the view model can hear back the value it has just published.
        viewModel.hiddenFakeCellularOnlyConnectionLiveData.observe(viewLifecycleOwner) {
            appSettingFakeCellularConnectionSwitch.isChecked = it
        }
        appSettingFakeCellularConnectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onFakeCellularOnlyConnectionChanged(isChecked)
        }

        val appSettingShowAnalyticsText = hiddenSettingsContainer.findViewById<TextView>(R.id.settingsShowAnalyticsText)
        appSettingShowAnalyticsText.text = AppSettingType.SHOW_ANALYTICS.appStringKey.getEnglishDefault()
        AppUtils.setTextAppearance(appSettingShowAnalyticsText, R.style.JwlText_AppSetting_Hidden)

        val appSettingShowAnalyticsSwitch = hiddenSettingsContainer.findViewById<SwitchCompat>(R.id.settingsShowAnalyticsSwitch)
        // Same two-way arrangement as the fake-cellular switch: the observer sets the switch and
        // the change listener reports back to the view model.
        viewModel.hiddenShowAnalyticsLiveData.observe(viewLifecycleOwner) {
            appSettingShowAnalyticsSwitch.isChecked = it
        }
        appSettingShowAnalyticsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onShowAnalyticsChanged(isChecked)
        }

        val appSettingReinstallText = hiddenSettingsContainer.findViewById<TextView>(R.id.settingsReinstallAppText)
        appSettingReinstallText.text = AppSettingType.REINSTALL.appStringKey.getEnglishDefault()
        AppUtils.setTextAppearance(appSettingReinstallText, R.style.JwlText_AppSetting_Hidden)

        val appSettingReinstallButton = hiddenSettingsContainer.findViewById<ImageButton>(R.id.settingsReinstallAppButton)
        // Evaluated once when the view is built: reinstalling is allowed only when both a primary
        // and a target language exist.
        appSettingReinstallButton.isEnabled = LanguageState.hasPrimaryAndTargetLanguage
        appSettingReinstallButton.setOnClickListener {
            // Asks for confirmation first. Cancel dismisses the dialog without any action, and
            // only the positive button schedules ReinstallAppTask on the io scheduler.
            MaterialAlertDialogBuilder(it.context)
                .setMessage(LanguageState.getTranslatedString(AppStringKey.COMMON_ARE_YOU_SURE))
                .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_YES)) { _, _ ->
                    Schedulers.io().scheduleDirect {
                        ReinstallAppTask.create().run()
                    }
                }
                .create().show()
        }
    }

    override fun getPresenterType(): PresenterType {
        return PresenterType.SETTINGS
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no further content-update callbacks reach this
        // fragment from here on.
        MessageMediatorFactory.forContentUpdateListeners().unregisterListener(this)

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until onCreateView runs again, reading binding throws.
        _binding = null
    }

    override fun unpackBundle(savedInstanceState: Bundle?) {
        // Reads whichever bundle the base class returns, either the arguments or the saved state;
        // an empty bundle leaves pendingPermissionTask unchanged.
        getArgumentsOrSavedInstanceState(savedInstanceState)?.also {
            if (!it.isEmpty) {
                // -1 is the default for a missing key and becomes null; any other value is used as
                // an ordinal, so only 0 and 1 are valid. For example, RESTORE_COLLECTION_BACKUP is
                // saved as 1 and comes back as RESTORE_COLLECTION_BACKUP.
                pendingPermissionTask = it.getInt(BUNDLE_KEY_PENDING_PERMISSION_TASK, -1).takeIf { p -> p > -1 }?.let { p -> PendingPermissionTask.values()[p] }
            }
        }

        super.unpackBundle(savedInstanceState)
    }

    override fun packBundle(outState: Bundle?) {
        outState?.also {
            // Nothing is written when no task is pending, and unpackBundle reads the missing key
            // as -1.
            pendingPermissionTask?.also { task ->
                it.putInt(BUNDLE_KEY_PENDING_PERMISSION_TASK, task.ordinal)
            }
        }

        super.packBundle(outState)
    }

    override fun onContentVersionChanged(previousContentVersion: String, newContentVersion: String) {}

    /**
     * Ignores both states passed in and reads ContentState.currentState directly.
     */
    override fun onContentUpdateStateChanged(oldState: ContentUpdateState, newState: ContentUpdateState) {
        refreshContentUpdatesHelpText()
    }

    /**
     * Backs up the user's decks and offers the file to other apps through a share chooser. It
     * shows a snackbar instead when there are no decks to back up or the task fails.
     */
    private fun createBackupFile() {
        // Only decks that are not temporary count, so a collection holding nothing but temporary
        // decks is treated as empty.
        if (RepositoryFactory.deckRepository.getNumberOfNonTemporaryDecks() < 1) {
            SnackbarUtil.showSnackbar(AppStringKey.COLLECTION_EMPTY, Snackbar.LENGTH_LONG)
            return
        }

        // The task runs on the io scheduler and its result is handled on the main thread; the
        // subscription is handed to AppUtils.addDisposableToCurrentActivity.
        AppUtils.addDisposableToCurrentActivity(Single.fromCallable {
            try {
                CreateBackupFileTask(analyticsService).call()
            } catch (e: Exception) {
                // Any exception becomes JwOptional.none, so the Single emits an empty optional
                // instead of an error.
                Timber.e(e)
                JwOptional.none
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { file ->
                if (!file.hasElement) {
                    // An empty result, including one produced by an exception above, shows the
                    // common error snackbar.
                    SnackbarUtil.showSnackbar(AppStringKey.COMMON_ERROR, Snackbar.LENGTH_LONG)
                    return@subscribe
                }

                val appContext = App.currentContext
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // FileProvider turns the file into a content URI under this authority so the
                    // receiving app can read it without direct file access. The authority must
                    // match a provider declared for the app.
                    val backupUri = FileProvider.getUriForFile(
                        appContext,
                        "org.jw.jwlanguage.provider",
                        file.element!!
                    )
                    putExtra(Intent.EXTRA_STREAM, backupUri)
                    // Grants the receiving app temporary read access to that content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(backupUri, "application/json")
                }
                // The chooser starts only if some activity can handle the send intent; otherwise
                // nothing happens and no message is shown.
                sendIntent.resolveActivity(appContext.packageManager)?.also {
                    appContext.startActivity(
                        Intent.createChooser(
                            sendIntent,
                            LanguageState.getTranslatedString(AppStringKey.BACKUP_TO)
                        )
                    )
                }
            })
    }

    /**
     * Opens a system picker for any openable file, and the chosen file comes back through
     * backupRestoredCallback.
     */
    private fun restoreCollectionsBackup() {
        val backupFileIntent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra("android.content.extra.SHOW_ADVANCED", true)
            .putExtra("android.content.extra.FANCY", true)
        // The launcher runs only when some activity resolves the intent; otherwise the tap has no
        // effect.
        backupFileIntent.resolveActivity(App.currentContext.packageManager)?.also {
            backupRestoredCallback.launch(backupFileIntent)
        }
    }

    /**
     * Shows ContentState.currentState's enum name as readable text. Underscores become spaces, the
     * string is lowercased with App.deviceLocaleForFormatting, and the first character is
     * title-cased, so a name such as NEEDS_UPDATE would read "Needs update". It writes to a
     * lateinit view assigned in onViewCreatedHiddenSettings, so it must not run before that.
     */
    fun refreshContentUpdatesHelpText() {
        val helpText = StringUtils.replace(ContentState.currentState.name, "_", " ").lowercase(App.deviceLocaleForFormatting)
        appSettingCheckForContentUpdatesHelpText.text = with (helpText) {
            replaceFirstChar { it.titlecaseChar() }
        }
    }

    override fun supportsUpNavigation(): Boolean = true

    override fun refresh() {
    }
}
