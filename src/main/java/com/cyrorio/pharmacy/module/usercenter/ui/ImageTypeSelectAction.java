/*
 * A no-argument action that records which image type is being chosen and then runs the follow-up
 * callback. Mode 0 stores ID_CARD_BACK, 1 stores AVATAR, 2 stores REG_CERT, 3 stores QUAL_CERT,
 * and any other value stores ID_CARD_FRONT. The state is always written before onSelected runs, so
 * code started by that callback already sees the new type in the MutableState.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageTypeSelectAction implements Function0 {
    public final int mode;
    public final Function0 onSelected;
    public final MutableState imageType;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.imageType.setValue(ImageType.ID_CARD_BACK);
                this.onSelected.invoke();
                break;
            case 1:
                this.imageType.setValue(ImageType.AVATAR);
                this.onSelected.invoke();
                break;
            case 2:
                this.imageType.setValue(ImageType.REG_CERT);
                this.onSelected.invoke();
                break;
            case 3:
                this.imageType.setValue(ImageType.QUAL_CERT);
                this.onSelected.invoke();
                break;
            default:
                // Any mode outside 0 to 3, including a negative one, selects the front of the ID
                // card.
                this.imageType.setValue(ImageType.ID_CARD_FRONT);
                this.onSelected.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    public ImageTypeSelectAction(Function0 function0, MutableState mutableState, int i) {
        this.mode = i;
        this.onSelected = function0;
        this.imageType = mutableState;
    }
}
