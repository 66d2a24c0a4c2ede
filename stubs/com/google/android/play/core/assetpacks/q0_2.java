// Stand-in for a minified class of the Play Core library, which is not served in this form:
// the registry of known asset packs, e.
package com.google.android.play.core.assetpacks;

import java.util.HashMap;
import java.util.Map;

public class q0_2 {
    public final Map<String, n0_2> e = new HashMap<>();
}
