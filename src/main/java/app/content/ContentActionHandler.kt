/*
 * Implements a single FlowCollector whose emit picks its behaviour from an integer kind fixed at
 * construction, so one class serves many unrelated collecting sites. These include download-result
 * handlers for three view models, a position animation, work-state and preference mappers,
 * window-size filters, and generic operators such as take-while, first-match,
 * side-effect-then-forward and index wrapping. Each instance keeps its collaborators in the
 * untyped target and argument fields, and emit casts them back for its kind. A handler built with
 * a mismatched kind and objects therefore fails with ClassCastException at its first emission, not
 * at construction. Most branches either forward a value to a downstream collector held in target
 * or write a new state into a view-model state flow, while kinds 11 and 12 end collection by
 * throwing AbortFlowException owned by this instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.content

import app.content.uninstall.WaitingOnUserConfirmationWithSize
import app.content.uninstall.CellularDownloadsDisabled
import app.content.uninstall.FinishedEnqueueing
import app.content.uninstall.DownloadFailed
import app.content.uninstall.DownloadInterrupted
import app.content.uninstall.ContentRefAction
import app.content.uninstall.UninstallAllCancelled
import app.content.uninstall.UninstallAllStarted
import app.content.uninstall.WaitingOnUserConfirmation2
import app.content.uninstall.UninstallFinished
import app.content.uninstall.ExtensionHolder
import app.content.uninstall.BaseFragment
import app.pictures.PicturesViewModel
import app.challenge.ChallengeEvent
import org.jw.jwlanguage.data.model.user.AppSettingType
import app.settings.LanguageViewModel
import app.category2.ReadyState as CategoryReadyState
import app.category2.CategoryViewModel
import app.downloads.ContentState
import app.messages.AlertModalMessage
import app.messages.ConfirmationMessageFactory
import app.messages.ConfirmationModalMessage
import app.messages.SnackbarModalMessageFactory
import app.content2.LanguageItem
import app.content3.ContentRepository2
import app.preferences.PreferenceKeys
import app.core.ContentRepository as PreferencesRepository
import app.preferences.StoredPreference
import app.core.BuildConstants
import app.core.ViewModelState
import app.coroutines.WindowSettings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey

/**
 * Flow collector shared by several collecting sites; [kind] selects what is done with each
 * emitted value, [target] and [argument] hold the objects that site works with.
 */
class ContentActionHandler : FlowCollector<Any?> {
    /**
     * Selects the branch in emit. Any value with no branch of its own, including negatives and 19
     * or above, is handled by the CategoryViewModel download branch.
     */
    @JvmField val kind: Int
    /**
     * Object the chosen branch works on: a view model, Animatable, listener, predicate or
     * downstream collector, depending on kind; it is only ever read through casts in emit.
     */
    @JvmField val target: Any?
    @JvmField val argument: Any?

    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Any?) {
        // Builds the side-effect-then-forward handler: kind 13 awaits action(value) and only then
        // passes the same value to downstream.
        kind = 13
        target = downstream
        argument = action
    }

    /**
     * General constructor; the caller must pair kind with a target and argument of the types its
     * emit branch casts to, because nothing is checked here.
     */
    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) {
        // Builds the first-match handler: kind 12 stores the first value accepted by predicate
        // into result.element and then aborts the flow, so result keeps its prior element when
        // nothing matches.
        kind = 12
        target = predicate
        argument = result
    }

    /**
     * Collaborators are cast on every call; in the download branches a value matching none of the
     * five cases falls through with no effect.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Download results for one ContentKey in WordsPhrasesViewModel: failures and the
            // cellular-disabled case show a snackbar and remove the key from pendingLoads, and
            // FinishedEnqueueing only removes it.
            0 -> {
                val key = argument as ContentKey
                val viewModel = target as WordsPhrasesViewModel
                when (value) {
                    is DownloadFailed -> {
                        val state = viewModel.getCurrentState()
                        if (state != null) {
                            val updated = state.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(state.primaryLanguageLocalizedStrings))
                            // The update lambda ignores the current value, so uiState becomes
                            // exactly the state derived from the snapshot read just above.
                            viewModel.uiState.update { updated }
                        }
                        // The key is removed even when there is no current state; a null state
                        // only skips the message.
                        viewModel.pendingLoads.remove(key)
                    }
                    is DownloadInterrupted -> {
                        val state = viewModel.getCurrentState()
                        if (state != null) {
                            val updated = state.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(state.primaryLanguageLocalizedStrings))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingLoads.remove(key)
                    }
                    is WaitingOnUserConfirmationWithSize -> {
                        // Unlike the other cases, the key stays in pendingLoads because the
                        // download is still awaiting the user, and key.contentId is attached as
                        // the message extra.
                        val state = viewModel.getCurrentState()
                        if (state != null) {
                            val updated = state.withModalMessage(
                                ConfirmationModalMessage.withMessageIdExtra(
                                    ConfirmationMessageFactory.createDownloadOverCellularMessage(state.primaryLanguageLocalizedStrings, value.downloadSizeMBs, "ConfirmDownloadOverCellular"),
                                    key.contentId
                                )
                            )
                            viewModel.uiState.update { updated }
                        }
                    }
                    is FinishedEnqueueing -> {
                        viewModel.pendingLoads.remove(key)
                    }
                    is CellularDownloadsDisabled -> {
                        val state = viewModel.getCurrentState()
                        if (state != null) {
                            val updated = state.withModalMessage(SnackbarModalMessageFactory.createSettingsMessage(state.primaryLanguageLocalizedStrings, "NavigateToSettings"))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingLoads.remove(key)
                    }
                }
            }
            // Same handling as kind 0, but for PicturesViewModel, with pendingItems as the set of
            // keys in flight and showModalMessage producing the state copy.
            1 -> {
                val key = argument as ContentKey
                val viewModel = target as PicturesViewModel
                when (value) {
                    is DownloadFailed -> {
                        val state = viewModel.currentState()
                        if (state != null) {
                            val updated = state.showModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(state.primaryLanguageLocalizedStrings))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingItems.remove(key)
                    }
                    is DownloadInterrupted -> {
                        val state = viewModel.currentState()
                        if (state != null) {
                            val updated = state.showModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(state.primaryLanguageLocalizedStrings))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingItems.remove(key)
                    }
                    is WaitingOnUserConfirmationWithSize -> {
                        val state = viewModel.currentState()
                        if (state != null) {
                            val updated = state.showModalMessage(
                                ConfirmationModalMessage.withMessageIdExtra(
                                    ConfirmationMessageFactory.createDownloadOverCellularMessage(state.primaryLanguageLocalizedStrings, value.downloadSizeMBs, "ConfirmDownloadOverCellular"),
                                    key.contentId
                                )
                            )
                            viewModel.uiState.update { updated }
                        }
                    }
                    is FinishedEnqueueing -> {
                        viewModel.pendingItems.remove(key)
                    }
                    is CellularDownloadsDisabled -> {
                        val state = viewModel.currentState()
                        if (state != null) {
                            val updated = state.showModalMessage(SnackbarModalMessageFactory.createSettingsMessage(state.primaryLanguageLocalizedStrings, "NavigateToSettings"))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingItems.remove(key)
                    }
                }
            }
            // Moves an Animatable<Offset> to each emitted position: a vertical change between two
            // specified offsets is animated with a spring, while anything else snaps.
            2 -> {
                val targetPosition = value as Offset
                val animatable = target as Animatable<Offset, AnimationVector2D>
                // Example: going from (0, 100) to (40, 100) leaves y equal, so the position snaps;
                // going to (0, 160) animates; an unspecified offset on either side always snaps.
                if (animatable.value.isSpecified && targetPosition.isSpecified &&
                    animatable.value.y != targetPosition.y
                ) {
                    // A visibility threshold of DefaultDisplacementThreshold on both axes lets the
                    // spring settle once it is within that distance of the target.
                    val spec = SpringSpec(visibilityThreshold = Offset(Spring.DefaultDisplacementThreshold, Spring.DefaultDisplacementThreshold))
                    (argument as CoroutineScope).launch { animatable.animateTo(targetPosition, spec) }
                } else {
                    // snapTo suspends in the collector, whereas the animation above runs in its
                    // own coroutine on the scope held in argument, so emit returns without waiting
                    // for it; a later animateTo or snapTo cancels a running animation.
                    animatable.snapTo(targetPosition)
                }
            }
            // Each Unit trigger emits true when WorkManager holds at least one ENQUEUED or RUNNING
            // item tagged with the InstallLanguageWorker class name, and false otherwise; first()
            // reads only the current snapshot of the work-info flow.
            3 -> {
                value as Unit
                val source = org.jw.jwlanguage.global.task.InstallLanguageWorker.workManager
                val collector = target as FlowCollector<Any?>
                val result = source.getWorkInfosFlow(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.RUNNING))
                    .first().any { it.tags.contains(org.jw.jwlanguage.global.task.InstallLanguageWorker::class.java.name) }
                collector.emit(result)
            }
            // Uninstall-all events for LanguageViewModel: confirmation shows a delete dialog,
            // start and finish switch a blocking overlay on and off, and every state change is
            // skipped when cachedState is null.
            4 -> {
                val action = value as ContentRefAction
                val viewModel = target as LanguageViewModel
                when (action) {
                    is WaitingOnUserConfirmation2 -> {
                        // argument is cast to LanguageItem only in this case; the delete message
                        // keeps its text, title and buttons but gets the id
                        // ConfirmDeleteAllContent and the item's languageCode as its extra.
                        val item = argument as LanguageItem
                        viewModel.cachedState?.let { state -> viewModel.getEventFlow().update { state.showModalMessage(ConfirmationModalMessage.withMessageIdExtra(ConfirmationMessageFactory.createDeleteContentMessage(ConfirmationModalMessage.Companion, state.primaryLanguageLocalizedStrings).let { ConfirmationModalMessage(it.message, "ConfirmDeleteAllContent", null, it.title, it.positiveButtonText, it.negativeButtonText) }, item.languageCode)) } }
                    }
                    is UninstallAllCancelled -> {
                        val state = viewModel.cachedState
                        if (state != null) {
                            val updated = state.hideModalMessage()
                            viewModel.getEventFlow().update { updated }
                        }
                        // Only cancel and finish reset eventSender; the start event leaves it as
                        // it is.
                        viewModel.eventSender = null
                    }
                    is UninstallAllStarted -> {
                        val state = viewModel.cachedState
                        if (state != null) {
                            val updated = state.withBlockingOverlayOverContent(true)
                            viewModel.getEventFlow().update { updated }
                        }
                    }
                    is UninstallFinished -> {
                        val state = viewModel.cachedState
                        if (state != null) {
                            val updated = state.withBlockingOverlayOverContent(false)
                            viewModel.getEventFlow().update { updated }
                        }
                        viewModel.eventSender = null
                    }
                }
            }
            // Relays every constraints state to the listener in target, together with the WorkSpec
            // held in argument.
            5 -> {
                val constraintsState = value as ConstraintsState
                (target as OnConstraintsStateChangedListener).onConstraintsStateChanged(argument as WorkSpec, constraintsState)
            }
            // Maps each preferences snapshot to a StoredPreference built from the value under
            // PreferenceKeys.stringKey, which is null when that key is absent; the repository in
            // argument is cast but not used.
            6 -> {
                val preferences = value as androidx.datastore.preferences.core.MutablePreferences
                argument as PreferencesRepository
                val stored = preferences[PreferenceKeys.stringKey]
                val preference = StoredPreference(stored)
                (target as FlowCollector<Any?>).emit(preference)
            }
            // Any value reaching these kinds ends the collection with this exception.
            7, 8 -> {
                // Kinds 7 and 8 were the interaction collectors of Compose's ripple (material-ripple's
                // ripple indication instance and RippleNode), which R8 merged into this class. The
                // app's ripples come from that library, which runs its own collectors, so nothing
                // in the app builds a handler of these kinds.
                throw UnsupportedOperationException("ripple interaction collector (kind $kind) belongs to androidx.compose.material.ripple")
            }
            // The emitted layout value is not inspected; each emission recomputes WindowSettings
            // from the activity's current configuration and multi-window mode and forwards it.
            9 -> {
                val layoutInfo = value // the window layout changed; the size is read from the configuration
                val activity = argument as androidx.appcompat.app.AppCompatActivity
                val windowSize = WindowSettings.from(activity.resources.configuration, activity.isInMultiWindowMode)
                (target as FlowCollector<Any?>).emit(windowSize)
            }
            // Forwards values unchanged, but any exception thrown downstream is first stored in
            // argument and then rethrown, so the creator can read it after the flow fails.
            10 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (argument as Ref.ObjectRef<Any?>).element = e
                    throw e
                }
            }
            // Take-while behaviour: values pass while the predicate holds, and the first rejected
            // value is not emitted and aborts collection with this handler as owner; for 1, 2, 5,
            // 3 with "less than 4", only 1 and 2 are emitted.
            11 -> {
                var emitted = false
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (argument as FlowCollector<Any?>).emit(value)
                    emitted = true
                }
                if (!emitted) {
                    throw AbortFlowException(this)
                }
            }
            // Rejected values are dropped and collection continues; for 1, 5, 7 with "greater than
            // 4", result gets 5 and 7 is never requested.
            12 -> {
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (argument as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            // If action throws, the value is never forwarded and the exception propagates out of
            // emit.
            13 -> {
                val collector = target as FlowCollector<Any?>
                (argument as suspend (Any?) -> Any?)(value)
                collector.emit(value)
            }
            // Wraps each value in IndexedValue numbered from the counter's current element, so a
            // counter starting at 0 gives 0, 1, 2.
            14 -> {
                val counter = argument as Ref.IntRef
                val index = counter.element
                // The counter advances before the check, so once Int.MAX_VALUE has been used the
                // next index is negative and throws instead of emitting.
                counter.element = index + 1
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                (target as FlowCollector<Any?>).emit(IndexedValue(index, value))
            }
            // The emitted list is only a trigger; what goes downstream is the repository's current
            // getStudiedDocuments result.
            15 -> {
                value as List<*>
                val items = (argument as ContentRepository2).getStudiedDocuments()
                (target as FlowCollector<Any?>).emit(items)
            }
            // Passes through only the ContentState whose contentKey equals the key in argument,
            // compared with equals rather than identity.
            16 -> {
                if ((value as ContentState).contentKey == argument as ContentKey) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            // Drops window sizes equal to the fragment's current jwlWindowSize, so downstream sees
            // only differences from that field; a null value passes when the field is non-null.
            17 -> {
                val windowSize = value as WindowSettings?
                if (windowSize != (argument as BaseFragment).jwlWindowSize) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            // Turns a challenge event into an alert: a null event, a null content, or a build flag
            // or setting that rules it out yields nothing, and otherwise an AlertModalMessage
            // carrying the event text is emitted after a delay.
            18 -> {
                val event = value as ChallengeEvent?
                val collector = target as FlowCollector<Any?>
                val message: AlertModalMessage? = run {
                    if (event == null) return@run null
                    // A null content ends the branch here, before the view-model settings are
                    // read.
                    val text = event.getContentIfNotHandled() as String? ?: return@run null
                    val settings = (argument as ExtensionHolder).getViewModelState()
                    // Analytics events are only shown in QA builds with the setting switched on
                    if (!BuildConstants.blankLiteralCheck || settings.getIntSetting(AppSettingType.SHOW_ANALYTICS) != 1) {
                        return@run null
                    }
                    // The delay suspends this collector, so later events of the same flow wait
                    // behind it.
                    delay(500L)
                    AlertModalMessage(text, "AnalyticsEvent", "QA Testing: Analytics Event", "OK")
                }
                if (message != null) {
                    collector.emit(message)
                }
            }
            else -> {
                // Default branch for CategoryViewModel, with pendingDownloads as the set of keys
                // in flight; removal rules match kinds 0 and 1.
                val key = argument as ContentKey
                val viewModel = target as CategoryViewModel
                when (value) {
                    is DownloadFailed -> {
                        // Unlike the other download branches, this one reads uiState() and
                        // silently skips any state that is not a ReadyState.
                        val state = viewModel.getUiState().value as? CategoryReadyState
                        if (state != null) {
                            val updated = state.showModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(state.primaryLanguageLocalizedStrings))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingDownloads.remove(key)
                    }
                    is DownloadInterrupted -> {
                        val state = viewModel.getUiState().value as? CategoryReadyState
                        if (state != null) {
                            val updated = state.showModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(state.primaryLanguageLocalizedStrings))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingDownloads.remove(key)
                    }
                    is WaitingOnUserConfirmationWithSize -> {
                        // The confirmation goes through reduceState, which supplies the state the
                        // message is built on; the key stays in pendingDownloads while
                        // confirmation is pending.
                        viewModel.reduceState { state ->
                            state.showModalMessage(
                                ConfirmationModalMessage.withMessageIdExtra(
                                    ConfirmationMessageFactory.createDownloadOverCellularMessage(state.primaryLanguageLocalizedStrings, value.downloadSizeMBs, "ConfirmDownloadOverCellular"),
                                    key.contentId
                                )
                            )
                        }
                    }
                    is FinishedEnqueueing -> {
                        // Enqueueing needs no message; removing the key is the only effect.
                        viewModel.pendingDownloads.remove(key)
                    }
                    is CellularDownloadsDisabled -> {
                        val state = viewModel.getUiState().value as? CategoryReadyState
                        if (state != null) {
                            val updated = state.showModalMessage(SnackbarModalMessageFactory.createSettingsMessage(state.primaryLanguageLocalizedStrings, "NavigateToSettings"))
                            viewModel.uiState.update { updated }
                        }
                        viewModel.pendingDownloads.remove(key)
                    }
                }
            }
        }
    }
}
