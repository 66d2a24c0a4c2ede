/*
 * Shows the terms and conditions page, bundled as an HTML asset, in a WebView with JavaScript and
 * DOM storage turned on. The theme is applied before the layout is inflated. The screen
 * orientation is applied again on configuration changes and on each resume.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.dlplayer.R
import ui.BackClickListener
import ui.TermsWebChromeClient
import app.dialogs.ActivityThemeHelper
import app.dialogs.AppUtils

class TermsConditionActivity : AppCompatActivity() {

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
        setContentView(R.layout.activity_terms_condition)

        findViewById<TextView>(R.id.tv_title)?.setText(getString(R.string.terms_and_conditions))
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(BackClickListener(this, 12))
        // The !! calls throw if the layout has no webView; the catch only prints the stack trace,
        // so the screen still opens, with just the title and back button working.
        try {
            findViewById<WebView>(R.id.webView)!!.webChromeClient = WebChromeClient()
            findViewById<WebView>(R.id.webView)!!.webChromeClient = TermsWebChromeClient(this)
            findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
            findViewById<WebView>(R.id.webView)?.settings?.domStorageEnabled = true
            findViewById<WebView>(R.id.webView)!!.loadUrl("file:///android_asset/terms_and_conditions.html")
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The orientation is applied again from the current configuration, which covers changes
        // made while the activity was in the background.
        AppUtils.applyOrientation(resources.configuration.orientation, this)
    }
}
