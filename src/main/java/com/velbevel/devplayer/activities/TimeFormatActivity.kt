/*
 * Switches the clock display between 12-hour and 24-hour formats, stored as a pattern string under
 * "time_format" in AppPrefs. The saved pattern picks the checked radio before the group gets its
 * listener. Ads are loaded again on each resume.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velbevel.dlplayer.R
import ui.AdsBaseActivity
import ui.ActivityClickListener
import ui.TimeFormatCheckedListener
import prefs.AppPrefs

class TimeFormatActivity : AdsBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate and set the layout
        setContentView(R.layout.activity_time_format)

        // Get current time_format value from AppPrefs
        val currentFormat = AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"
        // Only an exact "HH:mm" selects 24-hour. Any other stored string, even an unknown one,
        // shows the 12-hour radio.
        if (currentFormat == "HH:mm") {
            findViewById<RadioButton>(R.id.radio_24)?.isChecked = true
        } else {
            findViewById<RadioButton>(R.id.radio_12)?.isChecked = true
        }

        // Listen for changes in RadioGroup
        findViewById<RadioGroup>(R.id.radioGroupTimeFormat)?.setOnCheckedChangeListener(TimeFormatCheckedListener)

        // ivBack click listener
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(ActivityClickListener(this, 15))

        // Set title text from strings.xml
        findViewById<TextView>(R.id.tv_title)?.setText(getString(R.string.time_format))
    }

    override fun onResume() {
        super.onResume()

        // Two ad containers are filled again each time the activity resumes.
        loadAds(findViewById(R.id.rl_ads),findViewById(R.id.rl_ads2))
    }
}
