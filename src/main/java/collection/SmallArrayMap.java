/*
 * Adds nothing to the androidx ArrayMap; it only gives it this name.
 */
package collection;

import androidx.collection.ArrayMap;

public class SmallArrayMap<K, V> extends ArrayMap<K, V> {
}
