// Stand-in for the Play Core library's dialog wrapper activity, which is not served in this
// form: only the static flag b that the asset pack provider reads.
package com.google.android.play.core.common;

public class PlayCoreDialogWrapperActivity {
    public static int b;
}
