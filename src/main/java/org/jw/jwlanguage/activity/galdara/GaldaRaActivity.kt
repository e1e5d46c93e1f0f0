/*
 * Hosts the audio lesson screens for one deck and owns the connection to a foreground audio
 * service used for playback. onCreate stores the deck id in the view model, sets the layout, then
 * starts and binds the service. Once it is bound, a GaldaRaPlayback wraps the service, readiness
 * is pushed to a subject, and the first fragment is shown only on the first connection. Fragments
 * swap in one container, found by class-name tag, and back presses go first to the current
 * BaseFragment. onDestroy completes the readiness stream, unbinds, and stops the service.
 */
package org.jw.jwlanguage.activity.galdara

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.activity.galdara.zentabex.AudioSequencesFragment
import org.jw.jwlanguage.activity.galdara.zentabex.edit.ZentaBexEditorFragment
import org.jw.jwlanguage.service.audio.persistent.PersistentAudioService
import org.jw.jwlanguage.swapFragment
import org.jw.jwlanguage.view.BaseFragment

import timber.log.Timber

class GaldaRaActivity : AbstractActivity()
{
    private lateinit var viewModel: GaldaRaActivityViewModel
    private val fragmentContainerId: Int = R.id.galdaRaActivityFragmentContainer
    /**
     * Starting at false lets each new subscriber get the current readiness at once, since a
     * BehaviorSubject replays its latest value.
     */
    private val onGaldaRaPlaybackReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * This is non-null only between connection and disconnection, and while it is set, a new bind
     * is skipped.
     */
    internal var galdaRaPlayback: GaldaRaPlayback? = null
    /**
     * This stays true after a disconnect, so a reconnect does not push GaldaRaFragment again.
     */
    private var isFirstFragmentDisplayed = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // A missing extra gives deck id 0.
        val deckId = intent.getIntExtra(IntentExtraDeckId, 0)
        viewModel = JWLViewModelProvider.of(this, arrayOf(deckId)).get(GaldaRaActivityViewModel::class.java)

        setContentView(R.layout.audio_lesson_activity)
        bindPersistentAudioService()
    }

    override fun onDestroy()
    {
        // The subject is completed first, so any later onNext from the connection callbacks is
        // ignored.
        onGaldaRaPlaybackReadySubject.onComplete()
        unbindPersistentAudioService()
        super.onDestroy()
    }

    private fun bindPersistentAudioService()
    {
        if (galdaRaPlayback == null)
        {
            Intent(this, PersistentAudioService::class.java).also { intent ->
                ContextCompat.startForegroundService(this, intent)
                bindService(intent, persistentAudioServiceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    private fun unbindPersistentAudioService()
    {
        // Each step has its own try, so a failed unbind does not stop the stopSelf call from
        // running.
        try { unbindService(persistentAudioServiceConnection) } catch (e: Exception) { Timber.e(e) }
        try { galdaRaPlayback?.persistentAudioService?.stopSelf() } catch (e: Exception) { Timber.e(e) }
    }

    private val persistentAudioServiceConnection = object : ServiceConnection
    {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            (service as? PersistentAudioService.PersistentAudioServiceBinder)?.let { binder ->
                galdaRaPlayback = GaldaRaPlayback(binder.service)
                onGaldaRaPlaybackReadySubject.onNext(true)
                if (!isFirstFragmentDisplayed) {
                    showGaldaRaFragment()
                    isFirstFragmentDisplayed = true
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            onGaldaRaPlaybackReadySubject.onNext(false)
            galdaRaPlayback = null
        }
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers cannot push values into it.
     */
    internal fun onGaldaRaPlaybackReady() : Observable<Boolean> = onGaldaRaPlaybackReadySubject.hide()

    private fun showGaldaRaFragment()
    {
        val fragmentName = GaldaRaFragment::class.java.name
        val fragment = supportFragmentManager.findFragmentByTag(fragmentName)
        // The swap is skipped only when a fragment with the same tag exists and is visible, so a
        // hidden one is swapped in again.
        if (fragment == null || !fragment.isVisible)
        {
            swapFragment(fragmentContainerId, GaldaRaFragment::class.java, fragmentName, GaldaRaFragment.createArguments(viewModel.deckId))
        }
    }

    fun showAudioSequencesFragment()
    {
        val fragmentName = AudioSequencesFragment::class.java.name
        val fragment = supportFragmentManager.findFragmentByTag(fragmentName)
        if (fragment == null || !fragment.isVisible)
        {
            swapFragment(fragmentContainerId, AudioSequencesFragment::class.java, fragmentName, AudioSequencesFragment.createArguments())
        }
    }

    fun showZentaBexEditorFragment(zentaBexId: Int)
    {
        val fragmentName = ZentaBexEditorFragment::class.java.name
        val fragment = supportFragmentManager.findFragmentByTag(fragmentName)
        if (fragment == null || !fragment.isVisible)
        {
            swapFragment(fragmentContainerId, ZentaBexEditorFragment::class.java, fragmentName, ZentaBexEditorFragment.createArguments(zentaBexId))
        }
    }

    override fun onBackPressed()
    {
        val fragment = supportFragmentManager.findFragmentById(fragmentContainerId)
        // A fragment that returns true consumes the back press; otherwise the default behaviour
        // runs.
        if (fragment is BaseFragment && fragment.onBackPressed())
        {
            return
        }
        super.onBackPressed()
    }

    companion object
    {
        // This key is private, so callers must build the intent with createIntent.
        private const val IntentExtraDeckId = "deckId"
        fun createIntent(packageContext: Context, deckId: Int): Intent {
            return Intent(packageContext, GaldaRaActivity::class.java).apply {
                putExtra(IntentExtraDeckId, deckId)
            }
        }
    }
}
