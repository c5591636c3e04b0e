/*
 * Supplies the call kit's hang-up-then-prescribe hook with a handler that ignores the context and
 * id it receives.
 */
package com.cyrorio.pharmacy.module;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.TUICallKitService;

public class TUICallKitServiceImp implements TUICallKitService {
    @Override
    public final void onHangupAndGoToPrescribe(Context context, String id) {
        // Intentionally left empty.
    }
}
