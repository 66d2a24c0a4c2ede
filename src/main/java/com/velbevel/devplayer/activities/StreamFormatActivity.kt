/*
 * Shows and saves the user's stream format choices: a live format, a cast format and a cast
 * redirection switch. Each control is first set from the saved value in AppPrefs, and only then
 * gets its listener. This way, restoring the saved state does not fire a listener and write the
 * same value back. Ads are loaded again on every resume.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velbevel.dlplayer.R
import ui.AdsBaseActivity
import ui.BackClickListener
import ui.CastFormatCheckedListener
import ui.CastRedirectionCheckedListener
import ui.StreamFormatCheckedListener
import prefs.AppPrefs

class StreamFormatActivity : AdsBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout
        setContentView(R.layout.activity_stream_format)

        // Get current live_format from AppPrefs and set the right radio
        val currentFormat = AppPrefs.prefs?.getString("live_format", "").orEmpty()
        when (currentFormat) {
            ".ts" -> findViewById<RadioButton>(R.id.radio_ts)?.isChecked = true
            ".m3u8" -> findViewById<RadioButton>(R.id.radio_m3u8)?.isChecked = true
            else -> findViewById<RadioButton>(R.id.radio_default_stream)?.isChecked = true
        }
        // The listener is attached after the radio is checked, so the restore above does not
        // report a change.
        findViewById<RadioGroup>(R.id.radioGroupStreamFormat)
            ?.setOnCheckedChangeListener(StreamFormatCheckedListener)

        // Unlike live_format, the default here is ".m3u8", so a fresh install shows the m3u8 cast
        // radio checked rather than the default one.
        val currentCastFormat = AppPrefs.prefs?.getString("cast_live_format", ".m3u8") ?: ".m3u8"
        when (currentCastFormat) {
            ".ts" -> findViewById<RadioButton>(R.id.radio_cast_ts)?.isChecked = true
            ".m3u8" -> findViewById<RadioButton>(R.id.radio_cast_m3u8)?.isChecked = true
            else -> findViewById<RadioButton>(R.id.radio_default_cast)?.isChecked = true
        }
        findViewById<RadioGroup>(R.id.radioCastGroup)
            ?.setOnCheckedChangeListener(CastFormatCheckedListener)

        // The checkbox is set before its listener below is attached, so restoring it does not
        // trigger a save.
        findViewById<CheckBox>(R.id.checkboxCastRedirection)?.isChecked =
            AppPrefs.prefs?.getBoolean("isRedirectionCastEnable", false) ?: false
        findViewById<CheckBox>(R.id.checkboxCastRedirection)?.setOnCheckedChangeListener(CastRedirectionCheckedListener)

        // Back button
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(BackClickListener(this, 11))

        // Set title
        findViewById<TextView>(R.id.tv_title)?.setText(getString(R.string.stream_format))
    }

    override fun onResume() {
        super.onResume()

        // This runs in onResume rather than onCreate, so both ad containers are filled again each
        // time the screen comes back to the front.
        loadAds(
            findViewById(R.id.rl_ads),
            findViewById(R.id.rl_ads2),
        )
    }
}
