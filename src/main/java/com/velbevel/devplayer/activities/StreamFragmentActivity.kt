/*
 * Hosts a StreamTypeFragment and passes it the "type" extra from the launching intent. On a
 * configuration change, the orientation is applied first. Unless AppUtils says to keep the layout,
 * the keyboard is hidden and the activity is recreated, which runs onCreate again.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.commit
import com.velbevel.dlplayer.R
import ui.AdsBaseActivity
import fragments.StreamTypeFragment
import app.dialogs.ActivityThemeHelper
import app.dialogs.AppUtils

class StreamFragmentActivity : AdsBaseActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppUtils.applyOrientation(newConfig.orientation, this)
        // Recreating rebuilds the whole view tree, so the keyboard is hidden first, while the
        // et_name field is still attached.
        if (!AppUtils.shouldKeepLayout(this)) {
            AppUtils.hideKeyboard(this, findViewById<EditText>(R.id.et_name))
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_stream_fragment)

        // If the extra is absent, this is null, and that null is passed on unchanged as the
        // fragment's "type" argument.
        val argument = intent.getStringExtra("type")
        val fragment = StreamTypeFragment().apply {
            arguments = Bundle().apply {
                putString("type", argument)
            }
        }

        // This runs on every onCreate, including after recreate(), so the container always ends up
        // holding a new fragment built from the current intent.
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, fragment)
        }
    }
}
