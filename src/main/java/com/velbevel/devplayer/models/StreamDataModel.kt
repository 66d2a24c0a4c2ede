/*
 * Holds the URL that recording opens and copies from.
 */
package com.velbevel.devplayer.models

data class StreamDataModel(val streamUrl: String)
