package font.callback;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

public class CallbackDispatcher {

    public final FontsContractCompat.FontRequestCallback owner;
    public final Handler handler;

    public CallbackDispatcher(FontsContractCompat.FontRequestCallback owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    /**
     * Both outcomes are posted to the handler, so callbacks run on its thread and never inline in
     * dispatch; any nonzero code takes the failure path.
     */
    public void dispatch(FontFetcher.FetchResult result) {
        // a result code of 0 means the typeface was fetched
        boolean success = result.resultCode == 0;

        if(success) {
            final Typeface typeface = result.typeface;
            Runnable runnable = new TypefaceResultRunnable(this, owner, typeface);
            handler.post(runnable);
        } else {
            final int resultCode = result.resultCode;
            Runnable runnable = new ResultCodeRunnable(this, owner, resultCode);
            handler.post(runnable);
        }
    }
}
