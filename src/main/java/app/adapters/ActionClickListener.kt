/*
 * Closes a dialog, then finishes an activity or cancels a callback, chosen by constructor and
 * code; the two typealiases are other names for CallbackClickListener.
 */
package app.adapters

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.callbacks.ConfirmCallback
import app.dialogs.CallbackClickListener

typealias ConfirmClickListener = CallbackClickListener
typealias CancelClickListener = CallbackClickListener

/** Closes the dialog; code 6 then finishes the activity, code 7 cancels the callback. */
class ActionClickListener private constructor(
    private val dialog: Dialog,
    private val activity: Activity?,
    private val callback: ConfirmCallback?,
    private val code: Int
) : View.OnClickListener {
    /**
     * With an activity, code 6 finishes it; any other code only dismisses, as the callback is
     * null.
     */
    constructor(dialog: Dialog, activity: Activity, code: Int) : this(dialog, activity, null, code)
    /**
     * With a callback, code 6 only dismisses, since the activity is null; any other code calls
     * onCancel.
     */
    constructor(callback: ConfirmCallback, dialog: Dialog, code: Int) : this(dialog, null, callback, code)

    override fun onClick(v: View?) {
        dialog.dismiss()
        if (code == 6) activity?.finish() else callback?.onCancel()
    }
}
