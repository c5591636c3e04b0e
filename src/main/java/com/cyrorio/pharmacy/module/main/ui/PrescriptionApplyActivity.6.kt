package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.CustomHintEditText
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyDiagnosticsBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyFooterOptionsBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyHistoryOthersBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyMedicationInfoBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyPatientInfoBinding
import com.cyrorio.pharmacy.databinding.LayoutChineseCheckBinding
import com.cyrorio.pharmacy.databinding.LayoutChineseMedicineAddBinding
import com.cyrorio.pharmacy.databinding.LayoutWesternCheckBinding
import com.cyrorio.pharmacy.databinding.LayoutWesternMedicineAddBinding
import com.cyrorio.pharmacy.util.AppCallStateObserver

/**
 * Screen for filling in a prescription application. Its view binding is built by hand in
 * inflateContentView from six included sections and a few top-level views.
 */
class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener  {

    /**
     * Assigned only at the end of inflateContentView, after every lookup and cast has succeeded.
     * Reading it earlier, or after that call has thrown, raises
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPrescriptionApplyBinding

    /**
     * LinkedHashSet keeps insertion order and ignores a repeated add, so adding "A", "B", "A"
     * leaves [A, B].
     */
    private val selectedDosageTags = LinkedHashSet<String>()
    /**
     * Same ordering and de-duplication rule as the dosage tags: iteration follows first insertion,
     * and duplicates are dropped.
     */
    private val diseaseDescriptionSet = LinkedHashSet<String>()


    override val uiType: UIType
        get() = UIType.DEFAULT

    // Inflates the apply layout and looks up each included section's views, failing with the
    // missing view's resource name when one is absent, then creates the bindings.
    override fun inflateContentView(): View {
        // Inflated with no parent and attachToRoot false, so the root is detached and its own
        // layout_* attributes are not resolved against a container here. The caller receives it
        // through binding.root.
        val root = layoutInflater.inflate(R.layout.activity_prescription_apply, null, false)

        // findChildViewById searches the children of the given view and their subtrees, never the
        // view itself. It returns null rather than throwing when nothing matches, and every null
        // below becomes an explicit NullPointerException.
        val includeApplyDiagnostics = ViewBindings.findChildViewById<View>(root, R.id.include_diagnostics)
        // The whole binding is built inside this branch, so a missing view or a wrong root type
        // aborts inflation before this.binding is set. Checks run in this order: diagnostics, drug
        // modules, footer options, history, medication info, patient info, then the top-level
        // views. The first absent view in that order is the one reported.
        val binding = if (includeApplyDiagnostics != null) {
            val chineseCheckLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.chineseCheckLayout)
            val chineseCheckBinding = if (chineseCheckLayout != null) {
                // bind() does its own child lookups and throws on the first absent view, so this
                // sub-layout's contents are validated there rather than inline.
                LayoutChineseCheckBinding.bind(chineseCheckLayout)
            } else {
                // The message carries the full resource name, of the form package:id/name, so it
                // names the exact id that could not be found.
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.chineseCheckLayout)))
            }
            val chineseSickLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.chineseSickLayout)
            val linearLayout: LinearLayout
            val tvSickStr: CustomHintEditText
            if (chineseSickLayout != null) {
                // tvSickStr is also looked up under westernSickLayout. Scoping this search to
                // chineseSickLayout keeps the two apart, and here the match must be a
                // CustomHintEditText.
                tvSickStr = ViewBindings.findChildViewById<CustomHintEditText>(chineseSickLayout, R.id.tvSickStr)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(chineseSickLayout.resources.getResourceName(R.id.tvSickStr)))
                // The sick layout's root must be a LinearLayout. Any other type fails with
                // ClassCastException, not the NullPointerException used for absent views.
                linearLayout = chineseSickLayout as LinearLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.chineseSickLayout)))
            }
            val tvCheckHint = ViewBindings.findChildViewById<TextView>(includeApplyDiagnostics, R.id.tvCheckHint)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.tvCheckHint)))
            val tvNoCheckHint = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyDiagnostics, R.id.tvNoCheckHint)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.tvNoCheckHint)))
            val tvSickHint = ViewBindings.findChildViewById<TextView>(includeApplyDiagnostics, R.id.tvSickHint)
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.tvSickHint)))
            val westernCheckLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.westernCheckLayout)
            val westernCheckBinding = if (westernCheckLayout != null) {
                // flexboxLayout is a shared id, looked up again under westernSickLayout and
                // westernMedicineLayout. Each search is confined to its own sub-layout so it picks
                // that layout's instance.
                val flexboxLayout = ViewBindings.findChildViewById<FlexboxLayout>(westernCheckLayout, R.id.flexboxLayout)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(westernCheckLayout.resources.getResourceName(R.id.flexboxLayout)))
                // Built through the constructor rather than bind(), so the root cast and the
                // flexbox lookup above are the only checks this sub-binding gets.
                LayoutWesternCheckBinding((westernCheckLayout as LinearLayout), flexboxLayout)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.westernCheckLayout)))
            }
            val westernSickLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.westernSickLayout)
            val westernSickRoot: LinearLayout
            if (westernSickLayout != null) {
                ViewBindings.findChildViewById<FlexboxLayout>(westernSickLayout, R.id.flexboxLayout)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernSickLayout.resources.getResourceName(R.id.flexboxLayout)))
                // Under westernSickLayout, tvSickStr is looked up as an AppCompatTextView, while
                // under chineseSickLayout it is a CustomHintEditText.
                ViewBindings.findChildViewById<AppCompatTextView>(westernSickLayout, R.id.tvSickStr)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernSickLayout.resources.getResourceName(R.id.tvSickStr)))
                // The western sick layout's root must be a LinearLayout; otherwise the cast throws
                // ClassCastException.
                westernSickRoot = westernSickLayout as LinearLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.westernSickLayout)))
            }
            // The diagnostics include's root must be a LinearLayout. The arguments are positional
            // and must follow the LayoutApplyDiagnosticsBinding constructor.
            val bindingApplyDiagnosticsBinding = LayoutApplyDiagnosticsBinding(includeApplyDiagnostics as LinearLayout, tvNoCheckHint, westernCheckBinding)
            val includeApplyDrugModules = ViewBindings.findChildViewById<View>(root, R.id.include_drug_modules)
            val bindingApplyDrugModulesBinding = if (includeApplyDrugModules != null) {
                // chineseMedicineLayout also exists inside the medication-info include. Looking it
                // up from includeApplyDrugModules keeps this check on the drug-modules copy.
                val chineseMedicineLayout = ViewBindings.findChildViewById<View>(includeApplyDrugModules, R.id.chineseMedicineLayout)
                val bindingChineseMedicineAddBinding = if (chineseMedicineLayout != null) {
                    LayoutChineseMedicineAddBinding.bind(chineseMedicineLayout)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(includeApplyDrugModules.resources.getResourceName(R.id.chineseMedicineLayout)))
                }
                // This include's root must be a FrameLayout, unlike the other sections, which are
                // cast to LinearLayout.
                includeApplyDrugModules as FrameLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_drug_modules)))
            }
            val includeApplyFooterOptions = ViewBindings.findChildViewById<View>(root, R.id.include_footer_options)
            val layoutApplyFooterOptionsBinding = if (includeApplyFooterOptions != null) {
                // Every footer view below must be present. The first one missing stops inflation
                // with its resource name in the message.
                val cb_agree_protocol = ViewBindings.findChildViewById<CheckBox>(includeApplyFooterOptions, R.id.cb_agree_protocol)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.cb_agree_protocol)))
                val clImage = ViewBindings.findChildViewById<ConstraintLayout>(includeApplyFooterOptions, R.id.clImage)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.clImage)))
                val clVideo = ViewBindings.findChildViewById<ConstraintLayout>(includeApplyFooterOptions, R.id.clVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.clVideo)))
                val ivConsultText = ViewBindings.findChildViewById<AppCompatImageView>(includeApplyFooterOptions, R.id.ivConsultText)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ivConsultText)))
                val ivConsultVideo = ViewBindings.findChildViewById<AppCompatImageView>(includeApplyFooterOptions, R.id.ivConsultVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ivConsultVideo)))
                val ll_agreement_container = ViewBindings.findChildViewById<LinearLayout>(includeApplyFooterOptions, R.id.ll_agreement_container)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ll_agreement_container)))
                ViewBindings.findChildViewById<LinearLayout>(includeApplyFooterOptions, R.id.ll_type)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ll_type)))
                val tv_agreement_text = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tv_agreement_text)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tv_agreement_text)))
                val tvConsultTextHint = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyFooterOptions, R.id.tvConsultTextHint)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultTextHint)))
                val tvConsultTextNum = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvConsultTextNum)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultTextNum)))
                val tvConsultVideoHint = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyFooterOptions, R.id.tvConsultVideoHint)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultVideoHint)))
                val tvConsultVideoNum = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvConsultVideoNum)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultVideoNum)))
                val tvLeft = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvLeft)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvLeft)))
                val tvLeftVideo = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvLeftVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvLeftVideo)))
                val tvRightText = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvRightText)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvRightText)))
                val tvRightVideo = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvRightVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvRightVideo)))
                // Sixteen positional arguments, many of them TextView. Swapping two of the same
                // type would still compile but wire the wrong view, so the order must match the
                // LayoutApplyFooterOptionsBinding constructor.
                LayoutApplyFooterOptionsBinding((includeApplyFooterOptions as LinearLayout), cb_agree_protocol, clImage, clVideo, ivConsultText, ivConsultVideo, ll_agreement_container, tv_agreement_text, tvConsultTextHint, tvConsultTextNum, tvConsultVideoHint, tvConsultVideoNum, tvLeft, tvLeftVideo, tvRightText, tvRightVideo)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_footer_options)))
            }
            val includeApplyHistoryOthers = ViewBindings.findChildViewById<View>(root, R.id.include_history_others)
            val layoutApplyHistoryOthersBinding = if (includeApplyHistoryOthers != null) {
                // The history section's views are all required. Searches stay inside
                // includeApplyHistoryOthers, so ids reused in other sections cannot match here.
                val flexboxLayoutAllergy = ViewBindings.findChildViewById<FlexboxLayout>(includeApplyHistoryOthers, R.id.flexboxLayoutAllergy)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.flexboxLayoutAllergy)))
                val imagePreviewRecycler = ViewBindings.findChildViewById<RecyclerView>(includeApplyHistoryOthers, R.id.imagePreviewRecycler)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.imagePreviewRecycler)))
                val layoutPregnancyContainer = ViewBindings.findChildViewById<LinearLayout>(includeApplyHistoryOthers, R.id.layoutPregnancyContainer)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.layoutPregnancyContainer)))
                val linCheckAbnormal = ViewBindings.findChildViewById<LinearLayout>(includeApplyHistoryOthers, R.id.linCheckAbnormal)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.linCheckAbnormal)))
                val lineContactPharmacist = ViewBindings.findChildViewById<View>(includeApplyHistoryOthers, R.id.lineContactPharmacist)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.lineContactPharmacist)))
                val llLinkPharmacistContainer = ViewBindings.findChildViewById<LinearLayout>(includeApplyHistoryOthers, R.id.llLinkPharmacistContainer)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.llLinkPharmacistContainer)))
                val radioBtnAbnormalNo = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAbnormalNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalNo)))
                val radioBtnAbnormalYes = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAbnormalYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalYes)))
                // radioBtnAbnormalYes1 and radioBtnAbnormalYes2 are looked up as CheckBox, not
                // RadioButton, despite their ids.
                val radioBtnAbnormalYes1 = ViewBindings.findChildViewById<CheckBox>(includeApplyHistoryOthers, R.id.radioBtnAbnormalYes1)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalYes1)))
                val radioBtnAbnormalYes2 = ViewBindings.findChildViewById<CheckBox>(includeApplyHistoryOthers, R.id.radioBtnAbnormalYes2)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalYes2)))
                val radioBtnAllergyNo = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAllergyNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAllergyNo)))
                val radioBtnAllergyYes = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAllergyYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAllergyYes)))
                // These buttons must exist for inflation to succeed, while the binding below is
                // given their enclosing radio groups.
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnChronicNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnChronicNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnChronicYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnChronicYes)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnFollowupVisitNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnFollowupVisitNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnFollowupVisitYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnFollowupVisitYes)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnPregnancyNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnPregnancyNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnPregnancyYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnPregnancyYes)))
                val radioContactPharmacist = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioContactPharmacist)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioContactPharmacist)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioContactPharmacistNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioContactPharmacistNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioContactPharmacistYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioContactPharmacistYes)))
                // radioFee1 must be present here, although only radioFee2 and radioFee3 are passed
                // to the binding below.
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioFee1)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioFee1)))
                val radioFee2 = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioFee2)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioFee2)))
                val radioFee3 = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioFee3)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioFee3)))
                val radioGroupAbnormal = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupAbnormal)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupAbnormal)))
                val radioGroupAllergy = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupAllergy)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupAllergy)))
                val radioGroupChronic = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupChronic)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupChronic)))
                val radioGroupFeeType = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupFeeType)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupFeeType)))
                val radioGroupFollowupVisit = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupFollowupVisit)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupFollowupVisit)))
                val radioGroupPregnancyStatus = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupPregnancyStatus)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupPregnancyStatus)))
                val tvAdd = ViewBindings.findChildViewById<TextView>(includeApplyHistoryOthers, R.id.tvAdd)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.tvAdd)))
                ViewBindings.findChildViewById<TextView>(includeApplyHistoryOthers, R.id.tvTitle)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.tvTitle)))
                // Twenty-three positional arguments, including runs of RadioButton and RadioGroup.
                // Reordering two of the same type compiles silently, so keep this list in step
                // with the LayoutApplyHistoryOthersBinding constructor.
                LayoutApplyHistoryOthersBinding((includeApplyHistoryOthers as LinearLayout), flexboxLayoutAllergy, imagePreviewRecycler, layoutPregnancyContainer, linCheckAbnormal, lineContactPharmacist, llLinkPharmacistContainer, radioBtnAbnormalNo, radioBtnAbnormalYes, radioBtnAbnormalYes1, radioBtnAbnormalYes2, radioBtnAllergyNo, radioBtnAllergyYes, radioContactPharmacist, radioFee2, radioFee3, radioGroupAbnormal, radioGroupAllergy, radioGroupChronic, radioGroupFeeType, radioGroupFollowupVisit, radioGroupPregnancyStatus, tvAdd)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_history_others)))
            }
            val includeApplyMedicationInfo = ViewBindings.findChildViewById<View>(root, R.id.include_medication_info)
            val layoutApplyMedicationInfoBinding = if (includeApplyMedicationInfo != null) {
                // Same id as in the drug-modules include, scoped here to the medication-info copy.
                // That copy gets its own bind() validation.
                val chineseMedicineLayout1 = ViewBindings.findChildViewById<View>(includeApplyMedicationInfo, R.id.chineseMedicineLayout)
                val bindingChineseMedicineAddBinding1 = if (chineseMedicineLayout1 != null) {
                    LayoutChineseMedicineAddBinding.bind(chineseMedicineLayout1)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.chineseMedicineLayout)))
                }
                val llImportMed = ViewBindings.findChildViewById<LinearLayout>(includeApplyMedicationInfo, R.id.llImportMed)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.llImportMed)))
                val radioBtnChinese = ViewBindings.findChildViewById<RadioButton>(includeApplyMedicationInfo, R.id.radioBtnChinese)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.radioBtnChinese)))
                val radioBtnWestern = ViewBindings.findChildViewById<RadioButton>(includeApplyMedicationInfo, R.id.radioBtnWestern)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.radioBtnWestern)))
                val radioGroupMedicine = ViewBindings.findChildViewById<RadioGroup>(includeApplyMedicationInfo, R.id.radioGroupMedicine)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.radioGroupMedicine)))
                val tvAddMedicineNo = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyMedicationInfo, R.id.tvAddMedicineNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.tvAddMedicineNo)))
                val viewImportMed = ViewBindings.findChildViewById<View>(includeApplyMedicationInfo, R.id.viewImportMed)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.viewImportMed)))
                // westernMedicineLayout is validated inline rather than through bind(). Its
                // flexboxLayout and tvCheckHint ids also appear elsewhere, so each lookup is
                // confined to this layout.
                val westernMedicineLayout = ViewBindings.findChildViewById<View>(includeApplyMedicationInfo, R.id.westernMedicineLayout)
                val bindingWesternMedicineAddBinding = if (westernMedicineLayout != null) {
                    val flexboxLayout = ViewBindings.findChildViewById<FlexboxLayout>(westernMedicineLayout, R.id.flexboxLayout)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.flexboxLayout)))
                    // The prescription list is found by rv_western_prescription_list and must be a
                    // RecyclerView.
                    val rvPrescriptionList = ViewBindings.findChildViewById<RecyclerView>(westernMedicineLayout, R.id.rv_western_prescription_list)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.rv_western_prescription_list)))
                    // tvCheckHint is also required in the diagnostics include. This lookup checks
                    // the copy inside the western medicine layout.
                    ViewBindings.findChildViewById<TextView>(westernMedicineLayout, R.id.tvCheckHint)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.tvCheckHint)))
                    val tvCheckTips = ViewBindings.findChildViewById<TextView>(westernMedicineLayout, R.id.tvCheckTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.tvCheckTips)))
                    // The western medicine root must be a LinearLayout. The arguments follow the
                    // LayoutWesternMedicineAddBinding constructor in order.
                    LayoutWesternMedicineAddBinding((westernMedicineLayout as LinearLayout), flexboxLayout, rvPrescriptionList, tvCheckTips)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.westernMedicineLayout)))
                }
                // Nests both medicine sub-bindings. The positional order must match the
                // LayoutApplyMedicationInfoBinding constructor, and the include's root must be a
                // LinearLayout.
                LayoutApplyMedicationInfoBinding((includeApplyMedicationInfo as LinearLayout), bindingChineseMedicineAddBinding1, llImportMed, radioBtnChinese, radioBtnWestern, radioGroupMedicine, tvAddMedicineNo, viewImportMed, bindingWesternMedicineAddBinding)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_medication_info)))
            }
            val includeApplyPatientInfo = ViewBindings.findChildViewById<View>(root, R.id.include_patient_info)
            val layoutApplyPatientInfoBinding = if (includeApplyPatientInfo != null) {
                // Patient input fields are looked up as CustomHintEditText, and the binding
                // constructor expects that type for each of them.
                val editAge = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editAge)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editAge)))
                val editIdCard = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editIdCard)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editIdCard)))
                val editName = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editName)))
                val editPhone = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editPhone)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editPhone)))
                val editPrincipalIdCard = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editPrincipalIdCard)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editPrincipalIdCard)))
                val editPrincipalName = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editPrincipalName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editPrincipalName)))
                val llEditName = ViewBindings.findChildViewById<LinearLayout>(includeApplyPatientInfo, R.id.llEditName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.llEditName)))
                // The ids llPrincipalIdCrad and tvPrincipalIdCradTips are spelled this way in the
                // layout. Lookups must use the same spelling or they return null.
                val llPrincipalIdCrad = ViewBindings.findChildViewById<LinearLayout>(includeApplyPatientInfo, R.id.llPrincipalIdCrad)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.llPrincipalIdCrad)))
                val llPrincipalName = ViewBindings.findChildViewById<LinearLayout>(includeApplyPatientInfo, R.id.llPrincipalName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.llPrincipalName)))
                val radioBtnMen = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnMen)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnMen)))
                val radioBtnMyself = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnMyself)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnMyself)))
                val radioBtnPrincipal = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnPrincipal)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnPrincipal)))
                val radioBtnWoMen = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnWoMen)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnWoMen)))
                val radioGroupGx = ViewBindings.findChildViewById<RadioGroup>(includeApplyPatientInfo, R.id.radioGroupGx)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioGroupGx)))
                val radioGroupSex = ViewBindings.findChildViewById<RadioGroup>(includeApplyPatientInfo, R.id.radioGroupSex)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioGroupSex)))
                val tvIdCardTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvIdCardTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvIdCardTips)))
                val tvPhoneTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvPhoneTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvPhoneTips)))
                val tvPrincipalIdCradTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvPrincipalIdCradTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvPrincipalIdCradTips)))
                val tvPrincipalNameTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvPrincipalNameTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvPrincipalNameTips)))
                val viewLineGx = ViewBindings.findChildViewById<View>(includeApplyPatientInfo, R.id.viewLineGx)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.viewLineGx)))
                val viewLinePrincipalName = ViewBindings.findChildViewById<View>(includeApplyPatientInfo, R.id.viewLinePrincipalName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.viewLinePrincipalName)))
                // Twenty-one view arguments follow the root, with runs of CustomHintEditText,
                // RadioButton and TextView. As with the other sections, a same-type swap compiles
                // but mis-wires views, so the order must match the LayoutApplyPatientInfoBinding
                // constructor.
                LayoutApplyPatientInfoBinding((includeApplyPatientInfo as LinearLayout), editAge, editIdCard, editName, editPhone, editPrincipalIdCard, editPrincipalName, llEditName, llPrincipalIdCrad, llPrincipalName, radioBtnMen, radioBtnMyself, radioBtnPrincipal, radioBtnWoMen, radioGroupGx, radioGroupSex, tvIdCardTips, tvPhoneTips, tvPrincipalIdCradTips, tvPrincipalNameTips, viewLineGx, viewLinePrincipalName)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_patient_info)))
            }
            // The top-level views are checked only after all six includes have been found and
            // validated.
            val keyboardParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.keyboardParent)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.keyboardParent)))
            val linApply = ViewBindings.findChildViewById<LinearLayout>(root, R.id.linApply)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.linApply)))
            // linTop must be present for inflation to succeed, though it is not passed to the
            // activity binding.
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.linTop)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.linTop)))
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.nestedScrollView)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.nestedScrollView)))
            val tvApply = ViewBindings.findChildViewById<TextView>(root, R.id.tvApply)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvApply)))
            // The inflated root must be a LinearLayout. The cast runs only after every lookup has
            // passed, so a wrong root type surfaces as ClassCastException at this point.
            ActivityPrescriptionApplyBinding((root as LinearLayout), bindingApplyDiagnosticsBinding, layoutApplyFooterOptionsBinding, layoutApplyHistoryOthersBinding, layoutApplyMedicationInfoBinding, layoutApplyPatientInfoBinding, keyboardParent, linApply, nestedScrollView, tvApply)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_diagnostics)))
        }

        // Set only once every lookup and cast has succeeded, so a partly built binding is never
        // stored.
        this.binding = binding
        // Returns the same LinearLayout that was inflated at the start, still without a parent.
        return binding.root
    }
}
