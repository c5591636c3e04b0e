/*
 * Handles an uploaded image in two steps. A mode-0 instance receives the server response and
 * passes it to the view model, with a mode-1 instance for the same image type as the success
 * callback. That instance then routes the returned URL into one of the view model's events
 * according to the image type.
 */
package unnamed

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StringUtil

/**
 * Mode 0 handles the upload response; mode 1 stores the uploaded image for [imageType].
 */
class UploadResultHandler private constructor(
    val mode: Int,
    val imageType: Int,
    val viewModel: AddDrugViewModel
) : (Any?) -> Unit {

    /**
     * Argument order picks the mode: (viewModel, imageType) gives mode 0, and (imageType,
     * viewModel) gives mode 1.
     */
    constructor(viewModel: AddDrugViewModel, imageType: Int) : this(0, imageType, viewModel)

    constructor(imageType: Int, viewModel: AddDrugViewModel) : this(1, imageType, viewModel)

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // The generic argument is erased, so this cast fails with ClassCastException only
                // when the result is not an ApiResponse at all.
                val apiResponse = result as ApiResponse<String>
                with(viewModel) {
                    handleResponse(
                        apiResponse = apiResponse,
                        onSuccess = UploadResultHandler(imageType, viewModel),
                        onError = ComposeFunction1Dispatcher(0)
                    )
                }
            }

            else -> {
                val url = result as String?
                with(viewModel) {
                    // A null URL passes the cast above and, like an empty one, ends in the toast
                    // branch.
                    if (StringUtil.isNotEmpty(url)) {
                        // 根据场景填充表单
                        when (imageType) {
                            // Each image type writes the URL to its own event; any other type
                            // changes nothing.
                            AddDrugFragment.IMAGE_TYPE_PRODUCT_COVER -> {
                                applyResultEvent.value = url
                            }

                            AddDrugFragment.IMAGE_TYPE_INSTRUCTION_MANUAL -> {
                                uploadResultEvent.value = url
                            }

                            AddDrugFragment.IMAGE_TYPE_OUTER_PACKAGE -> {
                                toastEvent.value = url
                            }

                            else -> {}
                        }
                    } else {
                        ToastUtils.show("上传失败，请重试", false)
                    }
                }
            }
        }
    }
}
