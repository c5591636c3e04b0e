/*
 * Sets up the change-password screen: the three show-password icons, the save button and the view
 * model's password-changed event all go to ChangePasswordClickHandler, told apart only by the
 * integer 0 to 4 passed with this activity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityChangePasswordBinding
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class ChangePassWordActivity : BaseActivity(){
    companion object {}
    lateinit var binding: ActivityChangePasswordBinding
    lateinit var viewModel: LoginViewModel

    override fun initView() {
        // The view model has to be assigned before the observer below registers, because reading
        // an unset lateinit property throws.
        viewModel = ViewModelProvider(this)[LoginViewModel::class]
        binding.ivShowPassWordOld.setThrottledClickListener(ChangePasswordClickHandler(this,0))
        binding.ivShowPassWordNew.setThrottledClickListener(ChangePasswordClickHandler(this,1))
        binding.ivShowPassWordNewConfirm.setThrottledClickListener(ChangePasswordClickHandler(this,2))
        binding.tvSave.setThrottledClickListener(ChangePasswordClickHandler(this,3))
        // Because it is bound to this activity's lifecycle, the observer only receives results
        // while the screen is at least started.
        viewModel.passwordChangedEvent.observe(this){
            ChangePasswordClickHandler(this,4).invoke(it)

        }
    }

    override fun getUiType(): UIType {
       return UIType.DEFAULT
    }

    /**
     * initView reads binding, so this inflation must already have run.
     */
    override fun inflateContentView(): View {
        val view =  layoutInflater.inflate(R.layout.activity_change_password,null,false)
        binding = ActivityChangePasswordBinding.bind(view)
        return view
    }

    override fun getPageTitle(): String {
        return "修改密码"
    }

}
