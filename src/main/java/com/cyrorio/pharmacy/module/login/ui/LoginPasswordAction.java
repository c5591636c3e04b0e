/*
 * Zero-argument Kotlin action bound to a LoginPasswordActivity, with the work chosen by mode.
 * Modes 0 and 1 read the activity's ProtocolViewModel through getLazyValue, ask it for agreement
 * type 1 or 2, and open that URL in WebActivity under a fixed title, returning Unit. Any other
 * mode instead returns the ProtocolViewModel scoped to the activity, which fits a lazy
 * initializer.
 */
package com.cyrorio.pharmacy.module.login.ui;

import androidx.lifecycle.ViewModelProvider;

import com.cyrorio.pharmacy.module.main.vm.ProtocolViewModel;
import com.cyrorio.pharmacy.web.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LoginPasswordAction implements Function0 {
    public final LoginPasswordActivity activity;
    public final int mode;

    public LoginPasswordAction(LoginPasswordActivity loginPasswordActivity, int i) {
        this.mode = i;
        this.activity = loginPasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        LoginPasswordActivity loginPasswordActivity = this.activity;
        switch (i) {
            case 0: {
                // Agreement type 1 is the terms of service, shown under the matching title.
                String url = ((ProtocolViewModel) loginPasswordActivity.getLazyValue()).getAgreementUrl(1);
                WebActivity.Builder builder = WebActivity.builder(loginPasswordActivity);
                builder.setUrl(url);
                builder.getParams().setTitle("服务条款");
                builder.start();
                return unit;
            }
            case 1: {
                // Agreement type 2 is the privacy statement.
                String url = ((ProtocolViewModel) loginPasswordActivity.getLazyValue()).getAgreementUrl(2);
                WebActivity.Builder builder = WebActivity.builder(loginPasswordActivity);
                builder.setUrl(url);
                builder.getParams().setTitle("隐私声明");
                builder.start();
                return unit;
            }
            default: {
                // ViewModelProvider creates the view model on first request and returns that same
                // instance on later calls for this activity.
                return (ProtocolViewModel) new ViewModelProvider(loginPasswordActivity).get(Reflection.getOrCreateKotlinClass(ProtocolViewModel.class));
            }
        }
    }
}
