// Stand-in for AndroidPicker (JitPack only): the look shared by its dialogs.
package com.github.gzuliyujiang.dialog

object DialogConfig {
    @JvmStatic
    var dialogStyle: Int = 0
        private set

    @JvmStatic
    fun setDialogStyle(style: Int) {
        dialogStyle = style
    }
}
