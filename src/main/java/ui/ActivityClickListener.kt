/*
 * Turns one click into finishing the activity or starting StreamFragmentActivity with a "type"
 * extra, storing a login type first for the two stream codes.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.StreamFragmentActivity
import prefs.AppPrefs

/**
 * One click listener for several screens, chosen by code: 11, 12, 13 and 15 close the screen;
 * 14 (playlist URL) and 18 (Xtream codes API) store the login type and open the live streams;
 * 16 opens local media.
 */
class ActivityClickListener(private val activity: Activity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every other code, known or not, finishes the activity.
        when (code) {
            14 -> openStreams("live", "xtream code m3u")
            18 -> openStreams("live", "xtream code api")
            16 -> openStreams("local", null)
            else -> activity.finish()
        }
    }

    private fun openStreams(type: String, loginType: String?) {
        // Local media passes null, so the stored login_type stays as it was.
        if (loginType != null) AppPrefs.prefs?.edit()?.putString("login_type", loginType)?.apply()
        // The activity is not finished, so going back returns to it.
        activity.startActivity(Intent(activity, StreamFragmentActivity::class.java).putExtra("type", type))
    }
}

typealias BackClickListener = ActivityClickListener
