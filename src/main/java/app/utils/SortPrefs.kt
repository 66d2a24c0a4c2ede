/*
 * Keeps each type's order under "sort_order_" plus the type, such as sort_order_movie; with no
 * store, reads give null and writes do nothing.
 */
package app.utils

/** The sort order chosen for each content type: "0" (default) to "5". */
object SortPrefs {
    fun getSortOrder(type: String): String? = AppPrefs.preferences?.getString("sort_order_$type", "0")

    fun setSortOrder(type: String, order: String) {
        AppPrefs.preferences?.edit()?.putString("sort_order_$type", order)?.apply()
    }
}
