// Stand-in for a minified class of the Play Core library, which is not served in this form:
// one asset pack's info: its version a and its pack c, named by c.a.
package com.google.android.play.core.assetpacks;

public class n0_2 {
    public final int a;
    public final Pack c;

    public n0_2(String name, int version) {
        this.a = version;
        this.c = new Pack(name);
    }

    public static class Pack {
        public final String a;

        public Pack(String name) {
            this.a = name;
        }
    }
}
