/*
 * Opens the private app_prefs store when the app starts, before any activity can read AppPrefs.
 */
package com.velbevel.devplayer

import android.app.Application
import prefs.AppPrefs

class DlPlayerApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
    }
}
