/*
 * Zero-argument Kotlin action bound to a LoginSmsActivity, like LoginPasswordAction but with
 * different mode numbers. Mode 0 returns the activity-scoped ProtocolViewModel, mode 1 opens the
 * terms of service and every other mode the privacy statement. Both page branches read the view
 * model through getLazyHelper and open WebActivity with a fixed title.
 */
package com.cyrorio.pharmacy.module.login.ui;

import androidx.lifecycle.ViewModelProvider;

import com.cyrorio.pharmacy.module.main.vm.ProtocolViewModel;
import com.cyrorio.pharmacy.web.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LoginSmsAction implements Function0 {
    public final LoginSmsActivity activity;
    public final int mode;

    public LoginSmsAction(LoginSmsActivity loginSmsActivity, int i) {
        this.mode = i;
        this.activity = loginSmsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        LoginSmsActivity loginSmsActivity = this.activity;
        switch (i) {
            case 0: {
                // Returns the view model rather than Unit, so this mode can back the activity's
                // lazy helper.
                return (ProtocolViewModel) new ViewModelProvider(loginSmsActivity).get(Reflection.getOrCreateKotlinClass(ProtocolViewModel.class));
            }
            case 1: {
                String url = ((ProtocolViewModel) loginSmsActivity.getLazyHelper()).getAgreementUrl(1);
                WebActivity.Builder builder = WebActivity.builder(loginSmsActivity);
                builder.setUrl(url);
                builder.getParams().setTitle("服务条款");
                builder.start();
                return unit;
            }
            default: {
                // Any mode other than 0 and 1 lands here, so an unexpected mode opens the privacy
                // page.
                String url = ((ProtocolViewModel) loginSmsActivity.getLazyHelper()).getAgreementUrl(2);
                WebActivity.Builder builder = WebActivity.builder(loginSmsActivity);
                builder.setUrl(url);
                builder.getParams().setTitle("隐私声明");
                builder.start();
                return unit;
            }
        }
    }
}
