package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.PopupWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.king.keyboard.KingKeyboard
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.PreConsultationModel
import com.cyrorio.pharmacy.net.SseManager
import com.cyrorio.pharmacy.net.SseRepository
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.GsonUtils
import unnamed.CountdownDialogFragment

class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {
    var firstOption: OptionItem? = null
    var secondOption: OptionItem? = null
    var primaryFlag = false
    var secondaryFlag = false
    var popupWindow: PopupWindow? = null
    lateinit var patientHistoryAdapter: PatientHistoryAdapter
    var firstTimestamp = 0L
    var secondTimestamp = 0L
    var preConsultationId: Long? = null
    var keyboard: KingKeyboard? = null
    var photoUri: Uri? = null
    lateinit var binding: ActivityPrescriptionApplyBinding
    lateinit var preConsultationviewModel: PreConsultationModel
    lateinit var westernAdapter: ApplyWestMedicineCartAdapter
    lateinit var chineseMedicineDetailAdapter: ApplyChineseMedicineDetailAdapter
    val selectedSymptoms = LinkedHashSet<String>()
    val diagnosisSet = LinkedHashSet<String>()
    val selectedDiseases = LinkedHashSet<String>()
    val selectedDosageTags = LinkedHashSet<String>()
    val diseaseDescriptionSet = LinkedHashSet<String>()
    val allergyHistorySet = LinkedHashSet<String>()
    val itemList = ArrayList<Any>()
    val cartItems = ArrayList<ConsultationWesternMedicineBoAddGroup>()
    var chineseCart = ArrayList<Any>()
    var dosageValue = 1
    var daily = 1
    var dailyDoses = 1
    var courseValue = 1
    val pendingAction = PrescriptionApplyAction(this, 0)
    var selectedType: Int? = 1
    val callObserver: TUICallObserver = object : TUICallObserver() {}

    override fun initData(savedInstanceState: Bundle?) {
        // Restoration runs only when the system recreates the activity; a fresh launch skips
        // straight to the pre-consultation load below.
        if (savedInstanceState != null) {
            Log.i("PrescriptionApply", "正在恢复 Activity 状态...")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                photoUri = savedInstanceState.getParcelable("KEY_TEMP_IMAGE_URI", Uri::class.java)
            } else {
                photoUri = savedInstanceState.getParcelable("KEY_TEMP_IMAGE_URI")
            }

            val westList = savedInstanceState.getString("KEY_WESTERN_LIST")
            if (!westList.isNullOrEmpty()) {
                val type = object : TypeToken<List<ConsultationWesternMedicineBoAddGroup>>() {}.type
                val restoredList: List<ConsultationWesternMedicineBoAddGroup> =
                    Gson().fromJson(westList, type)
                cartItems.clear()
                cartItems.addAll(restoredList)
                // initData may run before the adapter exists; cartItems is still filled so the
                // list is not lost.
                if (::westernAdapter.isInitialized) {
                    westernAdapter.setList(cartItems)
                }
                // If both carts were saved, the Chinese block below runs later and checks
                // rbChinese, so Chinese mode wins.
                binding.layoutMedicineType.rbWestern.isChecked = true
                updateTagVisibility()
            }

            val chineseList = savedInstanceState.getString("KEY_CHINESE_LIST")
            if (!chineseList.isNullOrEmpty()) {
                // Gson has no element type here, so entries come back as maps with numbers as
                // Double, not as the original bean types.
                val type = object : TypeToken<List<Any>>() {}.type
                val restoredChineseList: List<Any> = Gson().fromJson(chineseList, type)
                chineseCart.clear()
                chineseCart.addAll(restoredChineseList)

                // These counts are always saved but only read back when a Chinese cart was
                // restored; otherwise they keep their default of 1.
                dosageValue = savedInstanceState.getInt("KEY_TOTAL_DOSES", 1)
                dailyDoses = savedInstanceState.getInt("KEY_DAILY_DOSES", 1)
                daily = savedInstanceState.getInt("KEY_DAILY", 1)
                courseValue = savedInstanceState.getInt("KEY_TIMES_PER_DOSE", 1)

                val firstOptS = savedInstanceState.getString("KEY_USAGE_OPTION")
                if (!firstOptS.isNullOrEmpty()) {
                    firstOption = Gson().fromJson(firstOptS, OptionItem::class.java)
                }
                val secondOptS = savedInstanceState.getString("KEY_PROCESSING_OPTION")
                if (!secondOptS.isNullOrEmpty()) {
                    secondOption = Gson().fromJson(secondOptS, OptionItem::class.java)
                }

                binding.layoutMedicineType.rbChinese.isChecked = true
                refreshMedicineAdapter()
                bindChineseMedicineInfo()
            }

            // Keys are crossed on purpose and must match onSaveInstanceState: KEY_TAGS_LIST fills
            // diagnosisSet, KEY_SELECTED_TAGS fills selectedSymptoms, and the ZH keys swap the
            // same way.
            val restoredSelected = savedInstanceState.getStringArrayList("KEY_SELECTED_TAGS")
            val restoredAll = savedInstanceState.getStringArrayList("KEY_TAGS_LIST")
            // A null list means the key was absent, and the current set is kept; otherwise the set
            // is replaced, not appended to.
            if (restoredAll != null) {
                diagnosisSet.clear(); diagnosisSet.addAll(restoredAll)
            }
            if (restoredSelected != null) {
                selectedSymptoms.clear(); selectedSymptoms.addAll(restoredSelected)
            }

            val restoredSelectedZh =
                savedInstanceState.getStringArrayList("KEY_SELECTED_ZH_TAGS")
            val restoredAllZh = savedInstanceState.getStringArrayList("KEY_TAGS_ZH_LIST")
            if (restoredAllZh != null) {
                selectedDosageTags.clear(); selectedDosageTags.addAll(restoredAllZh);
            }
            if (restoredSelectedZh != null) {
                selectedDiseases.clear(); selectedDiseases.addAll(restoredSelectedZh);
            }
            val restoredSelectedDescription =
                savedInstanceState.getStringArrayList("KEY_SELECTED_SYMPTOM")
            if (restoredSelectedDescription != null) {
                diseaseDescriptionSet.clear(); diseaseDescriptionSet.addAll(
                    restoredSelectedDescription
                )
            }
            val restoredAllergyHistory =
                savedInstanceState.getStringArrayList("KEY_SELECTED_ALLERGY")
            if (restoredAllergyHistory != null) {
                allergyHistorySet.clear(); allergyHistorySet.addAll(restoredAllergyHistory)
            }

            // Reads the radio state set by the restore steps above; with neither cart restored it
            // is whatever the layout starts with.
            val currentIsWest = binding.layoutMedicineType.rbWestern.isChecked
            refreshSelectedTags(
                isWest = currentIsWest,
                updateUi = true
            )


            // Symptom tag views are rebuilt only in Chinese mode.
            if (!currentIsWest) {
                rebuildSymptomTagViews(!currentIsWest)
            }

            rebuildMedicineTagViews()
            refreshTagViews()
            validateForm(false)
        }

        // A missing extra yields -1; null only when there is no intent.
        preConsultationId = intent?.getLongExtra("preConsultationId", -1L)

        // Null and non-positive ids both mean no pre-consultation; the check also guarantees the
        // id is non-null.
        if ((preConsultationId ?: 0L) > 0L) {
            preConsultationviewModel.loadPreConsultationInfo(preConsultationId!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave both carts untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Western picker result. An empty string or malformed JSON leaves the cart
                // unchanged, unlike the Chinese result, which clears it.
                1001 -> data?.getStringExtra("final_prescription_list")?.let { json ->
                    if (json.isNotEmpty()) {
                        val type = object : TypeToken<List<ConsultationWesternMedicineBoAddGroup>>() {}.type
                        val newList = try { Gson().fromJson<List<ConsultationWesternMedicineBoAddGroup>>(json, type) } catch (_: Exception) { null }
                        if (newList != null) {
                            // An existing cart entry matching by id or by name and specs is reused; only new entries get their diagnoses prepared
                            val mergedList = newList.map { newItem ->
                                val existingItem = cartItems.find { oldItem ->
                                    (oldItem.westernMedicineId != 0L && oldItem.westernMedicineId == newItem.westernMedicineId) || (oldItem.name == newItem.name && oldItem.specs == newItem.specs)
                                }
                                // A matched entry keeps its own other fields and takes only
                                // buyCount and diagnosisList from the result. Entries absent from
                                // the result are dropped, because the cart is replaced by
                                // mergedList.
                                existingItem?.apply { buyCount = newItem.buyCount; diagnosisList = newItem.diagnosisList } ?: newItem.also { item ->
                                    if (item.availableDiagnoses == null) item.availableDiagnoses = arrayListOf()

                                    // Example: diagnoses " cold ", "  " and null give ["cold"].
                                    if (item.availableDiagnoses.isEmpty()) {
                                        item.availableDiagnoses.addAll(
                                            item.diagnosisList?.mapNotNull { diag -> diag.diagnosisContents?.trim() }
                                                ?.filter { cleanedContent -> cleanedContent.isNotBlank() }
                                                ?: emptyList()
                                        )
                                    }

                                    // Defaults the chosen diagnosis to the first available one,
                                    // only when none is set yet.
                                    if ((item.diagnosisContents.isNullOrBlank()) && item.availableDiagnoses.isNotEmpty()) {
                                        item.diagnosisContents = item.availableDiagnoses.firstOrNull()
                                    }
                                }
                            }
                            // cartItems is a val handed to the adapter, so it is refilled in place
                            // rather than reassigned.
                            cartItems.clear(); cartItems.addAll(mergedList)
                            westernAdapter.setList(cartItems)
                            updateTagVisibility()
                            validateForm(false);
                        }
                    }
                }

                // Chinese picker result. An empty string clears the cart; a parse failure also
                // leaves it empty.
                1002 -> {
                    data?.getStringExtra("final_prescription_list")?.let { json ->
                        if (json.isEmpty()) { chineseCart.clear(); refreshMedicineAdapter(); bindChineseMedicineInfo() }
                        else {
                            val type = object : TypeToken<List<Any>>() {}.type
                            val parsed = try { Gson().fromJson<List<Any>>(json, type) } catch (_: Exception) { null }
                            chineseCart = if (parsed != null) ArrayList(parsed) else arrayListOf()
                            // Tags are refreshed before their views are rebuilt, so the views read
                            // the updated sets.
                            refreshSelectedTags(isWest = false, updateUi = true); rebuildSymptomTagViews(true); refreshMedicineAdapter(); bindChineseMedicineInfo(); validateForm(false)
                        }
                    }
                }

                1006 -> {
                    data?.getStringExtra("importPre")?.let { json ->
                        if (json.isNotEmpty()) {
                            val vo: ConsultationPatientVo? =
                                GsonUtils.getGson().fromJson(json, ConsultationPatientVo::class.java)
                            vo?.let { loadPatientPrescription(it, false) }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters both callbacks so a destroyed activity no longer receives call events.
        TUICallEngine.createInstance(this).removeObserver(callObserver)
        AppCallStateObserver.listeners.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, including a return from the picker screens.
        getMainViewModel().requestConsultationPackage(
            MainViewModel.RequestType.TypeShow
        )

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i("PrescriptionApply", "正在保存 Activity 状态...")

        // Stored even when null; restoring then yields null.
        outState.putParcelable("KEY_TEMP_IMAGE_URI", photoUri)

        // Lists are written only when non-empty, so initData can use a missing key to tell which
        // medicine type to restore.
        if (cartItems.isNotEmpty()) {
            val cartJson = Gson().toJson(cartItems)
            outState.putString("KEY_WESTERN_LIST", cartJson)
        }

        if (chineseCart.isNotEmpty()) {
            val chinaJson = Gson().toJson(chineseCart)
            outState.putString("KEY_CHINESE_LIST", chinaJson)
        }

        outState.putInt("KEY_TOTAL_DOSES", dosageValue)
        outState.putInt("KEY_DAILY_DOSES", dailyDoses)
        outState.putInt("KEY_DAILY", daily)
        outState.putInt("KEY_TIMES_PER_DOSE", courseValue)
        if (firstOption != null) {
            val firstOptS =
                Gson().toJson(firstOption)
            outState.putString("KEY_USAGE_OPTION", firstOptS)
        }
        if (secondOption != null) {
            val secondOptS =
                Gson().toJson(secondOption)
            outState.putString("KEY_PROCESSING_OPTION", secondOptS)
        }
        outState.putStringArrayList("KEY_SELECTED_TAGS", ArrayList(selectedSymptoms))
        outState.putStringArrayList("KEY_SELECTED_ZH_TAGS", ArrayList(selectedDiseases))
        outState.putStringArrayList("KEY_TAGS_LIST", ArrayList(diagnosisSet))
        outState.putStringArrayList("KEY_TAGS_ZH_LIST", ArrayList(selectedDosageTags))
        outState.putStringArrayList(
            "KEY_SELECTED_SYMPTOM",
            ArrayList(diseaseDescriptionSet)
        )
        outState.putStringArrayList("KEY_SELECTED_ALLERGY", ArrayList(allergyHistorySet))
    }

    override fun onStart() {
        super.onStart()
        // 应用进入前台
        Log.d("SseRepository", "App entered foreground")
        // Only reconnects a stream that was connected and still has its parameters. The old source
        // is cancelled first so two streams never run at once.
        if (SseRepository.isConnected.get() && SseRepository.connectionParams != null) {
            Log.i("SseRepository", "Reconnecting SSE due to foreground event...")
            SseManager.eventSource?.cancel()
            SseManager.eventSource = null
            SseRepository.connect()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the custom keyboard so it is not left open when the page returns.
        keyboard?.hide()
        // 应用进入后台
        Log.d("SseRepository", "App entered background")
    }

    override fun getPageTitle(): String {
        return "处方申请"
    }

    /**
     * Appends an unselected "+添加" tag whose click is handled by TagSelectClickHandler for tagName.
     */
    fun addTagButton(container: ViewGroup, tagName: String) {
        val addBinding = com.cyrorio.pharmacy.databinding.ItemCheckTagBinding.inflate(layoutInflater, container)
        addBinding.tvCheckTag.text = "+添加"
        addBinding.tvCheckTag.isSelected = false
        addBinding.tvCheckTag.setThrottledClickListener(TagSelectClickHandler(this, tagName))
        container.addView(addBinding.root)
    }

    /**
     * Does nothing except log when no fragment with this tag exists or it is not a
     * CountdownDialogFragment.
     */
    fun dismissCountdownDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("CountdownDialog")
        if (dialog is CountdownDialogFragment) {
            dialog.dismiss()
        } else {
            Log.w("YourActivity", "CountdownDialogFragment with TAG='CountdownDialog' not found.")
        }
    }

}
