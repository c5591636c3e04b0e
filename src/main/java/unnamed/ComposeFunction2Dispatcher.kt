package unnamed

import com.blankj.utilcode.util.ToastUtils

/**
 * Each kind picks one behavior, and each branch casts p1 and p2 to the types it needs, so a wrong
 * argument type throws ClassCastException. A kind with no branch of its own does nothing.
 * Callers use it as a Unit-returning callback, so only kinds 0, 1, 12, 13 and 26 are kept. Dropped:
 * - 2-11 and 27 on: Compose and coroutine library internals returning values (alignment, the
 *   list/grid/text-field/carousel savers, NavHostController, folding a CoroutineContext).
 * - 14-25: composable lambdas of the pharmacist screens as another version had them; the built
 *   screens draw their own. The sheet drag handle (14): WheelDatePicker's ModalBottomSheet keeps the
 *   default one, SingleSelectionBottomSheet draws its own. A search label and icon (15, 16): the
 *   option sheets filter in SingleSelectionBottomSheet's text field. PharmacistSigninScreen and its
 *   restart (17, 25), the activity's Surface and theme (18, 19): PharmacistActivity sets
 *   PharmacistNavGraph (PharmacistScreens.kt) as its content. A "粘贴" paste label (20): the ID card
 *   is typed on IDCardKeyboard. The back icons and the "门店药师" title (21-23): PharmacistListScreen
 *   has a back button, PharmacistFormScreen a top bar with an arrow. PharmacistTextField's restart
 *   (24): inputField and FormField in PharmacistComponents.kt.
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
