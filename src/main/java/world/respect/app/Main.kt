/*
 * Opens a desktop window showing a demo screen whose app bar follows both navigation and a local
 * AppUiState. RespectApp keeps one nav controller and one state value. The bar reads both, and the
 * home screen's buttons either navigate or replace the state.
 */
package world.respect.app

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.window.*
import androidx.navigation.compose.*
import world.respect.app.app.RespectAppBar
import world.respect.app.appstate.*

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Respect") {
        MaterialTheme {
            RespectApp()
        }
    }
}

@Composable
fun RespectApp() {
    val navController = rememberNavController()
    // Null until NavHost has set its graph and first entry, so the bar must handle a missing
    // route.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    var appUiState by remember { mutableStateOf(AppUiState()) }
    Column {
        RespectAppBar(false, appUiState, navController, route) { navController.navigate("profile") }
        NavHost(navController, "home") {
            composable("home") {
                Column {
                    Button({ navController.navigate("details") }) { Text("Open details") }
                    Button({
                        // A null title marks the default state, so the toggle enters selection
                        // mode from defaults and returns to defaults from anything else.
                        appUiState = if (appUiState.title == null) {
                            AppUiState("1 selected", appBarColors = AppBarColors.SELECTION_MODE)
                        } else {
                            AppUiState()
                        }
                    }) { Text("Toggle selection") }
                }
            }
            composable("details") {}
            composable("profile") {}
        }
    }
}
