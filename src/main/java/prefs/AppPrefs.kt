/*
 * Null until then, so callers read it with ?. and fall back to their own defaults.
 */
package prefs

import android.content.SharedPreferences

/** The app's one SharedPreferences store, set up by the Application when the app starts. */
object AppPrefs {
    var prefs: SharedPreferences? = null
}
