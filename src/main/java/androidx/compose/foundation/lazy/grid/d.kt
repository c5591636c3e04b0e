package androidx.compose.foundation.lazy.grid

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.j_2
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.y
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.LoadedFontFamily
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.imconfig.isActivityDestroyed
import com.cyrorio.pharmacy.imconfig.pendingActivities
import com.cyrorio.pharmacy.module.adapter.CornerImageView
import com.cyrorio.pharmacy.module.adapter.ViewBindingViewHolder
import com.cyrorio.pharmacy.module.drug.OptionsBottomSheetFragment
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.adapter.MedicineSearchResultAdapter
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.dialog.CheckSheetFragment
import com.cyrorio.pharmacy.module.main.ui.SelectChineseMedicineActivity
import com.cyrorio.pharmacy.module.main.ui.SelectWestMedicineActivity
import com.cyrorio.pharmacy.module.main.vm.AccompanyViewModel
import com.cyrorio.pharmacy.module.main.vm.ImportPrescriptionModel
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.`PrescriptionViewModel$searchNamesChinese$$inlined$launch$1`
import com.cyrorio.pharmacy.module.main.vm.`PrescriptionViewModel$searchNamesWest$$inlined$launch$1`
import com.cyrorio.pharmacy.module.usercenter.ui.ScreenCallback
import com.cyrorio.pharmacy.module.usercenter.vm.CallPharmacistResultHandler
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerModel
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerUpdater
import com.cyrorio.pharmacy.module.usercenter.vm.EmployeeViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.ImLoginCallback
import com.cyrorio.pharmacy.module.usercenter.vm.PrescriptionDetailViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterFunction
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.web.WebActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.sequences.SequencesKt
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.BuildersKt
import unnamed.ComposeFunction2Dispatcher

/**
 * One function object that serves many callbacks. caseIndex picks the branch, target and payload
 * hold the captured values, and what the single argument means depends on the branch.
 */
class d : (Any?) -> Any? {

    @JvmField
    val caseIndex: Int

    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    constructor(caseIndex: Int, target: Any?, payload: Any?) {
        this.caseIndex = caseIndex
        this.target = target
        this.payload = payload
    }

    /**
     * This constructor always selects branch 1. It stores lineProvider in payload and itemProvider
     * in target, which is the reverse of the parameter order.
     */
    constructor(
        lineProvider: `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`,
        itemProvider: `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredItemProvider$1`
    ) {
        this.caseIndex = 1
        this.payload = lineProvider
        this.target = itemProvider
    }

    override fun invoke(itemIndex: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val host = target as LazyGridSpanLayoutProvider
                val wrapper = payload as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`

                val lineConfiguration = host.b(itemIndex as Int)
                var index = lineConfiguration.a
                val newSpans = lineConfiguration.b

                val spanCount = newSpans.size
                val result = ArrayList<Pair<Int, Constraints>>(spanCount)

                var itemSpanOffset = 0

                for (idx in 0 until spanCount) {
                    val span = newSpans[idx] as GridItemSpan
                    val spanSize = span.a.toInt()
                    val itemIdx = (index++)
                    val constraints = Constraints(
                        wrapper.a(itemSpanOffset, spanSize)
                    )
                    result.add(Pair(itemIdx, constraints))
                    itemSpanOffset += spanSize
                }

                result
            }

            1 -> {
                payload as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`
                itemIndex as Int

                throw NullPointerException()
            }

            2 -> {
                val state = target as CoreTextFieldSemanticsModifierNode
                val text = itemIndex as AnnotatedString

                val isGenerated = state.t
                // When state.t is false nothing is edited and the result is false. true is
                // returned only after an edit has been applied.
                if (!isGenerated) {
                    return false
                }

                val updateListener = state.s.e
                if (updateListener == null) {
                    val modifierNode = state.r
                    val currentText = modifierNode.a.b
                    val sel = modifierNode.b
                    // The selection is packed into one Long, with start in the high 32 bits and
                    // end in the low 32 bits. For example, start 3 and end 7 packs as
                    // 0x0000000300000007.
                    val start = (sel shr 32).toInt()
                    val end = (sel and 0xFFFFFFFF).toInt()

                    // A reversed range is rejected before any text is built, so an inverted
                    // selection never reaches the copy below.
                    if (end < start) {
                        throw IndexOutOfBoundsException("End index ($end) is less than start index ($start).")
                    }

                    // The selected range is replaced by the inserted text. For example, "hello
                    // world" with selection 6..11 and text "there" gives "hello there".
                    val builder = StringBuilder()
                    builder.append(currentText, 0, start)
                    builder.append(text)
                    builder.append(currentText, end, currentText.length)
                    val newCurrentText = builder.toString()

                    // The cursor collapses to just after the inserted text, at selection start
                    // plus text length. In the example above that is 6 + 5 = 11.
                    val insertPos = (state.r.b shr 32).toInt() + text.b.length
                    val newPositionText = TextRange(insertPos, insertPos)

                    val newTextFieldValue = TextFieldValue(
                        text = newCurrentText,
                        selection = newPositionText
                    )

                    state.s.v.invoke(newTextFieldValue)
                } else {
                    // Any pending composition is finished before the text is committed.
                    // newCursorPosition 1 places the cursor after the committed text.
                    val commands = listOf<EditCommand>(
                        FinishComposingTextCommand(),
                        CommitTextCommand(text, 1)
                    )

                    val editableModelNode = state.s
                    val editor = editableModelNode.d
                    val callback = editableModelNode.v

                    val newValue = editor.a(commands)

                    // The new value goes to updateListener.b only while this listener is still the
                    // one held in updateListener.a.b. The value callback below runs either way.
                    if (updateListener.a.b.get() == updateListener) {
                        updateListener.b.d(null, newValue)
                    }

                    callback.invoke(newValue)
                }
                true
            }

            3 -> {
                val minDistances = target as Ref.IntRef
                val maxDistances = payload as Ref.IntRef
                val matchResult = itemIndex as MatchResult

                // -1 marks "no match seen yet", so only the first match sets the start. Every
                // match moves the end to one past its last character. Matches at 2..4 and 9..10
                // give 2 and 11.
                if (minDistances.a == -1) {
                    minDistances.a = matchResult.range.first
                }

                // Every match returns an empty string.
                maxDistances.a = matchResult.range.last + 1

                ""
            }

            4 -> {
                val composition = target as ControlledComposition
                val invalidations = payload as MutableScatterSet<Any>?
                val values = itemIndex

                // The values are handed to the composition first. They are then recorded in the
                // invalidation set, which is skipped when that set is null.
                composition.u(values)

                invalidations?.d(values)

                Unit
            }

            5 -> {
                val previousError = payload as Throwable?
                val error = itemIndex as Throwable?

                val recomposer = target as Recomposer
                val recomposerInfoStates = recomposer.c

                // The error and the ShutDown state are written under the lock on recomposer.c, so
                // readers holding that lock see both change together.
                synchronized(recomposerInfoStates) {
                    // The previous error is kept; a non-cancellation error is attached to it as suppressed.
                    val newError = if (previousError != null) {
                        // A CancellationException is never attached as suppressed. Without a
                        // previous error the new error is dropped and e becomes null.
                        if (error != null && error !is CancellationException) {
                            previousError.addSuppressed(error)
                        }
                        previousError
                    } else {
                        null
                    }

                    recomposer.e = newError
                    // The state becomes ShutDown whatever error is passed in.
                    recomposer.v.value = Recomposer.State.ShutDown
                }

                Unit
            }

            6 -> {
                val resolver = target as FontFamilyResolverImpl
                val request = payload as TypefaceRequest
                val resultCallback = itemIndex as Function1<*, *>

                val font = request.a

                if (font is FontListFontFamily) {
                    throw NullPointerException()
                }

                val resolveAsTypeface = resolver.e.a
                val typefaceState = request.c
                val fontVariation = request.b

                // null and DefaultFontFamily resolve through b, GenericFontFamily through a, and
                // LoadedFontFamily uses its preloaded font directly. Any other family yields null
                // and ends in the "Could not load font" exception.
                val typeface = when {
                    font == null || font is DefaultFontFamily -> {
                        resolveAsTypeface.b(fontVariation, typefaceState)
                    }
                    font is GenericFontFamily -> {
                        resolveAsTypeface.a(font, fontVariation, typefaceState)
                    }
                    font is LoadedFontFamily -> {
                        val preloadedFont = font.f
                        val platformFont = preloadedFont.a
                        platformFont
                    }
                    else -> null
                }

                val result = typeface?.let {
                    // The result is wrapped as immutable with the flag set to true.
                    TypefaceResult.Immutable(it, true)
                }

                result ?: throw IllegalStateException("Could not load font")
            }

            7 -> {
                val cache = target as TypefaceRequestCache
                val request = payload as TypefaceRequest
                val result = itemIndex as TypefaceResult

                val map = cache.a

                // The cache is updated under the lock on cache.a. Results for which f() is true
                // are stored for the request, and any other result removes the request's entry.
                synchronized(map) {
                    if (result.f()) {
                        cache.b.d(request, result)
                    } else {
                        cache.b.e(request)
                    }
                }

                Unit
            }

            8 -> {
                val destination = target as NavDestination
                val navController = (payload as NavController).b
                val navOptionsBuilder = itemIndex as NavOptionsBuilder

                val popUpToBuilder = navOptionsBuilder.a

                // These four fields are reset to 0, 0, -1, -1 before any popUpTo target may be set
                // below.
                popUpToBuilder.f = 0
                popUpToBuilder.g = 0
                popUpToBuilder.h = -1
                popUpToBuilder.i = -1

                // Only graphs are checked. If the current back stack entry's c matches none of the
                // child ids, the start destination id of the first destination kept from
                // navController.g() is stored in d and e is set to true.
                if (destination is NavGraph) {
                    val childIds = NavDestination.Companion.b(destination)

                    var foundChildId = false

                    val iterator = childIds.iterator()

                    while (iterator.hasNext()) {
                        val id = iterator.next()
                        // The current entry is re-read on every iteration. When there is no
                        // current entry, no id matches.
                        val currentBackStackEntry = navController.f()
                        val containsId = id == currentBackStackEntry?.c

                        if (containsId) {
                            foundChildId = true
                            break
                        }
                    }

                    if (!foundChildId) {
                        val hierarchySequence = navController.g()
                        val filteredSequence = SequencesKt.e(hierarchySequence, androidx.compose.runtime.snapshots.c(6))
                        val firstDest = SequencesKt.i(filteredSequence) as NavDestination

                        val graph = firstDest.b
                        val startDestinationId = graph.e

                        navOptionsBuilder.d = startDestinationId
                        navOptionsBuilder.e = true
                    }
                }

                Unit
            }

            9 -> {
                val navigator = target as Navigator<NavDestination>
                val navOptions = payload as NavOptions
                val backStackEntry = itemIndex as NavBackStackEntry

                val destination = backStackEntry.h
                val sourceDestination = backStackEntry.b

                // With no source destination, or when the navigator returns null, the result is
                // null.
                val succeededDestination = sourceDestination?.let { sourceDest ->
                    navigator.c(sourceDest, destination.a(), navOptions)
                }

                succeededDestination?.let { succeededDest ->
                    if (succeededDest == sourceDestination) {
                        backStackEntry
                    } else {
                        val state = navigator.b()
                        state.a(
                            succeededDest,
                            succeededDest.c(destination.a())
                        )
                    } as Any?
                }
            }

            10 -> {
                val stateCurrentBackStackEntry = target as State<*>
                val groupwiseCurrentBackStackEntry = payload as ComposeNavigator
                val onDispose = itemIndex as DisposableEffectScope

                `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(
                    stateCurrentBackStackEntry,
                    groupwiseCurrentBackStackEntry
                )
            }

            11 -> {
                val navController = target as NavHostController
                val lifecycleOwner = payload as LifecycleOwner
                val onDispose = itemIndex as DisposableEffectScope

                // Runs when the effect is disposed, passing lifecycleOwner to navController.e.
                navController.e(lifecycleOwner)
                `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
            }

            12 -> {
                val activity = target as Activity
                val onMessage = payload as Function1<Any?, Any?>
                val msg = itemIndex as String

                // The activity is marked false in pendingActivities before the message is
                // delivered. The callback is skipped once the activity is destroyed.
                pendingActivities.put(activity, false)

                if (!isActivityDestroyed(activity))
                    onMessage.invoke(msg)

                Unit
            }

            13 -> {
                val value = target as String
                val picker = payload as OptionsBottomSheetFragment
                val option = itemIndex as String

                OptionsBottomSheetFragment.onOptionSelected(value, picker, option)
            }

            14 -> {
                val value = target as String
                val picker = payload as CheckSheetFragment
                val option = itemIndex as String

                CheckSheetFragment.onOptionSelected(value, picker, option)
            }

            15 -> {
                val host = target as SelectChineseMedicineActivity
                val keyword = payload as String
                val view = itemIndex as TextView

                val binding = host.binding
                val editText = binding.searchInput
                // The field shows the keyword before the search starts. The keyword is stored on
                // the activity, and the search runs in viewModelScope, so it is cancelled with the
                // view model.
                editText.setText(keyword)

                host.keyword = keyword

                val viewModel = host.viewModel

                val viewModelScope = viewModel.viewModelScope

                BuildersKt.c(viewModelScope, null, null,
                    `PrescriptionViewModel$searchNamesChinese$$inlined$launch$1`(null, viewModel, keyword), 3)

                Unit
            }

            16 -> {
                val activity = target as SelectWestMedicineActivity
                val intPair = payload as Pair<*, *>
                val finalBo = itemIndex as ConsultationWesternMedicineBoAddGroup

                val viewModel = activity.viewModel
                // The item is added or replaced first. The adapter's preOrderGroups is then
                // rebuilt from the updated list, but only when that list is not null.
                viewModel.addOrReplaceItem(finalBo)

                val viewModel2 = activity.viewModel
                val prescriptionItems = viewModel2.prescriptionItems.value
                prescriptionItems?.let {
                    val adapter = activity.searchResultAdapter
                    val viewModel3 = activity.viewModel
                    val newItems = viewModel3.prescriptionItems.value
                    adapter.preOrderGroups = CollectionsKt.e0(newItems!!)
                }

                // The row at the pair's first value is refreshed even when the list was null.
                activity.searchResultAdapter.notifyItemChanged((intPair.first as Number).toInt())

                Unit
            }

            17 -> {
                val host = target as SelectWestMedicineActivity
                val searchKeyword = payload as String
                val view = itemIndex as TextView

                val binding = host.binding
                val editText = binding.searchInput
                // The field shows the keyword before the search starts. The keyword is stored on
                // the activity, and the search runs in viewModelScope, so it is cancelled with the
                // view model.
                editText.setText(searchKeyword)

                DevLog.log("devTest", "\u5f00\u59cb\u641c\u7d22==")

                host.searchKeyword = searchKeyword

                val viewModel = host.viewModel

                val viewModelScope = viewModel.viewModelScope

                BuildersKt.c(viewModelScope, null, null,
                    `PrescriptionViewModel$searchNamesWest$$inlined$launch$1`(null, viewModel, searchKeyword), 3)

                Unit
            }

            18 -> {
                val viewModel = target as AccompanyViewModel
                val accompanyVoApiResponse = payload as ApiResponse<AccompanyVo>
                val accompanyVo = itemIndex as AccompanyVo

                // The stored value comes from the response's data, not from the AccompanyVo
                // argument.
                val data = accompanyVoApiResponse.data

                viewModel.appointmentResult.value = data

                Unit
            }

            19 -> {
                val viewModel = target as ImportPrescriptionModel
                val importPrescriptionApiResponse = payload as ApiResponse<ConsultationPatientVo>
                val consultationPatientVo = itemIndex as ConsultationPatientVo

                // The stored value comes from the response's data, not from the
                // ConsultationPatientVo argument.
                val data = importPrescriptionApiResponse.data

                viewModel.preDetail.value = data

                Unit
            }

            20 -> {
                val viewModel = target as MainViewModel
                val onSuccess = payload as Function1<Any?, Any?>
                val apiResponse = itemIndex as ApiResponse<Unit>

                // The same onSuccess is captured by all three handlers, and each wraps it with a
                // different branch number.
                viewModel.handleResponse(
                    response = apiResponse,
                    onSuccess = j_2(2, onSuccess),
                    onNetworkError = androidx.compose.animation.core.c(8, onSuccess),
                    onComplete = j_2(3, onSuccess)
                )

                Unit
            }

            21 -> {
                val viewModel = target as MainViewModel
                val onSuccess = payload as Function0<Any?>
                val apiResponse = itemIndex as ApiResponse<Unit>

                // The same onSuccess is captured by all three handlers, and each wraps it with a
                // different branch number.
                viewModel.handleResponse(
                    response = apiResponse,
                    onSuccess = y(1, onSuccess),
                    onNetworkError = androidx.compose.animation.core.c(9, onSuccess),
                    onComplete = y(2, onSuccess)
                )

                Unit
            }

            22 -> {
                val viewModel = target as ChronicManagerModel
                val chronicPatientDetailVoApiResponse = payload as ApiResponse<ChronicPatientDetailVo>
                val chronicPatientDetailVo = itemIndex as ChronicPatientDetailVo

                // The stored value comes from the response's data, not from the
                // ChronicPatientDetailVo argument.
                val data = chronicPatientDetailVoApiResponse.data

                viewModel.imageUploadResult.value = data

                Unit
            }

            23 -> {
                val viewModel = target as EmployeeViewModel
                val onSuccess = payload as ScreenCallback
                val apiResponse = itemIndex as ApiResponse<String>

                // Only the success handler receives the callback. The error and completion
                // handlers capture nothing.
                viewModel.handleResponse(
                    response = apiResponse,
                    onSuccess = CallPharmacistResultHandler(0, onSuccess),
                    onNetworkError = ComposeFunction2Dispatcher(0),
                    onComplete = UserCenterFunction(3)
                )

                Unit
            }

            24 -> {
                val viewModel = target as PrescriptionDetailViewModel
                val onSuccess = payload as Function1<Any?, Any?>
                val apiResponse = itemIndex as ApiResponse<Unit>

                // The same onSuccess is captured by all three handlers, which are built from two
                // callback types.
                viewModel.handleResponse(
                    response = apiResponse,
                    onSuccess = ImLoginCallback(0, onSuccess),
                    onNetworkError = ChronicManagerUpdater(1, onSuccess),
                    onComplete = ImLoginCallback(1, onSuccess)
                )

                Unit
            }

            25 -> {
                val vo = target as BannerVo
                val holder = payload as ViewBindingViewHolder<*>
                val imageView = itemIndex as CornerImageView

                // TextUtils.isEmpty treats null as empty, so href is non-null wherever the web
                // page is opened. A banner without a link does nothing.
                if (!TextUtils.isEmpty(vo.href)) {
                    val builder = WebActivity.builder(holder.itemView.context)
                    builder.params.url = vo.href!!
                    builder.start()
                }

                Unit
            }

            26 -> {
                val viewHolder = target as ApplyChineseMedicineDetailAdapter
                val vo = payload as ConsultationChineseMedicineBoAddGroup
                val imageView = itemIndex as ImageView

                // The clicked view is not passed on. Only the row's item reaches the listener.
                viewHolder.touchListener.invoke(vo)
                Unit
            }

            27 -> {
                val viewHolder = target as MedicineSearchResultAdapter
                val str = payload as String
                val linearLayout = itemIndex as LinearLayout

                // The clicked view is not passed on. Only the captured string reaches the
                // listener.
                viewHolder.preOrderListener.invoke(str)
                Unit
            }

            else -> {
                val viewHolder = target as PatientHistoryAdapter
                val vo = payload as ConsultationPatientVo
                val layout = itemIndex as LinearLayout

                val callback = viewHolder.listener

                // The clicked layout is not passed on. Only the captured patient record reaches
                // the listener.
                callback.invoke(vo)
                Unit
            }
        }
    }
}
