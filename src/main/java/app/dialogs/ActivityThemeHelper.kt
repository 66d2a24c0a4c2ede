/*
 * Maps the stored theme number to a style and applies it to the activity.
 */
package app.dialogs

import android.app.Activity
import com.velbevel.dlplayer.R
import prefs.AppPrefs

object ActivityThemeHelper {
    /** Sets the theme stored under "themes" (1 to 5, default 4); call it before setContentView. */
    fun applyTheme(activity: Activity) {
        activity.setTheme(
            when (AppPrefs.prefs?.getInt("themes", 4) ?: 4) {
                1 -> R.style.AppTheme1
                2 -> R.style.AppTheme2
                3 -> R.style.AppTheme3
                5 -> R.style.AppTheme5
                else -> R.style.AppTheme4
            }
        )
    }
}
