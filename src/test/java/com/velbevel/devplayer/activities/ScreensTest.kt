/*
 * Robolectric tests of the app's screens: the welcome buttons start the stream screen with a type
 * extra and store a login type in AppPrefs, a stored flag hides local media, the stream screen
 * keeps its type across rotation, the terms screen loads a bundled page and closes on back, the
 * trailer screen finishes without a video id and plays it once the player is ready, and two focus
 * listeners restyle a button and undo it.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import app.dialogs.ButtonFocusListener
import app.dialogs.ButtonFocusScaleListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.velbevel.dlplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import ui.YouTubeInitListener
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun welcomeButtonsOpenTheStreamScreenWithTheirTypeAndLoginType() {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val activity = controller.get()
        // Each triple is button id, expected type extra and expected login_type. The local media
        // row expects the same login type as the row before it, so it also passes if that button
        // leaves login_type unchanged.
        val expected = listOf(
            Triple(R.id.tv_load_your_playlist_url, "live", "xtream code m3u"),
            Triple(R.id.tv_login_with_xtreamcode_api, "live", "xtream code api"),
            Triple(R.id.tv_local_media, "local", "xtream code api")
        )
        for ((button, type, loginType) in expected) {
            activity.findViewById<Button>(button).performClick()
            // nextStartedActivity takes the oldest intent from the shadow's queue, so each click
            // is checked against its own intent. If a click started nothing, it is null and the
            // next line fails.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(StreamFragmentActivity::class.java.name, started.component!!.className)
            assertEquals(type, started.getStringExtra("type"))
            assertEquals(loginType, AppPrefs.prefs!!.getString("login_type", null))
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonVpn).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_local_media).visibility)
        // Running the resume path a second time must still leave exactly one child in rl_ads, so a
        // second resume may not add a second banner.
        controller.pause().resume()
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.rl_ads).childCount)
    }

    @Test
    fun welcomeHidesLocalMediaWhenDisabled() {
        // commit() writes synchronously, so the flag is stored before the activity is built below.
        AppPrefs.prefs!!.edit().putBoolean("isLocalMediaDisabled", true).commit()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_local_media).visibility)
    }

    @Test
    fun streamScreenShowsItsTypeAndRecreatesOnRotation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamFragmentActivity::class.java)
            .putExtra("type", "local")
        val controller = Robolectric.buildActivity(StreamFragmentActivity::class.java, intent).setup()
        val first = controller.get()
        assertEquals("local", first.findViewById<TextView>(R.id.tv_type).text.toString())
        assertTrue(first.findViewById<View>(R.id.et_name).isShown)

        // configurationChange recreates the activity unless the manifest says it handles the
        // change itself, so assertNotSame below checks that it is recreated.
        controller.configurationChange(Configuration(first.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        // Runs the work queued on the paused main looper, so the recreation has finished before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, controller.get())
        assertEquals("local", controller.get().findViewById<TextView>(R.id.tv_type).text.toString())
    }

    @Test
    fun termsLoadsTheBundledPageAndBackCloses() {
        val activity = Robolectric.buildActivity(TermsConditionActivity::class.java).setup().get()
        // lastLoadedUrl is recorded by Robolectric's WebView shadow, which renders no page.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("file:///android_asset/terms_and_conditions.html", url)
        // Reading the asset proves the file is bundled, and an empty file fails here.
        assertTrue(activity.assets.open("terms_and_conditions.html").use { it.readBytes() }.isNotEmpty())
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun trailerClosesWithoutAnIdAndPlaysItsIdWhenReady() {
        // Without a youtube_trailer extra, the activity is expected to finish during setup.
        assertTrue(Robolectric.buildActivity(YouTubePlayerActivity::class.java).setup().get().isFinishing)

        val intent = Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity::class.java)
            .putExtra("youtube_trailer", "abc123")
        val controller = Robolectric.buildActivity(YouTubePlayerActivity::class.java, intent).setup()
        assertFalse(controller.get().isFinishing)
        var played: Any? = null
        // A dynamic proxy stands in for the player: every call returns null, and only loadVideo's
        // first argument, the video id, is recorded. A method with a primitive return type would
        // throw on that null.
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, args ->
            if (method.name == "loadVideo") played = args[0]
            null
        } as YouTubePlayer
        YouTubeInitListener(controller.get()).onReady(player)
        assertEquals("abc123", played)
        // Takes the activity through pause, stop and destroy.
        controller.destroy()
    }

    @Test
    fun focusListenersChangeAndRestoreTheirView() {
        val context = RuntimeEnvironment.getApplication()
        val button = Button(context)
        val listener = ButtonFocusListener(button, context)
        listener.onFocusChange(button, true)
        // Casts to GradientDrawable, so a background of any other kind fails the test. color is
        // its solid ColorStateList.
        assertEquals(context.getColor(R.color.colorFocused), (button.background as GradientDrawable).color!!.defaultColor)
        listener.onFocusChange(button, false)
        assertEquals(context.getColor(R.color.colorButton), (button.background as GradientDrawable).color!!.defaultColor)

        val scale = ButtonFocusScaleListener(button, 1.09f)
        scale.onFocusChange(button, true)
        // A delta of 0 requires an exact float match. Focus gives the 1.09 passed in, and losing
        // focus returns to 1, checked here on the Y axis.
        assertEquals(1.09f, button.scaleX, 0f)
        scale.onFocusChange(button, false)
        assertEquals(1f, button.scaleY, 0f)
    }
}
