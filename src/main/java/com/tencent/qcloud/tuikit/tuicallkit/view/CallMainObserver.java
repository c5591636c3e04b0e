/*
 * Passes values observed on the call screen to CallMainActivity's handlers. One instance serves
 * one of three sources, chosen by type, and casts each value to what that handler expects. The
 * type must match the data the observer is registered on, or the cast fails with a
 * ClassCastException when a value arrives.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.ViewState;
import com.trtc.tuikit.common.livedata.Observer;

public final class CallMainObserver implements Observer {
    public final int type;
    public final CallMainActivity activity;

    public CallMainObserver(CallMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        // Type 0 receives call status and type 1 receives view routes; every other type, for
        // example 2 or 5, takes the Boolean branch.
        switch (this.type) {
            case 0:
                CallMainActivity.initView$lambda$2(this.activity, (TUICallDefine.Status) value);
                break;

            case 1:
                CallMainActivity.initView$lambda$3(this.activity, (ViewState.ViewRouter) value);
                break;

            default:
                CallMainActivity.initView$lambda$4(this.activity, (Boolean) value);
                break;
        }
    }
}
