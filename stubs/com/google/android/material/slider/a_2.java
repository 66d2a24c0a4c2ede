// Stand-in for a minified helper of the Material library, which is not served in this form:
// sets a component's enabled state.
package com.google.android.material.slider;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    /** Sets the component's enabled state without killing the app, unless it already has it. */
    public static void b(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
