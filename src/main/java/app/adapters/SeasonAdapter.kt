/*
 * Shows each season number through the season_number string, marks the one equal to the selected
 * season, and reports a tap to the SeasonSelectListener.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SeasonSelectListener
import com.velbevel.dlplayer.R

/** Lists the seasons, marks the selected one; a tap is a user's choice. */
class SeasonAdapter(
    private val seasonList: ArrayList<Int>,
    private val selectedSeason: Int?,
    private val context: Context,
    private val listener: SeasonSelectListener
) : RecyclerView.Adapter<TextItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextItemHolder(context, parent)

    override fun getItemCount() = seasonList.size

    override fun onBindViewHolder(holder: TextItemHolder, position: Int) {
        val season = seasonList[position]
        holder.text.text = context.getString(R.string.season_number, season)
        // A null selectedSeason equals no Int, so no row is marked.
        holder.text.isSelected = season == selectedSeason
        // Taps always pass true as isUserSelected.
        holder.text.setOnClickListener { listener.onSeasonSelected(season, true) }
    }
}
