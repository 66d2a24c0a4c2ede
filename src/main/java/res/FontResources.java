/*
 * Declares the callback told of a loaded typeface or of a failure reason.
 */
package res;

import android.graphics.Typeface;

public class FontResources {

    public interface TypefaceCallback {
        void onTypefaceLoaded(Typeface typeface);

        void onTypefaceFailed(int reason);
    }
}
