/*
 * Draws the screen's top app bar from AppUiState and a NavController. The title, back-arrow
 * visibility and color scheme are each resolved from the state first, with fallbacks for when the
 * state leaves them unset. The back arrow pops the navigation back stack. A profile button always
 * appears and forwards taps to the caller's onProfileClick.
 */
package world.respect.app.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import com.ustadmobile.libuicompose.theme.getAppBarSelectionModeBackgroundColor
import com.ustadmobile.libuicompose.theme.getAppBarSelectionModeContentColor
import world.respect.app.appstate.AppBarColors
import world.respect.app.appstate.AppUiState

@Suppress("UNUSED_PARAMETER")
@Composable
fun RespectAppBar(
    compactHeader : Boolean,
    appUiState: AppUiState,
    navController: NavController,
    screenName: String? = null,
    onProfileClick: () -> Unit = {},
) {
    // The title is picked by precedence. For example, if appUiState.title is null and screenName
    // is "Settings", the bar shows "Settings". If both are null, it shows "Respect".
    val title     = appUiState.title ?: screenName ?: "Respect"
    // Without an explicit setting, show back only when there is a previous back stack entry
    val canGoBack = appUiState.showBackButton
        ?: (navController.previousBackStackEntry != null)

    // Only AppBarColors.STANDARD gets the primary-container palette. Any other value falls through
    // to the selection-mode colors.
    val colors = if(appUiState.appBarColors == AppBarColors.STANDARD) {
        TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            titleContentColor = MaterialTheme.colorScheme.primary,
        )
    }else {
        // One content color is shared by the title, navigation icon and action icons, so they all
        // stay readable on the selection-mode background.
        val contentColor = MaterialTheme.colorScheme.getAppBarSelectionModeContentColor()

        TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.getAppBarSelectionModeBackgroundColor(),
            titleContentColor = contentColor,
            navigationIconContentColor = contentColor,
            actionIconContentColor = contentColor,
        )
    }

    // The title is kept to one unwrapped line and ellipsized, so long titles cannot push the
    // action icons off the bar.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.testTag("app_title"),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        },
        navigationIcon = {
            if (canGoBack) {
                // Stable lambda reference - prevents IconButton recomposition
                val onBackClick: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                // When canGoBack is false, nothing is emitted here and the navigation slot stays
                // empty.
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                    )
                }
            }
        },
        actions = {
            IconButton(
                onClick = onProfileClick,
                modifier = Modifier.testTag("profile_icon"),
            ) {
                // The profile action is shown in both color modes and whether or not back
                // navigation is possible.
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = "Profile",
                )
            }
        },
        colors = colors
    )
}
