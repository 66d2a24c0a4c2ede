/*
 * Plays a YouTube trailer whose value arrives as the "youtube_trailer" intent extra. If the extra
 * is missing or empty, the activity backs out at once. Otherwise the player view observes the
 * activity lifecycle and gets an init listener that holds this activity. The view is released in
 * onDestroy.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.dlplayer.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ui.YouTubeInitListener

class YouTubePlayerActivity: AppCompatActivity() {
    var youtubeTrailer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube_player)

        youtubeTrailer = intent.getStringExtra("youtube_trailer") ?: ""
        // setContentView has already run, so even after this early exit, onDestroy still finds the
        // player view and releases it.
        if (youtubeTrailer.isEmpty()){
            onBackPressedDispatcher.onBackPressed()
            return
        }
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        youTubePlayerView?.let { view ->
            lifecycle.addObserver(view)

            view.addYouTubePlayerListener(YouTubeInitListener(this))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        youTubePlayerView?.release()
    }
}
