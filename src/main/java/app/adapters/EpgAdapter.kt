/*
 * Shows each EPG listing as one line, "start - stop  title", formatting the epoch-millisecond
 * times with the pattern stored under time_format.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.EpgListing
import prefs.AppPrefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Lists the programmes with their start and end times in the stored time format. */
class EpgAdapter(
    private val context: Context,
    private val list: List<EpgListing>,
    private val isCatchUp: Boolean
) : RecyclerView.Adapter<TextItemHolder>() {

    /**
     * Read once, when the adapter is built: a later change to time_format shows only in adapters
     * made afterwards; with no store or no value, the 12-hour "hh:mm a" is used.
     */
    private val timeFormat = SimpleDateFormat(
        AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a", Locale.getDefault()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextItemHolder(context, parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TextItemHolder, position: Int) {
        val epg = list[position]
        holder.text.text =
            "${timeFormat.format(Date(epg.start))} - ${timeFormat.format(Date(epg.stop))}  ${epg.title}"
    }
}
