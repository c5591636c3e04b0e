/*
 * Adapts an index callback into a two-argument one by pairing the received Integer with a fixed
 * ImageType: REG_CERT when mode is 0 and QUAL_CERT for any other mode. The index is passed through
 * unchanged, and the call returns Unit.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageTypeCallback implements Function1 {
    public final int mode;
    public final Function2 onSelect;

    @Override
    public final Object invoke(Object obj) {
        Integer index = (Integer) obj;
        index.intValue();
        switch (this.mode) {
            case 0:
                this.onSelect.invoke(ImageType.REG_CERT, index);
                break;
            default:
                this.onSelect.invoke(ImageType.QUAL_CERT, index);
                break;
        }
        return Unit.INSTANCE;
    }

    public ImageTypeCallback(int i, Function2 function2) {
        this.mode = i;
        this.onSelect = function2;
    }
}
