/*
 * Robolectric tests of three settings screens that show their stored AppPrefs choice when built
 * and store a new one on each click: stream format, with separate live and cast formats and a cast
 * redirection checkbox, then the 12 or 24 hour time format, then the theme. Each test seeds or
 * reads the preference keys, rebuilds or recreates the screen to see the stored choice shown
 * again, and checks the ad container and that back finishes the activity.
 */
package com.velbevel.devplayer.activities

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import com.velbevel.dlplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * A getter, so each use reads AppPrefs.prefs again. The !! fails while it is still null.
     */
    private val prefs get() = AppPrefs.prefs!!

    private fun checked(activity: android.app.Activity, id: Int) = activity.findViewById<RadioButton>(id).isChecked

    @Test
    fun streamFormatRestoresAndStoresTheFormats() {
        // A stored .ts selects radio_ts. With no cast format stored, the m3u8 cast button is
        // expected to be checked as the default.
        prefs.edit().putString("live_format", ".ts").commit()
        val activity = Robolectric.buildActivity(StreamFormatActivity::class.java).setup().get()
        assertTrue(checked(activity, R.id.radio_ts))
        assertTrue(checked(activity, R.id.radio_cast_m3u8))
        assertFalse(activity.findViewById<CheckBox>(R.id.checkboxCastRedirection).isChecked)

        activity.findViewById<View>(R.id.radio_m3u8).performClick()
        assertEquals(".m3u8", prefs.getString("live_format", null))
        activity.findViewById<View>(R.id.radio_default_stream).performClick()
        // The default button stores an empty string instead of removing the key, since a missing
        // key would give the null default here.
        assertEquals("", prefs.getString("live_format", null))
        activity.findViewById<View>(R.id.radio_cast_ts).performClick()
        assertEquals(".ts", prefs.getString("cast_live_format", null))
        activity.findViewById<View>(R.id.checkboxCastRedirection).performClick()
        assertTrue(prefs.getBoolean("isRedirectionCastEnable", false))

        // A second activity built from the same prefs must show what the clicks stored.
        val reopened = Robolectric.buildActivity(StreamFormatActivity::class.java).setup().get()
        assertTrue(checked(reopened, R.id.radio_default_stream))
        assertTrue(checked(reopened, R.id.radio_cast_ts))
        assertTrue(reopened.findViewById<CheckBox>(R.id.checkboxCastRedirection).isChecked)
        assertEquals(1, reopened.findViewById<ViewGroup>(R.id.rl_ads2).childCount)
        reopened.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(reopened.isFinishing)
    }

    @Test
    fun timeFormatRestoresAndStoresTheFormat() {
        // In SimpleDateFormat syntax, HH:mm is the 24 hour pattern and hh:mm a the 12 hour one
        // with an am/pm marker.
        prefs.edit().putString("time_format", "HH:mm").commit()
        val activity = Robolectric.buildActivity(TimeFormatActivity::class.java).setup().get()
        assertTrue(checked(activity, R.id.radio_24))
        activity.findViewById<View>(R.id.radio_12).performClick()
        assertEquals("hh:mm a", prefs.getString("time_format", null))
        activity.findViewById<View>(R.id.radio_24).performClick()
        assertEquals("HH:mm", prefs.getString("time_format", null))
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.rl_ads).childCount)
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun choosingAThemeStoresItAndRecreatesTheScreenInIt() {
        val controller = Robolectric.buildActivity(ThemeActivity::class.java).setup()
        // With no theme stored, radio_theme4 is expected to be checked.
        assertTrue(checked(controller.get(), R.id.radio_theme4))
        controller.get().findViewById<View>(R.id.radio_theme2).performClick()
        // Idling runs the work the click queued, including the recreation that the next lines read
        // through controller.get().
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, prefs.getInt("themes", 0))

        val recreated = controller.get()
        assertTrue(checked(recreated, R.id.radio_theme2))
        val background = TypedValue()
        recreated.theme.resolveAttribute(android.R.attr.windowBackground, background, true)
        // With resolveRefs true, data holds the color itself when windowBackground is a plain
        // color. The literal is a Long in Kotlin, hence toInt().
        assertEquals(0xFF0D1B3E.toInt(), background.data)
        recreated.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(recreated.isFinishing)
    }
}
