/*
 * Stateless helpers that read system services, the configuration or the preference store, or
 * change an activity's window; nothing is cached, so each call reflects the device's current
 * state.
 */
package app.dialogs

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import prefs.AppPrefs

object AppUtils {
    /** Landscape shows the screen full, without the status bar; portrait brings it back. */
    fun applyOrientation(orientation: Int, activity: Activity) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** A TV keeps its layout on a configuration change; other devices rebuild it. */
    fun shouldKeepLayout(activity: Activity): Boolean = isTv(activity)

    fun hideKeyboard(activity: Activity, view: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no view, the decor view's token is used; the token belongs to the whole window, so
        // a keyboard opened by any of its views is hidden.
        imm.hideSoftInputFromWindow((view ?: activity.window.decorView).windowToken, 0)
    }

    fun isTv(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * The smaller screen side is compared, so a 600 x 960 dp screen counts as a tablet in either
     * orientation.
     */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun isLocalMediaDisabled(): Boolean = AppPrefs.prefs?.getBoolean("isLocalMediaDisabled", false) ?: false

    /**
     * Example: "  Movies " becomes "movies"; lowercase() uses the root locale, so the result does
     * not depend on the device language.
     */
    fun normalize(value: String): String = value.trim().lowercase()
}
