/*
 * Receives the order code that SortConfirmListener has just stored.
 */
package app.callbacks

interface SortCallback {
    fun onSort(sortOrder: String)
}
