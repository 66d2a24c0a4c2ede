/*
 * Holds FetchResult, an immutable pair of a result code and a typeface, both fixed when it is
 * built.
 */
package font.callback;

import android.graphics.Typeface;

public class FontFetcher {

    /** The outcome of a font fetch: result code 0 with its typeface, or a failure code. */
    public static class FetchResult {
        public final int resultCode;
        public final Typeface typeface;

        public FetchResult(int resultCode, Typeface typeface) {
            this.resultCode = resultCode;
            this.typeface = typeface;
        }
    }
}
