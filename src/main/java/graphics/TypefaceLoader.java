package graphics;

import com.google.android.play.core.assetpacks.y1_2;

import res.FontResources;

public class TypefaceLoader {

    /** Carries the caller's callback to the font result runnables. */
    public static class CallbackAdapter extends y1_2 {
        public final FontResources.TypefaceCallback callback;

        public CallbackAdapter(FontResources.TypefaceCallback callback) {
            this.callback = callback;
        }
    }
}
