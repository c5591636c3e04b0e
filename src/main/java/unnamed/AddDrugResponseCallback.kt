/*
 * Kind 0 casts the argument to ApiResponse and passes it to handleResponse with a kind-1 instance,
 * a no-op failure handler and a network-error toast as the error handler; any other kind ignores
 * the argument and sets usageLive to true.
 */
package unnamed

import com.cyrorio.pharmacy.bean.ApiResponse

class AddDrugResponseCallback(
    val viewModel: AddDrugViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> return Unit.apply {
                // The list callback keeps its default value.
                viewModel.handleResponse(
                    p1 as ApiResponse<Any?>,
                    AddDrugResponseCallback(viewModel, 1),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = ComposeFunction1Dispatcher(1),
                )
            }
            else -> return Unit.apply {
                viewModel.usageLive.setValue(true)
            }
        }
    }
}
