/*
 * Backs a form for adding a drug. On creation it loads four option lists from
 * DrugOptionsRepository, keeps them as SelectionItem objects and publishes only their display
 * values to LiveData for pickers. Form fields sit in separate LiveData holders, while results of
 * uploads, the apply request and the launch and diagnosis lookups come back through
 * SingleLiveEvent fields. Uploads and the apply request go through launchWithLoading with a result
 * handler. The check and lookup calls run in viewModelScope, pass the response to handleResponse
 * and log thrown exceptions through DevLog.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.home.SelectionItem
import com.cyrorio.pharmacy.bean.home.WesternMedicineApplyRequest
import com.cyrorio.pharmacy.bean.home.WesternMedicineDiagnosisVo
import com.cyrorio.pharmacy.module.drug.DrugOptionsRepository
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

class AddDrugViewModel : BaseViewModel() {

    val repository by lazy { DrugOptionsRepository }

    /**
     * Each list keeps the same order as the string list published from it, so the position picked
     * in the UI indexes the matching SelectionItem here.
     */
    var categoryOptions: List<SelectionItem> = emptyList()
    var unitOptions: List<SelectionItem> = emptyList()
    var routeOptions: List<SelectionItem> = emptyList()
    var frequencyOptions: List<SelectionItem> = emptyList()
    var drugName: String? = null
    var launchId: String? = null
    var launchName: String? = null

    val categoryOptionsLive = MutableLiveData<List<String>>()
    val unitOptionsLive = MutableLiveData<List<String>>()
    val routeOptionsLive = MutableLiveData<List<String>>()
    val frequencyOptionsLive = MutableLiveData<List<String>>()

    /**
     * Picked fields hold the whole SelectionItem, while typed fields hold raw strings. All of them
     * start as null until the form sets them.
     */
    val drugNameLive = MutableLiveData<SelectionItem?>(null)
    val dosageLive = MutableLiveData<SelectionItem?>(null)
    val specificationLive = MutableLiveData<SelectionItem?>(null)
    val manufacturerLive = MutableLiveData<SelectionItem?>(null)
    val batchNumberLive = MutableLiveData<String?>(null)
    val expiryDateLive = MutableLiveData<String?>(null)
    val priceLive = MutableLiveData<String?>(null)
    val quantityLive = MutableLiveData<String?>(null)
    val remarkLive = MutableLiveData<String?>(null)
    val imageUrlLive = MutableLiveData<String?>(null)
    val indicationLive = MutableLiveData<String?>(null)
    val usageLive = MutableLiveData<Boolean?>(null)

    init {
        // The four loads run one after another in one coroutine on the main dispatcher, so each
        // LiveData is set before the next request starts. An exception in one load stops all later
        // loads. categoryOptions is filled from getPackagingUnits, unitOptions from
        // getUsageMethods and routeOptions from getDosageUnits.
        viewModelScope.launch {
            val context = AppApplication.instance!!
            categoryOptions = repository.getPackagingUnits(context)
            categoryOptionsLive.value = categoryOptions.map { it.value }
            unitOptions = repository.getUsageMethods(context)
            unitOptionsLive.value = unitOptions.map { it.value }
            routeOptions = repository.getDosageUnits(context)
            routeOptionsLive.value = routeOptions.map { it.value }
            frequencyOptions = repository.getFrequencyUnits(context)
            frequencyOptionsLive.value = frequencyOptions.map { it.value }
        }
    }

    val applyResultEvent = SingleLiveEvent<String>()
    val uploadResultEvent = SingleLiveEvent<String>()
    val toastEvent = SingleLiveEvent<String>()
    val checkLaunchNameResult = SingleLiveEvent<Boolean>()
    val checkLaunchIdResult = SingleLiveEvent<Boolean>()
    val medicineDiagnosisEvent = SingleLiveEvent<List<WesternMedicineDiagnosisVo>>()

    fun uploadImage(bitmap: Bitmap, mode: Int) {
        // The handler reads the response and hands the URL on to the event of this image type.
        launchWithLoading({ repository.uploadPublic(bitmap) }, UploadResultHandler(this, mode))
    }

    fun addDrugApply(addDrugApply: WesternMedicineApplyRequest) {
        launchWithLoading({ repository.applyDrug(addDrugApply) }, AddDrugResponseCallback(this, 0))
    }

    fun checkLaunchId(launchId: String, mode: Int) {
        viewModelScope.launch {
            try {
                val apiResponse = repository.checkLaunchId(launchId, mode)
                // A null payload gives false. If the call throws, false is emitted as well.
                handleResponse(apiResponse, { jsonObject ->
                    checkLaunchIdResult.value = jsonObject != null
                })
            } catch (e: Exception) {
                DevLog.log("DevLog", e.message)
                checkLaunchIdResult.value = false
            }
        }
    }

    fun checkLaunchName(launchName: String) {
        viewModelScope.launch {
            try {
                val apiResponse = repository.checkLaunchName(launchName)
                // Only a non-null payload is emitted. A thrown exception is only logged, so an
                // observer of checkLaunchNameResult may get no value at all for a call.
                handleResponse(apiResponse, {
                    it?.let { checkLaunchNameResult.value = it }
                })
            } catch (e: Exception) {
                DevLog.log("DevLog", e.message)
            }
        }

    }

    fun getMedicineDiagnosisList(drugName: String) {
        viewModelScope.launch {
            try {
                val apiResponse = repository.getMedicineDiagnosisList(drugName)
                handleResponse(apiResponse, {
                    // If the lambda gets a null payload, an empty list is sent instead, so every
                    // emission can be handled as a list. A thrown exception is only logged and
                    // emits nothing.
                    it?.let { medicineDiagnosisEvent.value = it } ?: run {
                        medicineDiagnosisEvent.value = emptyList()
                    }
                })
            } catch (e: Exception) {
                DevLog.log("DevLog", e.message)
            }
        }
    }

}
