/*
 * Lets the user pick an app theme from radio buttons. The saved "themes" integer from AppPrefs
 * decides which radio starts checked. ThemeCheckedListener is attached only after that, so the
 * restore does not fire it. The first four radios also get a focus listener that scales them to
 * 1.09. Ads are loaded once, in onCreate.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velbevel.dlplayer.R
import ui.AdsBaseActivity
import ui.BackClickListener
import ui.ThemeCheckedListener
import prefs.AppPrefs
import app.dialogs.ButtonFocusScaleListener
import app.dialogs.ActivityThemeHelper

class ThemeActivity : AdsBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_theme)

        findViewById<TextView>(R.id.tv_title)?.setText(getString(R.string.app_themes))
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(BackClickListener(this, 13))

        // A missing key counts as 4. Only the values 2 to 5 map to their own radio; anything else,
        // such as 1, 0 or 7, checks radio_theme1.
        when (AppPrefs.prefs?.getInt("themes", 4) ?: 4) {
            2 -> findViewById<RadioButton>(R.id.radio_theme2)?.isChecked = true
            3 -> findViewById<RadioButton>(R.id.radio_theme3)?.isChecked = true
            4 -> findViewById<RadioButton>(R.id.radio_theme4)?.isChecked = true
            5 -> findViewById<RadioButton>(R.id.radio_theme5)?.isChecked = true
            else -> findViewById<RadioButton>(R.id.radio_theme1)?.isChecked = true
        }

        // The listener is built with this activity, and is attached after the saved radio is
        // checked so that restoring does not count as a user change.
        findViewById<RadioGroup>(R.id.radioGroup)?.setOnCheckedChangeListener(ThemeCheckedListener(this))

        // A factor of 1.09 enlarges the focused radio by 9%, which helps when moving focus with a
        // remote or keypad.
        findViewById<RadioButton>(R.id.radio_theme1)?.onFocusChangeListener =
            ButtonFocusScaleListener(
                findViewById(R.id.radio_theme1), 1.09f
            )
        findViewById<RadioButton>(R.id.radio_theme2)?.onFocusChangeListener =
            ButtonFocusScaleListener(
                findViewById(R.id.radio_theme2), 1.09f
            )
        findViewById<RadioButton>(R.id.radio_theme3)?.onFocusChangeListener =
            ButtonFocusScaleListener(
                findViewById(R.id.radio_theme3), 1.09f
            )
        findViewById<RadioButton>(R.id.radio_theme4)?.onFocusChangeListener =
            ButtonFocusScaleListener(
                findViewById(R.id.radio_theme4), 1.09f
            )

        // This is called from onCreate, so the ad loads once per creation, not on every resume.
        loadAds(findViewById(R.id.rl_ads))
    }
}
