/*
 * Hosts the pharmacist screens: onCreate sets Compose content to PharmacistNavGraph after the
 * Hilt-generated base class has run its own onCreate.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Pharmacist management: the pharmacist list and the add/edit form.
 */
@AndroidEntryPoint(androidx.fragment.app.FragmentActivity::class)
class PharmacistActivity : Hilt_PharmacistActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PharmacistNavGraph()
        }
    }
}
