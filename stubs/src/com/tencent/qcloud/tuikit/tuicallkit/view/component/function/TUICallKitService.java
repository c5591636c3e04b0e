// Stand-in for the hook of the app's modified Tencent TUICallKit that hangs up a call and goes on to prescribing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.function;

import android.content.Context;

public interface TUICallKitService {
    void onHangupAndGoToPrescribe(Context context, String consultationId);
}
