/*
 * Compose UI tests for the app bar, run against the whole demo app or the bar alone. Nodes are
 * found by the app_title and profile_icon tags, the Back content description and button text, so
 * the bar and demo screen must emit exactly these.
 */
package world.respect.app.app

import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.*
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavHostController
import androidx.navigation.compose.*
import com.ustadmobile.libuicompose.theme.getAppBarSelectionModeBackgroundColor
import org.junit.Assert.assertTrue
import org.junit.*
import world.respect.app.RespectApp
import world.respect.app.appstate.AppUiState

class AppBarTest {
    @get:Rule
    val rule = createComposeRule()

    private fun title() = rule.onNodeWithTag("app_title")

    private fun back() = rule.onNodeWithContentDescription("Back")

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    @Test
    fun titleIsStateTitleElseRoute() {
        rule.setContent { RespectApp() }
        title().assertTextEquals("home")
        click("Toggle selection")
        title().assertTextEquals("1 selected")
    }

    @Test
    fun backShowsWithBackStackAndPops() {
        rule.setContent { RespectApp() }
        back().assertDoesNotExist()
        click("Open details")
        title().assertTextEquals("details")
        back().performClick()
        title().assertTextEquals("home")
        back().assertDoesNotExist()
    }

    @Test
    fun profileClickOpensProfile() {
        rule.setContent { RespectApp() }
        rule.onNodeWithTag("profile_icon").performClick()
        title().assertTextEquals("profile")
    }

    @Test
    fun selectionModeUsesThemeBackground() {
        val scheme = lightColorScheme()
        // Samples pixel (1, 1) of the root image, which falls inside the bar because the bar is
        // the top Column's first child.
        fun barColor() = rule.onRoot().captureToImage().toPixelMap()[1, 1]
        rule.setContent { RespectApp() }
        // MaterialTheme defaults to lightColorScheme, so the standard bar should match its
        // primaryContainer.
        assertTrue(barColor() == scheme.primaryContainer)
        click("Toggle selection")
        assertTrue(barColor() == scheme.getAppBarSelectionModeBackgroundColor())
    }

    @Test
    fun stateOverridesBackStackAndTitleFallsBackToRespect() {
        var state by mutableStateOf(AppUiState(showBackButton = true))
        lateinit var navController: NavHostController
        rule.setContent {
            navController = rememberNavController()
            RespectAppBar(false, state, navController)
            NavHost(navController, "home") {
                composable("home") {}
                composable("next") {}
            }
        }
        // There is no route argument and no state title, so the bar shows Respect; Back appears
        // only because state forces it.
        title().assertTextEquals("Respect")
        back().assertExists()
        rule.runOnIdle { navController.navigate("next") }
        state = AppUiState("Long title ".repeat(50), showBackButton = false)
        // Navigating created a back stack, so Back disappearing proves that an explicit false in
        // state wins over it.
        back().assertDoesNotExist()
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the title's text layout, so the test can check that the
        // first line of the fifty-fold title ends in an ellipsis.
        title().performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertTrue(layouts[0].isLineEllipsized(0))
    }
}
