/*
 * Maps the checked radio button to an order code, stores it for the content type, tells the
 * SortCallback and closes the dialog.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import app.callbacks.SortCallback
import app.utils.SortPrefs
import com.velbevel.dlplayer.R

/** OK of the sort dialog: stores the checked order's code for the type and hands it on. */
class SortConfirmListener(
    private val radioGroup: RadioGroup?,
    private val type: String,
    private val onSort: SortCallback,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null group, no check or any other button gives "0".
        val order = when (radioGroup?.checkedRadioButtonId) {
            R.id.rb_top_added -> "1"
            R.id.rb_atoz -> "2"
            R.id.rb_ztoa -> "3"
            R.id.rb_channel_asc -> "4"
            R.id.rb_channel_desc -> "5"
            else -> "0"
        }
        // Stored before onSort runs, so the callback can already read the new order through
        // SortPrefs.
        SortPrefs.setSortOrder(type, order)
        onSort.onSort(order)
        dialog.dismiss()
    }
}
