package org.jw.jwlanguage.activity.galdara.zentabex

import android.content.ComponentName
import android.os.Binder
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.galdara.GaldaRaActivity
import org.jw.jwlanguage.activity.galdara.zentabex.edit.ZentaBexEditorFragment
import org.jw.jwlanguage.service.audio.persistent.PersistentAudioService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AudioSequencesFragmentTest {

    @Test
    fun createAfterARotationOpensTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        // The audio service's binding hands over no player, so the lesson itself is not shown.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PersistentAudioService::class.java), Binder())
        val intent = GaldaRaActivity.createIntent(app, 0)
        Robolectric.buildActivity(GaldaRaActivity::class.java, intent).setup().use { controller ->
            // This build's audio_lesson_activity has no fragment container, so the list goes into
            // the content view and the editor into a stand-in container.
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AudioSequencesFragment(), AudioSequencesFragment::class.java.name).commitNow()
            controller.recreate()
            ShadowLooper.idleMainLooper()
            val activity = controller.get()
            activity.findViewById<ViewGroup>(android.R.id.content).addView(FrameLayout(activity).apply { id = R.id.galdaRaActivityFragmentContainer })
            val fragment = activity.supportFragmentManager.findFragmentByTag(AudioSequencesFragment::class.java.name)!!
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.audioSequencesRecyclerView)
            // A create row (view type 3) from the adapter the view model kept across the rotation.
            (list.adapter as AudioSequencesAdapter).onCreateViewHolder(list, 3).itemView.performClick()
            activity.supportFragmentManager.executePendingTransactions()
            assertNotNull(activity.supportFragmentManager.findFragmentByTag(ZentaBexEditorFragment::class.java.name))
        }
    }
}
