/*
 * Receives a chosen season and whether a user's tap chose it.
 */
package app.callbacks

interface SeasonSelectListener {
    fun onSeasonSelected(season: Int, isUserSelected: Boolean)
}
