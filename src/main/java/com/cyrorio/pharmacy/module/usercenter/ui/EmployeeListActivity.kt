/*
 * Binds the employee list to a RecyclerView. The adapter is built with three row callbacks, and
 * the view model's employees flow feeds it through submitList. onResume asks the view model to
 * reload, so loading and showing are split: the collector displays whatever the view model emits
 * after each reload.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityEmployeeListBinding
import com.cyrorio.pharmacy.module.usercenter.adapter.EmployeeAdapter
import com.cyrorio.pharmacy.module.usercenter.vm.EmployeeViewModel
import kotlinx.coroutines.launch

/**
 * Lists employees. A row's switch changes the online status, its buttons delete or edit the
 * employee, and the add button opens the add screen.
 */
class EmployeeListActivity : BaseActivity() {

    companion object {
        const val defaultPosition = 0;
    }

    private lateinit var binding: ActivityEmployeeListBinding
    /**
     * viewModels() scopes this to the activity, creating it lazily on first access and keeping it
     * across configuration changes.
     */
    val viewModel: EmployeeViewModel by viewModels()
    private lateinit var employeeAdapter: EmployeeAdapter

    override fun getPageTitle(): String = "员工管理"
    override fun inflateContentView(): View {
        binding = ActivityEmployeeListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // The switch updates the online status; the row buttons ask to delete or open the editor.
        employeeAdapter = EmployeeAdapter(
            UserCenterLambda(0, this),
            EmployeeMenuAction(this, 0),
            EmployeeMenuAction(this, 1)
        )

        binding.recyclerView.adapter = employeeAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled when
            // the activity stops and starts again with a fresh collect on return, so no updates
            // reach the adapter while it is hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.employees.collect { list ->
                        employeeAdapter.submitList(list)
                    }
                }
            }
        }

        binding.btnAddEmployee.setOnClickListener(ClickDispatcher(this, 0))
    }


    override fun getUiType() = UIType.DEFAULT

    override fun onResume() {
        super.onResume()
        // 每次页面显示时刷新员工列表
        viewModel.loadEmployees()
    }
}
