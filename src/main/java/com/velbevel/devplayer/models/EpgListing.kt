package com.velbevel.devplayer.models

/** One programme; start and stop are epoch milliseconds. */
data class EpgListing(val title: String, val start: Long, val stop: Long)
