package org.jw.jwlanguage

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.caverock.androidsvg.SVGImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import org.jw.jwlanguage.activity.MainActivity
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey.BACKUP_RESTORE_ERROR_CORRUPT_FILE
import org.jw.jwlanguage.data.model.AppStringKey.BACKUP_RESTORE_ERROR_INACCESSIBLE_FILE
import org.jw.jwlanguage.data.model.AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE
import org.jw.jwlanguage.data.model.AppStringKey.BACKUP_RESTORE_ERROR_WRONG_FILE
import org.jw.jwlanguage.data.model.AppStringKey.COMMON_KB_FORMATTED
import org.jw.jwlanguage.data.model.AppStringKey.COMMON_MB_FORMATTED
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.ElementStylePackage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.task.content.RestoreBackupFileTask
import org.jw.jwlanguage.task.content.RestoreBackupFileTask.Outcome.CORRUPT_FILE
import org.jw.jwlanguage.task.content.RestoreBackupFileTask.Outcome.FUTURE_SCHEMA_VERSION
import org.jw.jwlanguage.task.content.RestoreBackupFileTask.Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE
import org.jw.jwlanguage.task.content.RestoreBackupFileTask.Outcome.INACCESSIBLE_FILE
import org.jw.jwlanguage.task.content.RestoreBackupFileTask.Outcome.SUCCESS
import org.jw.jwlanguage.task.content.RestoreBackupFileTask.Outcome.WRONG_FILE
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.BuildConfigUtil
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.dialog.AskUserToUpgradeAppAfterCollectionsRestore
import org.jw.jwlanguage.view.dialog.ModalSpinnerDialogFragment
import org.jw.jwlanguage.view.dialog.SimpleMessageDialogFragment
import com.bumptech.glide.Glide
import org.jw.jwlanguage.view.recyclerview.CardLayoutMetrics
import org.jw.jwlanguage.view.recyclerview.DynamicCardAdapter
import org.jw.mobile.android.core.convertKBsToMBsPrecisely
import org.jw.mobile.android.core.dismissDialogFragment
import org.jw.mobile.android.core.lockCurrentOrientation
import org.jw.mobile.android.core.network.DownloadRequestStatus
import org.jw.mobile.android.core.network.NetworkInfo
import org.jw.mobile.android.core.rx.mapSingleToOperationStatusWithInFlight
import org.jw.mobile.android.core.showDialogFragment
import org.jw.mobile.android.core.unlockOrientation
import timber.log.Timber

fun TextView.adjustLineSpacing(usePrimaryLanguage: Boolean = true, add: Float = 0f) {
    // A null code selects the primary language's spacing.
    val lineSpaceMultiplier = LanguageState.getLineSpacing(if (usePrimaryLanguage) null else LanguageState.getTargetLanguageCode())
    setLineSpacing(add, lineSpaceMultiplier)
}

/**
 * Text is laid out RTL if it contains any strong RTL character.
 */
fun TextView.supportRtlTextDirection() = View.TEXT_DIRECTION_ANY_RTL.let { textDirection = it }

/**
 * @param hiddenState Either [View.GONE] or [View.INVISIBLE]
 */
fun TextView.showOrHideBasedOnText(hiddenState: Int = View.GONE) {
    // Whitespace-only text counts as empty and is hidden.
    text.let { visibility = if (!it.isBlank()) View.VISIBLE else hiddenState }
}

fun ImageView.loadBitmapIntoImageView(imageFileId: String, fitCenter: Boolean) {
    // A blank id starts no load, so the view keeps whatever it showed before. The same applies to
    // a null file below.
    if (imageFileId.isBlank())
        return

    val request = Glide.with(this).asBitmap().load(imageFileId)

    if (fitCenter)
        request.fitCenter().into(this)
    else
        request.centerCrop().into(this)
}

fun ImageView.loadBitmapIntoImageView(imageFile: File?, fitCenter: Boolean) {
    if (imageFile == null)
        return

    val request = Glide.with(this).asBitmap().load(imageFile)

    if (fitCenter)
        request.fitCenter().into(this)
    else
        request.centerCrop().into(this)
}

/**
 * Creates an [ImageView] instance with the specified [ElementPairView] and dimensions
 * @param context The context for the [ImageView]
 */
fun ElementPairView.createImageViewForPictureElement(context: Context, width: Float, height: Float): ImageView {
    return SVGImageView(context).apply {
        // Attempt to initialize the image view config
        try {
            // Get the SVG for this element
            val svg = RepositoryFactory.svgRepository.getSVG(this@createImageViewForPictureElement)

            // Attempt to assign the image view contents
            try {
                // A null SVG leaves the view empty, but the white background is still applied.
                if (svg != null) {
                    // Draws in software, since some SVG drawing operations are not supported on a
                    // hardware-accelerated canvas.
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                    svg.documentWidth = width
                    svg.documentHeight = height
                    setSVG(svg)

                    // Left, top and bottom padding come from resources, while the right padding is
                    // a fixed 8dp.
                    setPadding(context.resources.getDimension(R.dimen.picture_padding_left).toInt(),
                            context.resources.getDimension(R.dimen.picture_padding_top).toInt(),
                            AppUtils.convertDpToPx(context, 8),
                            context.resources.getDimension(R.dimen.picture_padding_bottom).toInt())

                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            } catch (ignore: Throwable) {
            }

            // Set the background color
            setBackgroundColor(AppUtils.getColor(context, R.color.white))
        } catch (ignore: IllegalArgumentException) {
        }
    }
}


fun NetworkInfo.canDownload(downloadSizeMBs: BigDecimal?): DownloadRequestStatus = when {
    !isConnected -> DownloadRequestStatus.Disconnected
    // WiFi is checked before cellular, so the size threshold only limits downloads off WiFi.
    isConnectedToWiFi -> DownloadRequestStatus.CanDownload
    hasInternetCellular(true, downloadSizeMBs) -> DownloadRequestStatus.CanDownload
    else -> DownloadRequestStatus.PromptUser
}

private fun isFakeCellularOnlyConnection() = try {
    // Only a stored value of exactly 1 enables it. Any lookup failure counts as off.
    BuildConfigUtil.hasQATester && RepositoryFactory.appSettingRepository.getAppSettingValue(AppSettingType.FAKE_CELLULAR_ONLY) == 1
} catch (ignore: Exception) {
    false
}

private fun NetworkInfo.hasInternetCellular(evaluateUserPreference: Boolean, downloadSizeMBs: BigDecimal?): Boolean {
    // Airplane mode rules out cellular before the connection type is checked.
    if (isAirplaneModeOn) return false

    // When the QA fake flag is on, a WiFi connection counts as cellular, so the threshold logic
    // can be tried on WiFi. This reads App.getNetworkInfo(), not the receiver.
    val hasCellular = if (isFakeCellularOnlyConnection()) App.getNetworkInfo().isConnectedToWiFi else App.getNetworkInfo().isConnectedToCellular
    if (!hasCellular) return false

    // Without the user preference, any cellular connection is enough.
    if (!evaluateUserPreference) return true

    val cellularDataThresholdLookup = RepositoryFactory.appSettingRepository.cellularDataThreshold
    return if (cellularDataThresholdLookup != null && !cellularDataThresholdLookup.isAllow) {
        // With a limit set and not allowed, only a numeric threshold lets the download through,
        // and only when the size is unknown or within it. With a threshold of 50, 40 MB passes and
        // 60 MB does not.
        cellularDataThresholdLookup.isNumeric && (downloadSizeMBs == null || downloadSizeMBs <= BigDecimal(cellularDataThresholdLookup.thresholdValue))
    } else true
}

/**
 * Partitions the [List] receiver based on the [partitionSize]
 */
fun <T> List<T>.partition(partitionSize: Int): List<List<T>> = this.chunked(partitionSize)


/**
 * [File] helpers
 */

/**
 * Remove the path that proceeds the app's package name
 * Ex: /data/user/0/org.jw.jwlanguage/files/579b7d56-fdf8-43d5-ad55-a61ee88ccb54.jpg -> /files/579b7d56-fdf8-43d5-ad55-a61ee88ccb54.jpg
 */
fun File.getPathAfterAppPackageName() = this.absolutePath.substringAfterLast("org.jw.jwlanguage")

/**
 * Shows the [SimpleMessageDialogFragment]
 */
fun AppCompatActivity.showSimpleMessageDialog(title: String, message: String) =
        showDialogFragment(SimpleMessageDialogFragment.create(title, message), "SimpleMessageDialogFragment")

/**
 * Shows the [ModalSpinnerDialogFragment]
 */
fun AppCompatActivity.showModalProgressDialog() =
        showDialogFragment(ModalSpinnerDialogFragment(), "ModalSpinnerDialogFragment")

/**
 * Dismisses the [ModalSpinnerDialogFragment]
 */
fun AppCompatActivity.dismissModalProgressDialog() =
        dismissDialogFragment("ModalSpinnerDialogFragment")

/**
 * Replaces the selected container view in the activity with the passed in [fragmentClass]
 * This also plays the fade in/out animation
 * @param containerViewId The id of the container view
 * @param fragmentClass The fragment class type that will be instantiated
 * @param fragmentTag The fragment tag
 * @param fragmentArgs The fragment arguments to pass to the [BaseFragment]
 */
fun AppCompatActivity.swapFragment(containerViewId: Int, fragmentClass: Class<out BaseFragment>, fragmentTag: String? = null, fragmentArgs: Bundle? = null) {
    try {
        // Don't show the fragment while the screen is off
        if (!App.isScreenOn()) {
            // The swap is dropped, not deferred. Callers get no signal that it didn't happen.
            Timber.w("Can't show fragment because the screen is off")
            return
        }

        // Audio from the outgoing screen is stopped before it is replaced.
        App.getAudioServiceController()?.stopAudio()

        // Needs a public no-arg constructor. A failure here is logged by the catch below and the
        // swap is skipped.
        val fragment = fragmentClass.newInstance()
        // The same tag names the back stack entry and the fragment, so popBackStackTo and
        // hasBackStackFragment can find it by this tag. It defaults to the class name.
        val backStackTag = fragmentTag ?: fragmentClass.name

        fragmentArgs?.let {
            fragment.arguments = it
        }

        supportFragmentManager.beginTransaction().apply {
            addToBackStack(backStackTag)
            setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            this.replace(containerViewId, fragment, backStackTag)
            commit()
        }

    } catch (e: Exception) {
        Timber.e(e)
    }
}


/**
 * Pops the back stack by the given tag
 * will remove all fragments to the top of the stack AND the top most fragment associated with tag
 * e.g if the back stack is ["one", "two", "three"] and tag = "one"
 * then it will pop everything up to "one" AND including "one"
 */
fun FragmentManager.popBackStackPast(tag: String) = popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

/**
 * Pops the back stack by the given tag
 * will remove all fragments to the top of the stack but NOT the top most fragment associated with tag
 * e.g if the back stack is ["one", "two", "three"] and tag = "one"
 * then it will pop everything up to "one" but not including "one"
 */
fun FragmentManager.popBackStackTo(tag: String) = popBackStack(tag, 0)


/**
 * Checks the FragmentManager's backstack, if any
 * Will check the previous fragment against the tags list and if matching will return true
 *
 */
fun FragmentManager.hasPreviousBackStackFragment(tags: Set<String>): Boolean {
    var hasPreviousBackStackFragment = false
    val backEntryCount = backStackEntryCount
    if (backEntryCount >= 2) { // We have at least 2 backstack entries, therefore can check for previous
        // Index count-2 is the entry below the top one. Names are compared ignoring case, and a
        // null name never matches.
        val backStackEntry = getBackStackEntryAt(backEntryCount - 2)
        hasPreviousBackStackFragment = tags.any { tag -> tag.equals(backStackEntry.name, true) }
    }
    return hasPreviousBackStackFragment
}

fun FragmentManager.hasBackStackFragment(tag: String): Boolean {
    val backEntryCount = backStackEntryCount
    if (backEntryCount < 1) return false // Nothing to check without at least 1 backstack entry

    // Iterate top-down through the backstack
    (backEntryCount - 1 downTo 0).forEach { index ->
        if (getBackStackEntryAt(index).name == tag) {
            // Arguably, we don't need to search down onto the next backstack entries
            return true
        }
    }

    // Tag not found in backstack
    return false
}

/**
 * Reactive programming shorthand to perform work (blocking) on a background thread while
 * displaying a spinner and then invoking the success/failure callbacks
 *
 */
fun <T : Any> AppCompatActivity.doBackgroundWorkWhileBlocking(
        doInBackground: () -> T,
        doOnSubscribe: () -> Unit = {},
        doOnSuccess: (T) -> Unit = {},
        doOnFailure: (Throwable?) -> Unit = {}
) =
        Single.fromCallable { doInBackground() }
                .mapSingleToOperationStatusWithInFlight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    doOnSubscribe()
                }
                .subscribe { status ->
                    when {
                        // The in-flight status locks orientation and shows the spinner. Every
                        // later status undoes both before the callbacks run.
                        status.isInFlight() -> {
                            lockCurrentOrientation()
                            showModalProgressDialog()
                        }
                        else -> {
                            dismissModalProgressDialog()
                            unlockOrientation()
                            when {
                                status.isSuccessful() -> {
                                    // Relies on a successful status always carrying a value. T :
                                    // Any rules out a null result from doInBackground.
                                    doOnSuccess(status.successValue!!)
                                }
                                else -> {
                                    doOnFailure(status.failureValue)
                                }
                            }
                        }
                    }
                }


fun MainActivity.restoreBackupFile(fileUri: Uri, analyticsService: JWLAnalyticsService) {
    disposeOnDestroy(
        Single.fromCallable {
            // Any exception from the task is logged and treated as a corrupt file.
            // onErrorReturnItem below catches the remaining throwables the same way.
            try {
                RestoreBackupFileTask(fileUri, analyticsService).call()
            } catch (e: Exception) {
                Timber.e(e)
                CORRUPT_FILE
            }
        }.onErrorReturnItem(CORRUPT_FILE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Posts the lock and spinner to the main thread, whichever thread calls
                    // subscribe, because these calls touch the UI.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        lockCurrentOrientation()
                        showModalProgressDialog()
                    }
                }
                .subscribe { outcome ->
                    dismissModalProgressDialog()
                    unlockOrientation()

                    when (outcome) {
                        INACCESSIBLE_FILE -> App.toast(LanguageState.getTranslatedString(BACKUP_RESTORE_ERROR_INACCESSIBLE_FILE), Toast.LENGTH_LONG)
                        WRONG_FILE -> App.toast(LanguageState.getTranslatedString(BACKUP_RESTORE_ERROR_WRONG_FILE), Toast.LENGTH_LONG)
                        FUTURE_SCHEMA_VERSION -> App.toast(LanguageState.getTranslatedString(BACKUP_RESTORE_ERROR_NEWER_FILE), Toast.LENGTH_LONG)
                        FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE -> showDialogFragment(AskUserToUpgradeAppAfterCollectionsRestore.create(), "AskUserToUpgradeAppAfterCollectionsRestore")
                        SUCCESS -> {
                            // Relaunching and rebuilding the drawers only makes sense once both
                            // languages are chosen. The restored-collections message is shown
                            // either way.
                            if (LanguageState.hasPrimaryAndTargetLanguage) {
                                Conductor.relaunchMainActivity()
                                rebuildDrawerAdapters()
                            }
                            AppUtils.showMessageForRestoredCollections()
                        }
                        else -> App.toast(LanguageState.getTranslatedString(BACKUP_RESTORE_ERROR_CORRUPT_FILE), Toast.LENGTH_LONG)
                    }
                }
    )
}

/**
 * Refreshes a cards RecyclerView's LayoutManager with the provided [CardLayoutMetrics]
 */
fun RecyclerView.refreshMasonryLayout(cardLayoutMetrics: CardLayoutMetrics) {
    adapter?.let {
        // Making sure number of columns is never set to 0
        var itemCount = it.itemCount
        val columnCount = cardLayoutMetrics.columnCount
        // A count of 0, or one not below columnCount, falls back to columnCount (at least 1), so
        // the span is never 0. Fewer cards than columns use one span per card. With 4 columns: 2
        // cards gives 4→2, 0 cards gives 4, 6 cards gives 4, and 0 columns gives 1.
        if(itemCount !in 1 until columnCount) {
            itemCount = columnCount.coerceAtLeast(1)
        }
        // For any other layout manager, the card width and relayout are skipped.
        when (val lm = layoutManager) {
            is StaggeredGridLayoutManager -> lm.spanCount = itemCount
            is GridLayoutManager -> lm.spanCount = itemCount
            else -> return
        }
        (it as? DynamicCardAdapter)?.cardWidth = cardLayoutMetrics.cardSize
        // The new span count takes effect only after a relayout.
        layoutManager?.requestLayout()
    }
}


fun RecyclerView.Adapter<*>.refreshItemAt(adapterPosition: Int) {
    AndroidSchedulers.mainThread().scheduleDirect {
        when {
            // A negative position refreshes the whole list. Notifications are posted to the main
            // thread, so callers may be on any thread.
            adapterPosition < 0 -> notifyDataSetChanged()
            else -> notifyItemChanged(adapterPosition)
        }
    }
}

/**
 * True if challenge has never been viewed by user
 */
fun ChallengeType.isChallengeFirstTimeEver(): Boolean =
        !RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(userPreferenceViewed)

/**
 * Apply audio style based on the audio service state
 */
fun TextView.refreshStyleForAudioState(
        audioServiceState: AudioServiceState,
        audioFile: AudioFile,
        isPrimaryText: Boolean,
        isPrimaryAudioFile: Boolean,
        elementStylePackage: ElementStylePackage) {
    val style = if (audioServiceState == AudioServiceState.STOPPED) {
        val isConnected = App.getNetworkInfo().isConnected
        val isAudioAvailable = if (!isConnected) {
            audioFile.isAudioInstalled(isPrimaryAudioFile)
        } else {
            false
        }

        if (isPrimaryText) {
            // Online, the connected style is used whether or not audio is installed. Offline, it
            // is used only when the audio is installed.
            if (isConnected || isAudioAvailable) elementStylePackage.connectedStyle else elementStylePackage.disconnectedStyle
        } else {
            elementStylePackage.secondaryStyle
        }
    } else {
        if (isPrimaryText) elementStylePackage.audibleStyle else elementStylePackage.secondaryAudibleStyle
    }

    TextViewCompat.setTextAppearance(this, style)
}

/**
 * Formats a long value as a file size based on if [useMBs] is set to false and the number if KBs is below 1000
 */
fun Long.formatKBsAsFileSize(useMBs: Boolean = true): String {
    // KBs are used only when useMBs is false and the value is under 1000. For example, 500 gives
    // the KB string with 500, and 1500 gives the MB string.
    return if (useMBs || this >= 1000) {
        // Sizes of 0 MB or less show up as 0.1
        val size = this.convertKBsToMBsPrecisely().let {
            // Built from strings so the values are exactly 0.0 and 0.1, not the binary expansion
            // of a double. A size that rounds to 0 MB shows as 0.1.
            if (it <= BigDecimal(0.0.toString())) {
                BigDecimal(0.1.toString())
            } else it
        }
        // "{0}" is the placeholder in the translated template.
        LanguageState.getTranslatedString(COMMON_MB_FORMATTED).replace("{0}", size.toString())
    } else {
        LanguageState.getTranslatedString(COMMON_KB_FORMATTED).replace("{0}", this.toString())
    }
}

/** The same path as [getPathAfterAppPackageName], as a property. */
val File.pathAfterAppPackageName: String @JvmName("pathAfterAppPackageNameValue") get() = getPathAfterAppPackageName()
