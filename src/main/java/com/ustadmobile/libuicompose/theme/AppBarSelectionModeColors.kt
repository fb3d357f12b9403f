/*
 * Gives the app bar's selection-mode background and content colors from a Material 3 color scheme.
 */
package com.ustadmobile.libuicompose.theme

import androidx.compose.material3.ColorScheme

// Selection mode: the scheme's inverse pair, unlike the standard primaryContainer bar.
fun ColorScheme.getAppBarSelectionModeBackgroundColor() = inverseSurface

fun ColorScheme.getAppBarSelectionModeContentColor() = inverseOnSurface
