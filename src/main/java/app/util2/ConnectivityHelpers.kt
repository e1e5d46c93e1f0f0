package app.util2

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.audio.AudioServiceState
import app.content2.LessonElement
import app.downloads2.ElementStylePackage
import app.network.CatalogService
import app.network.CellularMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.java.KoinJavaComponent

/**
 * The app's helpers of the merged helper group that read the network state: the monitor's state flows and
 * the text style of an element for the audio state.
 */
object ConnectivityHelpers {
    /** The monitor's network state, each one that has held for 250 ms. */
    @JvmStatic
    fun stableNetworkState(catalogService: CatalogService): Flow<*> =
        (catalogService as CellularMonitor).observeStateDelayed(250L)

    /** As stableNetworkState, without repeats of the same state. */
    @JvmStatic
    fun networkStateChanges(catalogService: CatalogService): Flow<*> =
        stableNetworkState(catalogService).distinctUntilChanged()

    /**
     * Sets the text appearance for the audio state. While audio is stopped, the highlighted text
     * gets the connected style when the device is online or the element's file is installed, else
     * the disconnected style; the other text gets the secondary style. While audio plays, the
     * audible styles apply. The network is looked up only for stopped, highlighted text.
     */
    @JvmStatic
    fun setAudioTextStyle(view: TextView, audioServiceState: AudioServiceState, audioFile: LessonElement, highlighted: Boolean,
        elementStylePackage: ElementStylePackage) {
        val style = if (audioServiceState == AudioServiceState.STOPPED) {
            if (highlighted) {
                val monitor = KoinJavaComponent.get<CatalogService>(CatalogService::class.java) as CellularMonitor
                if (monitor.currentState.connected || audioFile.hasResource(false)) elementStylePackage.connectedStyle
                else elementStylePackage.disconnectedStyle
            } else {
                elementStylePackage.secondaryStyle
            }
        } else if (highlighted) {
            elementStylePackage.audibleStyle
        } else {
            elementStylePackage.secondaryAudibleStyle
        }
        TextViewCompat.setTextAppearance(view, style)
    }
}
