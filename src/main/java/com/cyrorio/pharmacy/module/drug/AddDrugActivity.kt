/*
 * Opens a fragment-based screen for adding a drug and returns its outcome to the launching
 * activity. start passes the chronic-disease flag and the mode as extras, and initView copies both
 * into the AddDrugFragment arguments. The screen closes with RESULT_OK in two cases: when the
 * fragment confirms a medicine group, or when the view model's usageLive becomes true.
 */
package com.cyrorio.pharmacy.module.drug

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.util.tool.GsonUtils
import unnamed.AddDrugFragment
import unnamed.AddDrugViewModel

class AddDrugActivity : BaseActivity(), AddDrugFragment.OnMedicineConfirmedListener {
    /**
     * The confirmed group goes back as a JSON string under "addBean", so the caller must parse it
     * with Gson into the same type. The usageLive path sets RESULT_OK with no data at all.
     */
    override fun onMedicineConfirmed(group: ConsultationWesternMedicineBoAddGroup) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("addBean", GsonUtils.toJson(group))
        })
        finish()
    }

    override fun getPageTitle(): String? {
        return "新增药品"
    }

    override fun getUiType(): BaseActivity.UIType {
        return BaseActivity.UIType.DEFAULT
    }

    override fun initView() {
        //获取是否该慢病
        val chronicDiseaseNeed = intent.getIntExtra("chronicDiseaseNeed", 0)
        //获取mode
        val mode = intent.getIntExtra("arg_mode", 0)
        val fragment = AddDrugFragment()
        val bundle = bundleOf(
            "chronicDiseaseNeed" to chronicDiseaseNeed,
            "arg_mode" to mode
        )
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment).commit()
        // A saved application closes the screen with RESULT_OK.
        viewModel.usageLive.observe(this) { if (it == true) { setResult(Activity.RESULT_OK); finish() } }
    }

    override fun inflateContentView(): View? {
        val view = layoutInflater.inflate(R.layout.activity_add_drug, null, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a FragmentContainerView, otherwise this cast throws
        // ClassCastException.
        return view as FragmentContainerView
    }

    private val viewModel by viewModels<AddDrugViewModel>()

    companion object {
        fun start(
            activity: Activity,
            chronicDiseaseNeed: Int,
            mode: Int,
        ) {
            val intent = Intent(activity, AddDrugActivity::class.java)
            intent.putExtra("arg_mode", mode)
            intent.putExtra("chronicDiseaseNeed", chronicDiseaseNeed)
            // Callers match request code 321 in onActivityResult.
            activity.startActivityForResult(intent, 321)
        }
    }

}
