/*
 * A dialog's two outcomes, confirmed or cancelled, reported to the caller.
 */
package app.callbacks

interface ConfirmCallback {
    fun onConfirm()
    fun onCancel()
}
