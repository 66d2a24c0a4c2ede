/*
 * Both public searches turn one binary count of the elements below a value into an index; the
 * array must be sorted ascending.
 */
package search;

/** Binary searches on a sorted long[]. */
public final class LongArraySearch {

    private LongArraySearch() {
    }

    /**
     * Index of the first element greater than the value (or equal, when inclusive); a miss gives
     * the array's length, or its last index when stayInBounds.
     */
    public static int ceilingIndex(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        // Example: [10, 20, 20, 30] and 20: inclusive counts 1 below, index 1; exclusive counts 3,
        // index 3.
        int index = countBelow(array, value, !inclusive);
        // On an empty array stayInBounds still gives -1, since length - 1 is -1.
        return stayInBounds ? Math.min(index, array.length - 1) : index;
    }

    /**
     * Index of the last element less than the value (or equal, when inclusive); a miss gives -1,
     * or 0 when stayInBounds.
     */
    public static int floorIndex(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        // Same array and 20: inclusive counts 3, index 2; exclusive counts 1, index 0; the value 5
        // counts 0, index -1.
        int index = countBelow(array, value, inclusive) - 1;
        return stayInBounds ? Math.max(index, 0) : index;
    }

    /** How many elements are less than the value, or less than or equal to it. */
    private static int countBelow(long[] array, long value, boolean countEqual) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            // The unsigned shift halves the sum correctly even when low + high passes
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (countEqual && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        // low and high meet at the first index whose element fails the test, which equals the
        // number that pass.
        return low;
    }
}
