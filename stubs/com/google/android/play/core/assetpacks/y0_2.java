// Stand-in for a minified class of the Play Core library, which is not served in this form:
// argument checks.
package com.google.android.play.core.assetpacks;

public final class y0_2 {
    private y0_2() {
    }

    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
