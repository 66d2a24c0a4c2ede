/*
 * Radio and switch listeners that write a choice to the preference store the moment it changes;
 * the listeners keep no state of their own.
 */
package ui

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.velbevel.dlplayer.R
import prefs.AppPrefs

/**
 * apply writes in the background while the in-memory value changes at once; with no store the
 * choice is dropped.
 */
private fun store(key: String, value: String) {
    AppPrefs.prefs?.edit()?.putString(key, value)?.apply()
}

/** Stores the checked format under the key: ".ts", ".m3u8", or "" for the default radio. */
open class FormatCheckedListener(
    private val key: String,
    private val tsId: Int,
    private val m3u8Id: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        store(key, when (checkedId) {
            tsId -> ".ts"
            m3u8Id -> ".m3u8"
            else -> ""
        })
    }
}

/**
 * Example: checking radio_m3u8 stores live_format as ".m3u8".
 */
object StreamFormatCheckedListener : FormatCheckedListener("live_format", R.id.radio_ts, R.id.radio_m3u8)

object CastFormatCheckedListener : FormatCheckedListener("cast_live_format", R.id.radio_cast_ts, R.id.radio_cast_m3u8)

/** Stores time_format: "HH:mm" for the 24-hour radio, "hh:mm a" otherwise. */
object TimeFormatCheckedListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only radio_24 gives 24-hour time; any other id, including -1 when the group is cleared,
        // stores "hh:mm a".
        store("time_format", if (checkedId == R.id.radio_24) "HH:mm" else "hh:mm a")
    }
}

/**
 * Stores the switch state under isRedirectionCastEnable on every toggle.
 */
object CastRedirectionCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppPrefs.prefs?.edit()?.putBoolean("isRedirectionCastEnable", isChecked)?.apply()
    }
}
