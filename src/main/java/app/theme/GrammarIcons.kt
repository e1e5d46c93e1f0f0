/*
 * Gives each icon name the screens read a fixed material core vector, assigned once when the
 * object is first used. Several names share one vector, yet each field is set on its own. Editing
 * one field leaves the others that show the same icon unchanged, so changing the icon for one
 * concept means editing every name that stands for it.
 */
package app.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's icons, as the screens read them. Each is a material core icon standing for the
 * app's own artwork.
 */
object GrammarIcons {
    /**
     * grammar and grammarIcon are the same icon under two names.
     */
    @JvmField val grammar: ImageVector = Icons.Filled.Create
    @JvmField val grammarIcon: ImageVector = Icons.Filled.Create
    @JvmField val settings: ImageVector = Icons.Filled.Settings
    @JvmField val userCollections: ImageVector = Icons.Filled.Favorite
    @JvmField val wordsAndPhrases: ImageVector = Icons.Filled.List
    /**
     * picturesIcon and pictureBookIcon, further down, both use Face.
     */
    @JvmField val picturesIcon: ImageVector = Icons.Filled.Face
    @JvmField val newLanguagesIcon: ImageVector = Icons.Filled.Add
    @JvmField val close: ImageVector = Icons.Filled.Close
    @JvmField val delete: ImageVector = Icons.Filled.Delete
    /**
     * icon, defaultIcon, collectionsHelp and help all use Info.
     */
    @JvmField val icon: ImageVector = Icons.Filled.Info
    @JvmField val defaultIcon: ImageVector = Icons.Filled.Info
    @JvmField val collectionsHelp: ImageVector = Icons.Filled.Info
    @JvmField val help: ImageVector = Icons.Filled.Info
    @JvmField val noContentsIcon: ImageVector = Icons.Filled.Warning
    @JvmField val deckIcon: ImageVector = Icons.Filled.AccountBox
    @JvmField val pictureBookIcon: ImageVector = Icons.Filled.Face
    @JvmField val documentIcon: ImageVector = Icons.Filled.Menu
    @JvmField val recentQueryIcon: ImageVector = Icons.Filled.Refresh
    @JvmField val searchTermIcon: ImageVector = Icons.Filled.Search
    /**
     * Each lettered name gets its own icon, and none of these icons is used by the named fields
     * above.
     */
    @JvmField val iconA: ImageVector = Icons.Filled.Star
    @JvmField val iconB: ImageVector = Icons.Filled.Check
    @JvmField val iconC: ImageVector = Icons.Filled.Edit
    @JvmField val iconD: ImageVector = Icons.Filled.DateRange
    @JvmField val iconE: ImageVector = Icons.Filled.Home
}
