/*
 * Gives the shared preference store a second name, read again on every access.
 */
package app.utils

/** The same store as [prefs.AppPrefs.prefs], under the name the dialogs use. */
object AppPrefs {
    val preferences get() = prefs.AppPrefs.prefs
}
