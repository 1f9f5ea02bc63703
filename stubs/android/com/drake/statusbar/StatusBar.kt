// Stands in for com.drake:statusbar (not served): the window calls behind immersive, darkMode and
// statusBarColor.
@file:Suppress("DEPRECATION")

package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Transparent status bar with the layout drawn under it; darkMode, when given, sets the icons. */
fun Activity.immersive(darkMode: Boolean? = null) {
    statusBarColor(Color.TRANSPARENT)
    val decor = window.decorView
    decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    darkMode?.let { darkMode(it) }
}

/** Dark status-bar icons (for a light bar) when darkMode is true, light icons otherwise. */
fun Activity.darkMode(darkMode: Boolean = true) {
    val decor = window.decorView
    decor.systemUiVisibility = if (darkMode) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Activity.statusBarColor(color: Int) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}
