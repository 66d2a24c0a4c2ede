/*
 * Waits for the YouTube player's ready callback, then loads the activity's youtubeTrailer from
 * second 0; loadVideo also starts playback.
 */
package ui

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.velbevel.devplayer.activities.YouTubePlayerActivity

/** Plays the activity's trailer once the player is ready. */
class YouTubeInitListener(private val activity: YouTubePlayerActivity) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.loadVideo(activity.youtubeTrailer, 0f)
    }
}
