package home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.ComposeLambda4
import org.jw.jwlanguage.feature.home.HomeActivity

/** The home screen of [activity]: ComposeLambda4's body 0 draws it from the activity's view model. */
@Composable
fun HomeScreen(activity: HomeActivity) {
    ComposeLambda4(0, activity).invoke(currentComposer, 0)
}
