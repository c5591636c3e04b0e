// Stand-in for AndroidPicker's DialogConfig (com.github.gzu-liyujiang.AndroidPicker, JitPack only): the dialog style setting.
package com.github.gzuliyujiang.dialog;

/** Global dialog look chosen by the app; the stand-in dialogs read it for their button layout. */
public final class DialogConfig {
    private static int dialogStyle = DialogStyle.Default;

    private DialogConfig() {
    }

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }
}
