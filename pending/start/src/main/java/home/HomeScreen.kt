package home

import androidx.compose.runtime.Composable
import org.jw.jwlanguage.feature.home.HomeActivity

/** The home screen of [activity]: the screen over its view model's state (com.bumptech.glide.c_2.d). */
@Composable
fun HomeScreen(activity: HomeActivity) = com.bumptech.glide.d(activity.viewModel)
