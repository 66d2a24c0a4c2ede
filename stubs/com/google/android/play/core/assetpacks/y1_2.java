// Stand-in for a minified class of the Play Core library, which is not served in this form:
// the owner type of the font result runnables.
package com.google.android.play.core.assetpacks;

public class y1_2 {
}
