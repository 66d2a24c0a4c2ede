/*
 * Closes a dialog, then reports the outcome to a ConfirmCallback according to the code.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import app.callbacks.ConfirmCallback

/** Closes the dialog, then confirms for codes 0 and 7 and cancels for the others. */
class CallbackClickListener(
    private val callback: ConfirmCallback,
    private val dialog: Dialog,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // Example: code 0 or 7 confirms; code 1 or 6 cancels.
        if (code == 0 || code == 7) callback.onConfirm() else callback.onCancel()
    }
}
