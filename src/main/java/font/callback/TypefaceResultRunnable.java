/*
 * Delivers a loaded Typeface to the callback held by the owning adapter, and runs on the handler
 * thread where CallbackDispatcher posts it for a RESULT_OK result.
 */
package font.callback;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import graphics.TypefaceLoader;
import res.FontResources;

public class TypefaceResultRunnable implements Runnable {

    public final Typeface typeface;
    public final FontsContractCompat.FontRequestCallback owner;

    public TypefaceResultRunnable(CallbackDispatcher parent, FontsContractCompat.FontRequestCallback owner, Typeface typeface) {
        this.owner = owner;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException for any other callback type; when the adapter's
        // callback is null, the typeface is dropped.
        FontResources.TypefaceCallback callback = ((TypefaceLoader.CallbackAdapter) owner).callback;
        if (callback != null) {
            callback.onTypefaceLoaded(typeface);
        }
    }
}
