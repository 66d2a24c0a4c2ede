/*
 * Clears each given container and adds a new AdBanner to it; null containers are skipped.
 */
package ui

import android.view.ViewGroup
import ads.AdBanner
import androidx.appcompat.app.AppCompatActivity

/** The screens' base: puts one banner into each ad container, replacing what was there. */
open class AdsBaseActivity : AppCompatActivity() {
    fun loadAds(vararg containers: ViewGroup?) {
        for (container in containers) {
            container?.removeAllViews()
            container?.addView(AdBanner.create(this))
        }
    }
}
