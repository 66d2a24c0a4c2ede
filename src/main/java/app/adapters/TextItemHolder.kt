/*
 * Inflates item_dialog_list for every row that CategoryAdapter, EpgAdapter and SeasonAdapter
 * create.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.dlplayer.R

/** The one-line row that the dialogs' lists show. */
class TextItemHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.item_dialog_list, parent, false)
) {
    /**
     * The cast needs the layout's root view to be a TextView; any other root throws
     * ClassCastException.
     */
    val text = itemView as TextView
}
