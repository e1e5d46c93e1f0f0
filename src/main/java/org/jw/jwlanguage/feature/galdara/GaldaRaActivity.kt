/*
 * Hosts one deck's screen. The deck id from the intent is passed to the Koin view model, and the
 * layout's container gets the lesson fragment. showZentaBex later puts a second fragment into the
 * same container. Both fragments are shown only when no fragment with their tag is already added.
 */
package org.jw.jwlanguage.feature.galdara

import android.os.Bundle
import androidx.annotation.IdRes
import app.content.uninstall.BaseActivity
import app.content.BackCallbackHandler
import app.core.StringResolver
import fragments.showFragment
import app.galdara.GaldaRaFragment as AudioLessonFragment
import app.galdara.GaldaRaViewModelHolder as AudioLessonViewModel
import org.jw.jwlanguage.R
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import app.audio3.ZentaBexFragment
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import support.enableEdgeToEdge

class GaldaRaActivity : BaseActivity() {

    lateinit var viewModel: AudioLessonViewModel

    @get:IdRes
    val containerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, the deck id is 0.
        val deckId = intent.getIntExtra(
            DECK_ID_EXTRA,
            0
        )

        // Koin hands deckId to the view model's constructor through parametersOf.
        viewModel = getKoinViewModel<AudioLessonViewModel> { parametersOf(deckId) }

        setContentView(R.layout.activity_audio_lesson)
        enableEdgeToEdge(this, this.containerId, vertical = true)

        onBackPressedDispatcher.addCallback(this, BackCallbackHandler(7, this))

        // The fragment's class name is its tag. It is shown only when the fragment manager has no
        // fragment with that tag, or has one that is not added, so a recreated activity does not
        // add a second copy.
        supportFragmentManager
            .run { AudioLessonFragment::class.java.name.let { tag -> findFragmentByTag(tag) to tag } }
            .takeIf { (viewController, _) ->
                viewController == null ||
                !viewController.isAdded
            }
            ?.also { (_, tag) ->
                showFragment(
                    this,
                    this.containerId,
                    AudioLessonFragment::class.java,
                    tag,
                    Bundle().apply {
                        putInt("deckId", viewModel.mode)
                    }
                )
            }
    }

    /**
     * Uses the same tag guard, keyed on ZentaBexFragment. Its arguments are a translated title,
     * read from StringResolver on each call, and the id passed in.
     */
    fun showZentaBex(zentaBexId: Int) {
        supportFragmentManager
            .run { ZentaBexFragment::class.java.name.let { tag -> findFragmentByTag(tag) to tag } }
            .takeIf { (viewController, _) ->
                viewController == null ||
                !viewController.isAdded
            }
            ?.also { (_, tag) ->
                showFragment(
                    this,
                    this.containerId,
                    ZentaBexFragment::class.java,
                    tag,
                    Bundle().apply {
                        putString(
                            "Title",
                            KoinJavaComponent.get<StringResolver>(StringResolver::class.java)
                                .translate(StringKey.AUDIO_LESSON_SEQUENCE)
                        )
                        putInt("ZentaBexId", zentaBexId)
                    }
                )
            }
    }

    companion object {
        /**
         * The intent extra that onCreate reads the deck id from.
         */
        private const val DECK_ID_EXTRA =
            "deckId"
    }
}
