package font.callback;

import com.google.android.play.core.assetpacks.y1_2;

import graphics.TypefaceLoader;
import res.FontResources;

public class ResultCodeRunnable implements Runnable {

    public final int resultCode;
    public final y1_2 owner;

    public ResultCodeRunnable(CallbackDispatcher parent, y1_2 owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // Same cast rule as the typeface path; when no callback is set, the failure code is
        // discarded.
        FontResources.TypefaceCallback callback = ((TypefaceLoader.CallbackAdapter) owner).callback;
        if (callback != null) {
            callback.onTypefaceFailed(resultCode);
        }
    }
}
