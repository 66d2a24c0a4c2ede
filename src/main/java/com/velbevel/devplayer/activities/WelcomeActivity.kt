/*
 * Landing screen that offers three ways in: a playlist URL, an API login and local media. Each is
 * a button wired to ActivityClickListener with its own numeric code. Every button also gets a
 * ButtonFocusListener. The VPN button is wired up, but it is then always hidden. The local media
 * button is hidden when AppUtils reports it as disabled. Orientation is applied on configuration
 * changes and on resume, and ads load on each resume.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.velbevel.dlplayer.R
import ui.AdsBaseActivity
import ui.ActivityClickListener
import ui.VpnClickListener
import app.dialogs.ActivityThemeHelper
import app.dialogs.ButtonFocusListener
import app.dialogs.AppUtils

class WelcomeActivity : AdsBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppUtils.applyOrientation(newConfig.orientation, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_welcome)

        findViewById<Button>(R.id.tv_load_your_playlist_url)?.setOnClickListener(ActivityClickListener(this, 14))
        findViewById<Button>(R.id.tv_login_with_xtreamcode_api)?.setOnClickListener(
            ActivityClickListener(
                this, 18
            )
        )
        findViewById<Button>(R.id.tv_local_media)?.setOnClickListener(ActivityClickListener(this, 16))
        findViewById<Button>(R.id.buttonVpn)?.setOnClickListener(VpnClickListener)
        findViewById<Button>(R.id.tv_load_your_playlist_url)?.onFocusChangeListener =
            ButtonFocusListener(
                findViewById(R.id.tv_load_your_playlist_url), this
            )

        findViewById<Button>(R.id.tv_login_with_xtreamcode_api)?.onFocusChangeListener =
            ButtonFocusListener(
                findViewById(R.id.tv_login_with_xtreamcode_api), this
            )

        findViewById<Button>(R.id.tv_local_media)?.onFocusChangeListener = ButtonFocusListener(
            findViewById(R.id.tv_local_media),
            this
        )
        findViewById<Button>(R.id.buttonVpn)?.onFocusChangeListener = ButtonFocusListener(
            findViewById(R.id.buttonVpn),
            this
        )
        // GONE removes the VPN button from the layout completely. Because this runs
        // unconditionally after its listeners are set, those listeners are never reached through
        // the UI.
        findViewById<Button>(R.id.buttonVpn)?.visibility = View.GONE
        // When hidden with GONE, the local media button takes no space, so the remaining buttons
        // close up.
        if (AppUtils.isLocalMediaDisabled()) {
            findViewById<Button>(R.id.tv_local_media)?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The orientation is applied again on resume, because configuration changes that happen
        // while the activity is in the background do not reach onConfigurationChanged.
        AppUtils.applyOrientation(resources.configuration.orientation, this)

        loadAds(findViewById(R.id.rl_ads))
    }
}
