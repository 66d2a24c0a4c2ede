package ui

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.velbevel.dlplayer.R
import prefs.AppPrefs

private fun store(key: String, value: String) {
    AppPrefs.prefs?.edit()?.putString(key, value)?.apply()
}

/** Stores live_format: ".ts", ".m3u8", or "" for the default radio. */
object StreamFormatCheckedListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        store("live_format", when (checkedId) {
            R.id.radio_ts -> ".ts"
            R.id.radio_m3u8 -> ".m3u8"
            else -> ""
        })
    }
}

/** Stores cast_live_format: ".ts", ".m3u8", or "" for the default radio. */
object CastFormatCheckedListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        store("cast_live_format", when (checkedId) {
            R.id.radio_cast_ts -> ".ts"
            R.id.radio_cast_m3u8 -> ".m3u8"
            else -> ""
        })
    }
}

/** Stores time_format: "HH:mm" for the 24-hour radio, "hh:mm a" otherwise. */
object TimeFormatCheckedListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        store("time_format", if (checkedId == R.id.radio_24) "HH:mm" else "hh:mm a")
    }
}

object CastRedirectionCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppPrefs.prefs?.edit()?.putBoolean("isRedirectionCastEnable", isChecked)?.apply()
    }
}
