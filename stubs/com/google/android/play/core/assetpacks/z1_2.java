// Stand-in for a minified class of the Play Core library, which is not served in this form:
// the module that gives the application context.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public interface z1_2 {
    Context a();
}
