/*
 * Runs one of several small bodies chosen by switchId, feeding each the single captured value it
 * was built with. Callers get back an untyped result and must cast it to what their id yields:
 * Koin parameter holders, iterators, booleans about audio or device state, an asset file
 * descriptor, or a new audio handler.
 */
package app.coroutine.dispatch

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.MutableLiveData
import app.galdara.GaldaRaElementAudioState
import app.galdara.GaldaRaPageNavArgs
import app.galdara.AudioServiceHandler
import app.galdara.LessonPagerAdapter
import app.galdara.SessionAudioController
import app.zentabex.ZentaBexFragment
import app.content.uninstall.WorkflowHostActivity
import app.grammar.GrammarScreenNavArgs
import org.koin.core.parameter.parametersOf
import java.io.File
import java.util.UUID
import android.content.res.Configuration
import app.audio.AudioServiceState
import app.core.ContentLoader
import okhttp3.internal.connection.Exchange
import org.jw.mobile.android.core.device.DeviceInfo
import org.koin.core.context.GlobalContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor
import org.jw.jwlanguage.feature.grammar.GrammarActivity

/**
 * Dispatches a lambda body by switch id.
 */
class LambdaDispatcher(
    @JvmField val switchId: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Each branch casts captured to the type its id expects, so a mismatched pairing fails
        // with ClassCastException; any id not listed falls to the last branch, which expects
        // GrammarScreenNavArgs.
        return when (switchId) {
            2 -> (captured as WorkflowHostActivity).repo.value as MutableLiveData<*>

            3 -> (captured as Array<*>).iterator()

            4 -> (captured as Iterable<*>).iterator()

            6 -> {
                val audioState = captured as GaldaRaElementAudioState
                val stopped = AudioServiceState.STOPPED
                // True only when the primary, target and silent states all equal STOPPED; one
                // running service makes it false.
                audioState.primaryAudioServiceState == stopped &&
                    audioState.targetAudioServiceState == stopped &&
                    audioState.silentAudioServiceState == stopped
            }

            7 -> {
                // Ignores captured and reads the Context from the global Koin container, so Koin
                // must be started first.
                val context = GlobalContext.get().get<Context>()
                context.assets.openFd("silence_08_mins.mp3")
            }

            8 -> parametersOf(captured as GaldaRaPageNavArgs)

            9 -> (((captured as LessonPagerAdapter).stateSourceLazy as Lazy<*>).value as app.core.ViewModelState).isRomanizationEnabled()

            10 -> AudioServiceHandler(captured as SessionAudioController)

            12 -> parametersOf(captured as ZentaBexFragment)

            22 -> (captured as Exchange).trailers()
            24 -> throw NullPointerException()

            25 -> parametersOf(captured as UUID)

            26 -> {
                val activity = captured as GrammarActivity
                // True for a large-tablet device in any orientation but landscape, for example
                // portrait.
                DeviceInfo.getInstance(activity.applicationContext).isDeviceSizeTabletLarge &&
                    activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            }

            else -> parametersOf(captured as GrammarScreenNavArgs)
        }
    }
}
