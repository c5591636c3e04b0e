package com.cyrorio.pharmacy.module.usercenter.ui

class PaintViewSizeRunnable(
    val activity: AddEmployeeActivity
) : Runnable {

    // Sets up the signature canvas once the view has been measured
    override fun run() {
        // A zero width or height means the view is not yet laid out, so no canvas is created.
        if (activity.binding.paintView.width > 0 &&
            activity.binding.paintView.height > 0) {
            val paintView = activity.binding.paintView
            val width = paintView.width
            paintView.initCanvas(width, activity.binding.paintView.height)
        }
    }

}
