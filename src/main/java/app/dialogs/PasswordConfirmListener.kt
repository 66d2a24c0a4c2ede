/*
 * Checks the parental password dialog's fields on OK, either storing a new password or comparing
 * with the one given; only on success does it close the dialog and call onConfirm.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.callbacks.ConfirmCallback
import com.velbevel.dlplayer.R
import prefs.AppPrefs

/**
 * OK of the parental password dialog. Create mode stores the new password when both fields hold
 * the same text; unlock mode accepts the stored password. A bad entry gives a message and keeps
 * the dialog open.
 */
class PasswordConfirmListener(
    private val etPwd: EditText?,
    private val isPasswordEmpty: Boolean,
    private val etConfirmPass: EditText?,
    private val context: Context,
    private val onConfirm: ConfirmCallback,
    private val dialog: Dialog,
    private val password: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null field reads as an empty string, so it is handled like an empty entry.
        val entered = etPwd?.text?.toString().orEmpty()
        val message = if (isPasswordEmpty) {
            val confirmed = etConfirmPass?.text?.toString().orEmpty()
            when {
                // Both fields must be filled: "1234" with an empty confirmation gives
                // enter_password before any matching is done.
                entered.isEmpty() || confirmed.isEmpty() -> R.string.enter_password
                entered != confirmed -> R.string.passwords_do_not_match
                else -> {
                    // apply writes to disk in the background, but the in-memory store already
                    // holds the password when onConfirm runs.
                    AppPrefs.prefs?.edit()?.putString("parental_password", entered)?.apply()
                    null
                }
            }
        } else {
            // The comparison is exact, case and spaces included.
            if (entered == password) null else R.string.wrong_password
        }
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        dialog.dismiss()
        onConfirm.onConfirm()
    }
}
