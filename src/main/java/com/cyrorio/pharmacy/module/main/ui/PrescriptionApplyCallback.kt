/*
 * Dispatches one of many PrescriptionApplyActivity UI actions from a single Function1, chosen by
 * the caseIndex fixed at construction. The argument is cast to a different type in each branch, so
 * a callback built for one index must only be invoked with that index's payload, or the cast
 * throws. Branches read and mutate the activity's shared state directly (cartItems, chineseCart,
 * imageList, chineseMedicineList, popupWindow and the selection sets) and then call its refresh
 * and validateForm methods so the UI and the form state follow the change. Several branches open
 * dialogs whose results come back through ActivityCallback or PrescriptionApplyAction with their
 * own indices.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.databinding.ItemPatientHistoryBinding
import com.cyrorio.pharmacy.module.main.dialog.AllergyHistoryInputDialog
import com.cyrorio.pharmacy.module.main.dialog.CheckFollowupDialog
import com.cyrorio.pharmacy.module.main.dialog.SimpleInputBottomDialog
import com.cyrorio.pharmacy.module.main.dialog.SingleSelectionDialog
import com.cyrorio.pharmacy.module.main.dialog.TakePhotoBottomDialog
import com.cyrorio.pharmacy.module.main.dialog.showHintDialog
import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.GsonUtils
import com.cyrorio.pharmacy.widget.CommonBottomDialog

/**
 * Each caseIndex from 0 to 28 has its own branch; any other value, including negatives, falls into
 * the else branch, which opens the processing-method selector.
 */
internal class PrescriptionApplyCallback(
    private val activity: PrescriptionApplyActivity,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
  /**
   * The result is Unit on every path, including the early returns; p1 means something different
   * for each index.
   */
  override fun invoke(p1: Any?): Any? {
    when (caseIndex) {
      0 -> {
        // A null patient ends the call with no effect, while a non-null value of another type
        // fails the cast.
        val patient = p1 as ConsultationPatientVo? ?: return Unit
        activity.fillPatientInfo(patient)
        // The false flag here contrasts with case 26, which passes true only after the user
        // confirms carrying over the previous medication.
        activity.loadPatientPrescription(patient, false)
      }

      1 -> {
        // Non-null cast, so a null argument fails here before anything is removed.
        val medicine = p1 as ConsultationWesternMedicineBoAddGroup

        // 移除目标
        activity.cartItems.remove(medicine)

        // 传给适配器
        activity.westernAdapter.setList(activity.cartItems)
        // remove drops the first element equal to the argument; if none matches, the list is
        // unchanged but the adapter, tags and form are still refreshed.
        activity.updateTagVisibility()
        activity.validateForm(false)
      }

      2 -> {
        val destructuredData = p1 as Pair<Int, WesternMedicineVo>? ?: return Unit
        // The Int in the pair indexes cartItems, so an out-of-range index throws; the cart item's
        // current usage is copied into the WesternMedicineVo so the dialog opens prefilled, and
        // when usage is null the five safe calls are skipped but diagnosisList is still copied.
        val westMedicine = activity.cartItems[destructuredData.first]
        destructuredData.second.usage?.currentUseMethodkey = westMedicine.useMethod
        destructuredData.second.usage?.dosageRecommend = westMedicine.dosage
        destructuredData.second.usage?.dosageUnit = westMedicine.dosageUnit
        destructuredData.second.usage?.frequencyRecommend = westMedicine.frequency
        destructuredData.second.usage?.frequencyUnit = westMedicine.frequencyUnit
        destructuredData.second.diagnosisList = westMedicine.diagnosisList
        activity.showUsageSettingDialog(destructuredData.first, destructuredData.second, true)
      }

      3 -> {
        val patient = p1 as ConsultationPatientVo

        // 隐藏键盘
        activity.hideKeyboard(activity.binding.includePatientInfo.editName)

        // 填充患者信息
        activity.fillPatientInfo(patient)

        // 加载历史处方
        patient.consultationId?.let {
          // The history search runs only when consultationId is non-null; the popup is dismissed
          // either way.
          activity.viewModel.searchPatientConsultationRecord(it.toLong())
        }

        activity.popupWindow?.dismiss()
      }

      4 -> {
        // Request code 1006 identifies this result when it returns to the activity.
        activity.startActivityForResult(
          Intent(activity, ImportPrescriptionActivity::class.java),
          1006,
        )
      }

      5 -> {
        // 转换为 List<String>
        val selectedList = activity.allergyHistorySet.toList()

        val dialog = AllergyHistoryInputDialog()
        // The confirm result goes to ActivityCallback index 1, and the current selections are
        // passed in so the dialog opens with them preselected.
        dialog.setOnConfirm(ActivityCallback(activity, 1))
        dialog.hasSelect = selectedList
        dialog.showAllowingStateLossSafely(activity, "AllergyHistoryInputDialog")
      }

      6 -> {
        // A null count is passed through unchanged, and nothing happens if no usage dialog is
        // currently held.
        val count = p1 as Int?
        activity.usageSettingDialog?.setMaxBuyCount(count)
      }

      7 -> {
        // Ticking opens the description input whose confirm goes to ActivityCallback index 2;
        // unticking resets situationDesc to an empty string instead of null.
        val checked = p1 as Boolean
        if (checked) {
          // 用户勾选，弹出输入框
          SimpleInputBottomDialog.showWithDefaults(
            activity = activity,
            title = "情况说明",
            promptText = "请描述情况说明",
            onConfirm = ActivityCallback(activity, 2),
          )
        } else {
          // 用户取消勾选，清空 situationDesc
          activity.mainViewModel.consultationRequest?.situationDesc = ""
        }
      }

      8 -> {
        // The radio button decides the picker: western medicine goes through request code 1001
        // with the cart as JSON only when it has items, otherwise the Chinese picker starts with
        // the current chineseCart.
        if (activity.binding.includeMedicationInfo.radioBtnWestern.isChecked) {
          val cartItems = activity.cartItems
          Log.e("devuser", "initGson = ${Gson().toJson(cartItems)}")
          activity.startActivityForResult(
            Intent(activity, SelectWestMedicineActivity::class.java).apply {
              if (!cartItems.isNullOrEmpty()) {
                putExtra("initial_prescription_list", GsonUtils.toJson(cartItems))
              }
              putExtra("chronicDiseaseNeed", activity.pageIndex)
            },
            1001,
          )
        } else {
          SelectChineseMedicineActivity.start(activity, activity.chineseCart)
        }
      }

      9 -> {
        // Request type 1 is set only while startTime is positive; zero or negative shows the toast
        // instead, and case 10 applies the same rule to endTime and type 2.
        if (activity.startTime > 0L) {
          activity.mainViewModel.setRequestType(1)
        } else {
          ToastUtils.showToast("图文问诊次数已用完", false)
        }
      }

      10 -> {
        if (activity.endTime > 0L) {
          activity.mainViewModel.setRequestType(2)
        } else {
          ToastUtils.showToast("视频问诊次数已用完", false)
        }
      }

      11 -> {
        // Toggling the box in code does not run the form check, so validateForm is called
        // explicitly afterwards.
        activity.binding.includeFooterOptions.cbAgreeProtocol.isChecked = !activity.binding.includeFooterOptions.cbAgreeProtocol.isChecked
        // 触发表单验证
        activity.validateForm(false)
      }

      12 -> {
        // Unlike the other branches, this call passes true; nothing further happens when it
        // returns false or when consultationRequest is null.
        val isValid = activity.validateForm(true)
        if (isValid) {
          val old = activity.consultationRequest ?: return Unit
          // 公共条件：followUpFlag == 1
          val patient = old.patient
          val followUpFlag = patient?.followUpFlag

          // Any followUpFlag other than 1, including null, opens CheckFollowupDialog instead of
          // submitting.
          if (followUpFlag == 1) { // 复诊
            // 过敏史是否 填写了
            val hasAllergy = when {
              // Counts as filled only when the list has content beyond the single placeholder:
              // null, [] and ["无"] give false, while ["无", "X"] or ["X"] give true.
              patient?.patientAllergyHistoryList != null -> {
                patient.patientAllergyHistoryList!!.isNotEmpty() && (patient.patientAllergyHistoryList!!.size != 1 || (patient.patientAllergyHistoryList!![0] != "无"))
              }
              else -> false
            }

            // 肝肾功能不全 是否填写了
            val hasLiverKidney = when {
              // Same rule with 0 as the placeholder: [0] gives false, [0, 2] gives true.
              patient?.liverKidneyAbnormalList != null -> {
                patient.liverKidneyAbnormalList!!.isNotEmpty() && (patient.liverKidneyAbnormalList!!.size != 1 || (patient.liverKidneyAbnormalList!![0] != 0))
              }
              else -> false
            }

            // Submission continues only when neither list has real content; otherwise
            // showHintDialog is shown and the method returns without saving.
            if (!hasAllergy && !hasLiverKidney) {
              // 过敏史 没填 则为 无
              if (patient?.patientAllergyHistoryList.isNullOrEmpty()) {
                // Empty or null lists are given their placeholder value so the request always
                // carries an explicit entry.
                patient?.patientAllergyHistoryList = listOf("无")
              }
              // 肝肾功能不全 没填 则为 0
              if (patient?.liverKidneyAbnormalList.isNullOrEmpty()) {
                patient?.liverKidneyAbnormalList = listOf(0)
              }
              // Reset first so a stale list never survives; it is replaced only when
              // chineseMedicineList holds entries, using the strings added alongside images in
              // case 20.
              patient?.diseaseCaseList = mutableListOf()
              val diseaseCaseList = activity.chineseMedicineList.map { it.second }
              if (diseaseCaseList.isNotEmpty()) {
                patient?.diseaseCaseList = diseaseCaseList
              }
              patient?.diseaseDescList = activity.diseaseDescriptionSet.toMutableList()
              // 剂量单位等于 phoneLength 时，剂量置为 "0"
              old.westernMedicineList = old.westernMedicineList.map { group ->
                if (group.dosageUnit == activity.phoneLength) {
                  // copy builds a new group, and map produces a new list, so only matching groups
                  // change: a group whose dosageUnit equals phoneLength has dosage "0", all others
                  // keep theirs.
                  group.copy(dosage = "0")
                } else {
                  group
                }
              }

              // 把修改过的数据保存回总线
              activity.mainViewModel.consultationRequest = old

              // Called only after the modified request is stored back, so the refresh works on the
              // updated data.
              activity.mainViewModel.refreshConsultationPackageDetail()
            } else {
              showHintDialog(activity)
              return Unit
            }
          } else {
            // 不需要复诊
            val checkFollowupDialog = CheckFollowupDialog()
            checkFollowupDialog.showAllowingStateLossSafely(activity)
          }
        }
      }

      // selectedIndex is set to the current image count so the new photo is appended at the end;
      // with two images already it becomes 2.
      13 -> {
        // 设置要添加图片的位置
        activity.selectedIndex = activity.imageList.size

        val takePhotoBottomAction =
          PrescriptionApplyAction(activity, 2)

        val bottomAlbumAction =
          PrescriptionApplyAction(activity, 3)
        TakePhotoBottomDialog.show(activity, takePhotoBottomAction, bottomAlbumAction)
      }

      14 -> {
        // A null or empty list skips the let block and reaches the run branch, which only hides
        // the popup.
        val consultationPatientVoList = p1 as List<ConsultationPatientVo>?
        consultationPatientVoList?.takeIf { it.isNotEmpty() }?.let { patients ->
          Log.d("PatientSearch", "收到患者列表，数量: ${patients.size}。显示 PopWindow。")
          // The adapter is updated before the popup exists so a newly created RecyclerView shows
          // the data at once.
          activity.patientHistoryAdapter.patients = patients
          activity.patientHistoryAdapter.notifyDataSetChanged()
          // 首次初始化 Popup 的 RecyclerView 和 Adapter
          val recyclerView: RecyclerView
          // The popup is created once and then reused; its width is taken from the name field at
          // creation, so later width changes do not resize it.
          if (activity.popupWindow == null) {
            val popupView = LayoutInflater.from(activity)
              .inflate(R.layout.popup_patient_history, null)
            recyclerView = popupView.findViewById(R.id.rv_patient_history)
            recyclerView.adapter =
              activity.patientHistoryAdapter
            recyclerView.layoutManager = LinearLayoutManager(activity)

            // 初始化 PopupWindow
            activity.popupWindow =
              PopupWindow(
                popupView,
                activity.binding.includePatientInfo.editName.width, // 宽度与搜索框相同
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false,
              )
            activity.popupWindow?.apply {
              setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
              isOutsideTouchable = true
              // Built non-focusable with no input method so typing continues in the name field
              // while the list is open, and a touch outside can close it.
              inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            }
          } else {
            // 如果 Popup 已存在，获取 RecyclerView 并更新数据
            recyclerView =
              activity.popupWindow?.contentView?.findViewById<RecyclerView>(
                R.id.rv_patient_history,
              )!!
            activity.patientHistoryAdapter.notifyDataSetChanged()
          }
          val itemCount = patients.size

          // 处理 RecyclerView 的最大高度 (max 5 项)
          if (itemCount != 0) {
            // 1. 创建临时视图对象
            val tempViewBinding =
              ItemPatientHistoryBinding
                .inflate(LayoutInflater.from(activity), null, false)

            // 2. 以不限制的规格测量临时视图
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Measuring an unattached item with unspecified specs gives its natural height; with a
            // 48 px item, seven patients cap the list at 240 px, while three use wrap content.
            tempViewBinding.root.measure(widthSpec, heightSpec)

            // 3. 取得单个 Item 的高度
            val itemHeight = tempViewBinding.root.measuredHeight

            val params = recyclerView.layoutParams

            if (itemCount > 5) {
              // 如果超过 5 条，固定高度为 5 个 Item 的高度
              params.height = itemHeight * 5
            } else {
              // 否则，高度为 Wrap Content
              params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            recyclerView.layoutParams = params
          }

          // 弹出 Popup
          if (activity.popupWindow?.isShowing == false) {
            // Shown only when not already visible, so further searches update the open list in
            // place.
            activity.popupWindow?.showAsDropDown(
              activity.binding.includePatientInfo.editName,
            ) // 在搜索框下方显示
          }
        } ?: run {
          Log.d("PatientSearch", "收到空列表或 null。隐藏 PopWindow。")
          activity.popupWindow?.dismiss() // 没有结果或列表为空时，隐藏 Popup
        }
      }

      15 -> {
        // Stores the position where the next picked image belongs.
        activity.selectedIndex = p1 as Int
      }

      16 -> {
        val position = p1 as Int

        // 从列表中移除
        activity.imageList.removeAt(position)
        // imageList and chineseMedicineList are added to together in case 20, so removing the same
        // position from both keeps them aligned; an invalid position throws.
        activity.chineseMedicineList.removeAt(position)

        // 强制更新 RecyclerView
        activity.imagePreviewAdapter.notifyDataSetChanged()
      }

      17 -> {
        // Any non-null incoming call event closes the countdown dialog; null is ignored.
        val event = p1 as CallManager.IncomingCallEvent?
        if (event != null) {
          activity.dismissCountdownDialog()
        }
      }

      18 -> {
        // 检查是否已达到最大数量
        if (activity.diseaseDescriptionSet.size >= 5) {
          ToastUtils.showToast("最多选择5项", false)
        } else {
          val callback = ActivityCallback(activity, 0)
          SimpleInputBottomDialog.showWithDefaults(
            activity = activity,
            title = "病情描述",
            promptText = "请描述线下已确诊的疾病",
            onConfirm = {
              callback.invoke(it)
            },
          )
        }
      }

      19 -> {
        val item = p1 as ConsultationChineseMedicineBoAddGroup

        // 从 adapter 的 currentList 获取数据，保持和适配器内部状态一致
        val newData = activity.chineseMedicineDetailAdapter.currentList.toMutableList()
        newData.remove(item)

        // 提交新列表更新 adapter 状态和 UI
        activity.chineseMedicineDetailAdapter.submitList(newData)
        activity.chineseCart = ArrayList(newData)
        activity.refreshMedicineAdapter()

        // When the last medicine is removed, diagnosis, symptom, dosage and disease selections are
        // all cleared so no tags remain for an empty cart.
        if (activity.chineseCart.isNotEmpty()) {
          activity.refreshSelectedTags(false, true)
          activity.rebuildSymptomTagViews(true)
        } else {
          // 列表为空，清空诊断记录
          activity.diagnosisSet.clear()
          activity.selectedSymptoms.clear()
          activity.refreshSelectedTags(false, false)
          activity.selectedDosageTags.clear() // 清空选中剂型
          activity.selectedDiseases.clear()
          activity.rebuildSymptomTagViews(false)
        }
        activity.validateForm(false)
      }

      20 -> {
        val consultationMedicine = p1 as String
        // At three or more images the add button is hidden and the string is dropped; below three,
        // the image and its string are added as a pair only when photoBitmap is non-null, both
        // keyed by selectedIndex.
        if (activity.imageList.size < 3) {
          activity.binding.includeHistoryOthers.tvAdd.visibility = View.VISIBLE
          if (activity.photoBitmap != null) {
            activity.imageList.add(Pair(activity.selectedIndex, activity.photoBitmap!!))
            // 强制更新 RecyclerView
            activity.imagePreviewAdapter.notifyDataSetChanged()
            activity.chineseMedicineList.add(Pair(activity.selectedIndex, consultationMedicine))
          }
        } else {
          activity.binding.includeHistoryOthers.tvAdd.visibility = View.GONE
        }
      }

      21 -> {
        // Posts ActionRunnable index 0 on the main looper after 300 ms rather than running it at
        // once.
        val editText = p1 as EditText
        // 延迟300毫秒再执行
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(0, activity, editText), 300L)
      }

      22 -> {
        val value = p1 as Int
        activity.dosageValue = value
      }

      23 -> {
        SelectChineseMedicineActivity.start(activity, activity.chineseCart)
      }

      24 -> {
        val daily = p1 as Int
        activity.daily = daily
      }

      25 -> {
        val dailyDoses = p1 as Int
        activity.dailyDoses = dailyDoses
      }

      26 -> {
        // The carry-over prompt appears when either medicine list is non-empty and its config flag
        // is 1L; a missing config value counts as off.
        val consultationPatientVo = p1 as ConsultationPatientVo?
        if (consultationPatientVo != null) {
          // 西药或中药有值且对应配置开启时，提示是否带入
          val shouldCarryOver =
            (
              !consultationPatientVo.westernMedicineList.isNullOrEmpty() &&
                activity.viewModel.pharmacyConfigEvent.value?.westernMedicineLastFlag == 1L
            ) ||
              (
                !consultationPatientVo.chineseMedicineList.isNullOrEmpty() &&
                  activity.viewModel.pharmacyConfigEvent.value?.chineseMedicineLastFlag == 1L
              )

          if (shouldCarryOver) {
            // 弹窗提示用户是否将上次问诊的用药信息带入
            val commonBottomDialog =
              CommonBottomDialog.newInstance("是否将上次问诊的用药信息带入？")
            // Only confirming reloads with true; dismissing leaves the current prescription
            // untouched.
            commonBottomDialog.onConfirmClick = {
              activity.loadPatientPrescription(consultationPatientVo, true)
            }
            commonBottomDialog.show(activity.supportFragmentManager, "CommonBottomDialog")
          }
        }
      }

      27 -> {
        val course = p1 as Int
        activity.courseValue = course
      }

      28 -> {
        // The current first option's key preselects the choice, and the result goes to
        // ActivityCallback index 4; the else branch does the same with secondOption and index 3.
        val selected = activity.firstOption?.key

        // 使用封装的单选弹框工具类
        SingleSelectionDialog.show(
          activity = activity,
          title = "选择用法",
          options = UsageConstants.timingItems,
          selectedOptionKey = selected,
          onOptionSelected = ActivityCallback(activity, 4),
        )
      }

      else -> {
        val selected = activity.secondOption?.key

        // 使用封装的单选弹框工具类
        SingleSelectionDialog.show(
          activity = activity,
          title = "选择加工方式",
          options = UsageConstants.preparationItems,
          selectedOptionKey = selected,
          onOptionSelected = ActivityCallback(activity, 3),
        )
      }
    }
    return Unit
  }
}
