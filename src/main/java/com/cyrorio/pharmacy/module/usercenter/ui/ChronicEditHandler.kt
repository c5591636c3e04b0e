/*
 * Handles the callbacks and button actions of the chronic-disease patient edit screen, with one
 * handler class whose integer option picks the behaviour. The screen keeps one instance per action
 * and shares its state through the EditChronicActivity it holds: the image path, the bitmap, the
 * tag adapters, the view binding and the request object. Option 0 stores a picked image and
 * toggles the tips view. Option 4 reads that tips view's visibility to decide whether the exam
 * fields and ECG image are required, so a picked image makes those inputs mandatory. Option 2
 * opens a tag input dialog whose result comes back through another instance with option 5, handled
 * by the else branch.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.cyrorio.pharmacy.module.main.dialog.SimpleInputBottomDialog
import com.cyrorio.pharmacy.util.operationutil.ImageLoader
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

/**
 * Implements a plain (Any?) -> Unit function so one instance can be passed wherever a callback is
 * expected; the type of value depends on the option, and a wrong type fails at the cast with a
 * ClassCastException.
 */
class ChronicEditHandler(private val activity: EditChronicActivity, private val option: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (option) {
            0 -> {
                // Option 0 expects a non-null String path; a blank path only hides the tips view
                // and does not restore the add placeholder or clear the bitmap.
                val imagePath = value as String
                activity.imagePath = imagePath
                if (imagePath.isBlank()) {
                    activity.binding.viewCheckTips.visibility = View.INVISIBLE
                } else {
                    activity.binding.viewCheckTips.visibility = View.VISIBLE
                    activity.binding.ivXdtAdd.visibility = View.GONE
                    activity.binding.tvXdtAdd.visibility = View.GONE
                    activity.binding.ivXdtPic.visibility = View.VISIBLE
                    // The picture view is shown even when bitmap is null, in which case nothing is
                    // loaded into it.
                    activity.bitmap?.let { bitmap ->
                        ImageLoader.load(activity, activity.binding.ivXdtPic, bitmap)
                    }
                }
            }

            1 -> {
                // Only a Boolean true result closes the screen; false, null or any other value
                // leaves it open with no message.
                if (value == true) {
                    ToastUtils.show("编辑成功", false)
                    activity.finish()
                }
            }

            2 -> {
                // The callback is a fresh handler with option 5, so the entered text lands in the
                // else branch below and becomes a chronic tag.
                SimpleInputBottomDialog.Companion.show(
                    activity,
                    "慢病标签",
                    "请输入慢病标签",
                    "",
                    10,
                    ChronicEditHandler(activity, 5)
                )
            }

            3 -> {
                // Only opens the system picker for any image type; the launcher owned by the
                // activity receives the result.
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                activity.imagePickerLauncher.launch(intent)
            }

            4 -> {
                // The activity's request object is changed in place, so it keeps any earlier
                // values and is handed to the view model as that same object.
                val editPatientParams = activity.request
                val mobile = activity.binding.edtPhone.text.toString().trim()
                // The phone number is optional, but when present it must be 11 digits starting
                // with 1: "13800000000" passes, while "2380000000" or a 10-digit number shows the
                // format toast and stops.
                if (!mobile.isNullOrEmpty() && !RegexUtils.isMatch("^[1]\\d{10}$", mobile)) {
                    ToastUtils.show("请检查手机号格式", false)
                    return
                }

                // Checks run in this order, and the first failure shows its toast and returns
                // without sending anything.
                val selectedChronicTags = activity.chronicTagsAdapter?.selectedTags
                if (selectedChronicTags.isNullOrEmpty()) {
                    ToastUtils.show("请选择慢病标签", false)
                    return
                }

                val familyHistory = activity.binding.etFamilyHistory.text.toString().trim()
                if (familyHistory.isEmpty()) {
                    ToastUtils.show("请填写家族病史", false)
                    return
                }

                val selectedLifestyleTags = activity.lifestyleTagsAdapter?.selectedTags
                if (selectedLifestyleTags.isNullOrEmpty()) {
                    ToastUtils.show("请选择生活习惯", false)
                    return
                }

                val height = activity.binding.etHeight.text.toString().trim()
                val weight = activity.binding.etWeight.text.toString().trim()
                val waist = activity.binding.etWaist.text.toString().trim()
                val sbp = activity.binding.etSystolic.text.toString().trim()
                val dbp = activity.binding.etDiastolic.text.toString().trim()
                val heartRate = activity.binding.etHeart.text.toString().trim()
                val fasting = activity.binding.etFastingGlucose.text.toString().trim()
                val postprandial = activity.binding.etPostprandialGlucose.text.toString().trim()
                val random = activity.binding.etRandomGlucose.text.toString().trim()
                val ySbp = activity.binding.etCheckSystolic.text.toString().trim()
                val yDbp = activity.binding.etCheckDiastolic.text.toString().trim()
                val yHeartRate = activity.binding.etCheckHeart.text.toString().trim()
                val yFasting = activity.binding.etCheckFastingGlucose.text.toString().trim()
                val yPostprandial = activity.binding.etCheckPostprandialGlucose.text.toString().trim()
                val yRandom = activity.binding.etCheckRandomGlucose.text.toString().trim()
                val bloodLipid = activity.binding.etBloodLipid.text.toString().trim()

                // The nine basic health fields are checked in this order, so with both height and
                // weight empty only the height message appears.
                if (height.isEmpty()) {
                    ToastUtils.show("请填写身高", false)
                    return
                } else if (weight.isEmpty()) {
                    ToastUtils.show("请填写体重", false)
                    return
                } else if (waist.isEmpty()) {
                    ToastUtils.show("请填写腰围", false)
                    return
                } else if (sbp.isEmpty()) {
                    ToastUtils.show("请填写收缩压", false)
                    return
                } else if (dbp.isEmpty()) {
                    ToastUtils.show("请填写舒张压", false)
                    return
                } else if (heartRate.isEmpty()) {
                    ToastUtils.show("请填写心率", false)
                    return
                } else if (fasting.isEmpty()) {
                    ToastUtils.show("请填写空腹血糖", false)
                    return
                } else if (postprandial.isEmpty()) {
                    ToastUtils.show("请填写餐后血糖", false)
                    return
                } else if (random.isEmpty()) {
                    ToastUtils.show("请填写随机血糖", false)
                    return
                } else {
                    // The exam values are required only while the tips view is visible, which
                    // option 0 sets once a non-blank image path has been chosen.
                    if (activity.binding.viewCheckTips.visibility == View.VISIBLE) {
                        if (ySbp.isEmpty()) {
                            ToastUtils.show("请填写收缩压", false)
                            return
                        } else if (yDbp.isEmpty()) {
                            ToastUtils.show("请填写舒张压", false)
                            return
                        } else if (yHeartRate.isEmpty()) {
                            ToastUtils.show("请填写心率", false)
                            return
                        } else if (yFasting.isEmpty()) {
                            ToastUtils.show("请填写空腹血糖", false)
                            return
                        } else if (yPostprandial.isEmpty()) {
                            ToastUtils.show("请填写餐后血糖", false)
                            return
                        } else if (yRandom.isEmpty()) {
                            ToastUtils.show("请填写随机血糖", false)
                            return
                        } else if (bloodLipid.isEmpty()) {
                            ToastUtils.show("请填写血脂", false)
                            return
                        } else if (activity.bitmap == null || activity.imagePath.isNullOrEmpty()) {
                            ToastUtils.show("请上传心电图", false)
                            return
                        }
                    }

                    // Tags are joined with commas, e.g. ["A","B"] becomes "A,B"; the empty
                    // fallback is unreachable here because the emptiness check above already
                    // returned.
                    val welIll = activity.chronicTagsAdapter?.selectedTags?.joinToString(",") ?: ""
                    editPatientParams.mobile = mobile
                    editPatientParams.chronicTags = welIll
                    editPatientParams.familyHistory = familyHistory

                    val lifestyleTags = activity.lifestyleTagsAdapter?.selectedTags?.joinToString(",") ?: ""
                    editPatientParams.lifestyleTags = lifestyleTags

                    editPatientParams.healthData.height = height
                    editPatientParams.healthData.weight = weight
                    editPatientParams.healthData.waist = waist
                    editPatientParams.healthData.sbp = sbp
                    editPatientParams.healthData.dbp = dbp
                    editPatientParams.healthData.heartRate = heartRate
                    editPatientParams.healthData.glucoseFasting = fasting
                    editPatientParams.healthData.glucosePostprandial = postprandial
                    editPatientParams.healthData.glucoseRandom = random

                    // Exam values are written even when they were not required, so they may be
                    // sent as empty strings.
                    editPatientParams.examResult.sbp = ySbp
                    editPatientParams.examResult.dbp = yDbp
                    editPatientParams.examResult.heartRate = yHeartRate
                    editPatientParams.examResult.glucoseFasting = yFasting
                    editPatientParams.examResult.glucosePostprandial = yPostprandial
                    editPatientParams.examResult.glucoseRandom = yRandom
                    editPatientParams.examResult.bloodLipid = bloodLipid
                    editPatientParams.examResult.ecg = activity.imagePath ?: ""

                    activity.viewModel.editPatient(editPatientParams)
                }
            }

            else -> {
                // Any option not matched above, including 5 from the dialog, treats value as a new
                // tag name; it is both marked selected and appended to the displayed list.
                val tagName = value as String
                activity.chronicTagsAdapter?.selectedTags?.add(tagName)
                // Append the tag to the list shown
                activity.chronicTagsAdapter?.add(tagName)
                val selectedTagCount = activity.chronicTagsAdapter?.selectedTags?.size ?: 0
                // The add-tag button stays visible while fewer than five tags are selected; adding
                // the fifth gives a count of 5 and hides it.
                if (selectedTagCount < 5) {
                    activity.binding.tvAddChronicTags.visibility = View.VISIBLE
                } else {
                    activity.binding.tvAddChronicTags.visibility = View.GONE
                }
            }
        }
    }
}
