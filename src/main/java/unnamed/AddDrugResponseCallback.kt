package unnamed

import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.ApiResponse

/**
 * Kind 0 handles an ApiResponse, and every other kind sets usageLive to true.
 */
class AddDrugResponseCallback(
    val viewModel: AddDrugViewModel,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The kind-1 callback passed here shares this view model, so if handleResponse invokes
            // it, usageLive becomes true.
            0 -> return Unit.apply {
                // Mask 4 leaves the third argument at its default value.
                BaseViewModel.handleResponse(
                    viewModel,
                    p1 as ApiResponse<*>,
                    AddDrugResponseCallback(viewModel, 1),
                    null,
                    ComposeFunction2Dispatcher(0),
                    ComposeFunction1Dispatcher(1),
                    4,
                )
            }
            else -> return Unit.apply {
                viewModel.usageLive.setValue(true)
            }
        }
    }
}
