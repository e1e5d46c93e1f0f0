package home

import androidx.compose.runtime.Composable
import org.jw.jwlanguage.feature.home.HomeActivity

/** The home screen of [activity]: app.ui.HomeRoute over its view model. */
@Composable
fun HomeScreen(activity: HomeActivity) = app.ui.HomeRoute(activity.viewModel)
