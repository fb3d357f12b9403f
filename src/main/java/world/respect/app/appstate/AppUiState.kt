package world.respect.app.appstate

// What the app bar shows; a null showBackButton lets the bar decide from the back stack.
data class AppUiState(
    val title: String? = null,
    val showBackButton: Boolean? = null,
    val appBarColors: AppBarColors = AppBarColors.STANDARD,
)
