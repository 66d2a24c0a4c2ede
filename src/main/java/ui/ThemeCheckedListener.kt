/*
 * Saves the theme under "themes", the key that ActivityThemeHelper reads, then recreates the
 * activity.
 */
package ui

import android.app.Activity
import android.widget.RadioGroup
import com.velbevel.dlplayer.R
import prefs.AppPrefs

/** Stores the chosen theme (1 to 5) and recreates the screen, which applies it. */
class ThemeCheckedListener(private val activity: Activity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // radio_theme1 and any unknown id both give 1.
        val theme = when (checkedId) {
            R.id.radio_theme2 -> 2
            R.id.radio_theme3 -> 3
            R.id.radio_theme4 -> 4
            R.id.radio_theme5 -> 5
            else -> 1
        }
        AppPrefs.prefs?.edit()?.putInt("themes", theme)?.apply()
        // Recreation follows the write, so the new screen reads the new number.
        activity.recreate()
    }
}
