/*
 * Wraps a FontResources.TypefaceCallback in a FontsContractCompat.FontRequestCallback; no base
 * method is overridden, so the wrapper only carries the callback.
 */
package graphics;

import androidx.core.provider.FontsContractCompat;

import res.FontResources;

public class TypefaceLoader {

    /** Carries the caller's callback to the font result runnables. */
    public static class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
        public final FontResources.TypefaceCallback callback;

        public CallbackAdapter(FontResources.TypefaceCallback callback) {
            this.callback = callback;
        }
    }
}
