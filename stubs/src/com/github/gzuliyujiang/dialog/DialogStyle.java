// Stand-in for AndroidPicker's DialogStyle (com.github.gzu-liyujiang.AndroidPicker, JitPack only): style ids.
package com.github.gzuliyujiang.dialog;

public final class DialogStyle {
    public static final int Default = 0;
    public static final int One = 1;
    public static final int Two = 2;
    public static final int Three = 3;

    private DialogStyle() {
    }
}
