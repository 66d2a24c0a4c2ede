// Stand-in for a minified class of the Play Core library, which is not served in this form:
// the instance that the asset pack provider returns.
package com.google.android.play.core.assetpacks;

public class u1_2 {
}
