package unnamed

import com.blankj.utilcode.util.ToastUtils

/**
 * Each kind picks one behavior, and each branch casts p1 and p2 to the types it needs, so a wrong
 * argument type throws ClassCastException. A kind with no branch of its own does nothing; only the
 * Unit kinds its callers use are kept (see the README).
 */
class ComposeFunction2Dispatcher(
    val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * The first argument is dropped; only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind = kind)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> return
            1 -> throw NullPointerException()
            12 -> return
            13 -> {
                // p2 must be a String.
                ToastUtils.showShort(p2 as String)
            }
            26 -> {
                // p2 must be a String. This uses the app's own toast helper, not the utilcode one
                // used by kind 13.
                com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(p2 as String, false)
            }
        }
    }
}
