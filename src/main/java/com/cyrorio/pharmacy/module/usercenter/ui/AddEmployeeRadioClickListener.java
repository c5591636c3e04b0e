/*
 * Forwards a click on any view to AddEmployeeActivity.selectRole with the RadioButton fixed at
 * construction, so the role choice is tied to that button rather than to the view v the click
 * arrives on.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.view.View;
import android.widget.RadioButton;

public final class AddEmployeeRadioClickListener implements View.OnClickListener {
    public final AddEmployeeActivity employeeActivity;
    public final RadioButton radioButton;

    public AddEmployeeRadioClickListener(AddEmployeeActivity employeeActivity, RadioButton radioButton) {
        this.employeeActivity = employeeActivity;
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View v) {
        employeeActivity.selectRole(radioButton);
    }
}
