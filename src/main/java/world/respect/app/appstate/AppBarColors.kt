/*
 * Names the two app bar color schemes that AppUiState can request.
 */
package world.respect.app.appstate

enum class AppBarColors {
    STANDARD,
    SELECTION_MODE,
}
