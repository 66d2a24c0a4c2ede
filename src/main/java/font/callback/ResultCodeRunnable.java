/*
 * Reports a failed font request by passing its result code to the callback held by the owning
 * adapter; CallbackDispatcher posts it for any code other than RESULT_OK.
 */
package font.callback;

import androidx.core.provider.FontsContractCompat;

import graphics.TypefaceLoader;
import res.FontResources;

public class ResultCodeRunnable implements Runnable {

    public final int resultCode;
    public final FontsContractCompat.FontRequestCallback owner;

    public ResultCodeRunnable(CallbackDispatcher parent, FontsContractCompat.FontRequestCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // The owner must be a TypefaceLoader.CallbackAdapter or the cast throws; a null callback
        // makes the run a no-op.
        FontResources.TypefaceCallback callback = ((TypefaceLoader.CallbackAdapter) owner).callback;
        if (callback != null) {
            callback.onTypefaceFailed(resultCode);
        }
    }
}
