// Stand-in for a minified class of the Play Core library, which is not served in this form:
// a provider of one value.
package com.google.android.play.core.assetpacks;

public interface p0 {
    Object a();
}
