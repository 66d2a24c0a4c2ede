package font.callback;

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
     * dispatch; any code other than RESULT_OK takes the failure path.
     */
    public void dispatch(FontFetcher.FetchResult result) {
        boolean success = result.resultCode == FontsContractCompat.FontRequestCallback.RESULT_OK;

        if(success) {
            handler.post(new TypefaceResultRunnable(this, owner, result.typeface));
        } else {
            handler.post(new ResultCodeRunnable(this, owner, result.resultCode));
        }
    }
}
