/*
 * Starts the system's VPN settings screen from the clicked view's context.
 */
package ui

import android.content.Intent
import android.provider.Settings
import android.view.View

/** Opens the system's VPN settings. */
object VpnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
    }
}
