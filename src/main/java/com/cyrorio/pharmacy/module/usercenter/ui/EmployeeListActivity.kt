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
 * Lists employees and opens permission editing or invite entry. Data changes reported from rows or
 * the invite dialog close this screen.
 */
class EmployeeListActivity : BaseActivity() {

    companion object {
        const val defaultPosition = 0;
    }

    private lateinit var binding: ActivityEmployeeListBinding
    private val viewModel: EmployeeViewModel by viewModels()
    private lateinit var employeeAdapter: EmployeeAdapter

    override fun getPageTitle(): String = "员工管理"
    override fun inflateContentView(): View {
        binding = ActivityEmployeeListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // dataChangePoint finishes the activity rather than reloading the list in place.
        employeeAdapter = EmployeeAdapter(
            dataChangePoint = {
                finish()
            },
            onMenuSelected = { employee ->

            },
            onEditPermission = { employee ->
                startActivity(EmployeePermissionActivity.buildIntent(this, employee))
            }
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
            // Collection stops below STARTED and resubscribes on each start, so lists are not
            // submitted while the screen is hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.employees.collect { list ->
                        employeeAdapter.submitList(list)
                    }
                }
            }
        }

        // A data change reported by the invite dialog also closes this screen.
        binding.btnAddEmployee.setOnClickListener {
            EmployeeInviteDialog(onInviteClick = { phone ->

            }).also {
                it.setDataChangeListener {
                    finish()
                }
            }.show(
                supportFragmentManager,
                "EmployeeInviteDialog"
            )
        }
    }


    override fun getUiType() = UIType.DEFAULT

    override fun onResume() {
        super.onResume()
        // 每次页面显示时刷新员工列表
        viewModel.loadEmployees()
    }
}
