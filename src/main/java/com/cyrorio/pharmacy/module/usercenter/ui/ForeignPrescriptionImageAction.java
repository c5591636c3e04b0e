package com.cyrorio.pharmacy.module.usercenter.ui;

import android.content.Intent;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Image source for a foreign prescription. Kind 0 takes a photo after a permission request, and
 * any other kind picks an image from the gallery.
 */
public final class ForeignPrescriptionImageAction implements Function0 {
    public final int kind;
    public final AddForeignPrescriptionActivity activity;

    public ForeignPrescriptionImageAction(AddForeignPrescriptionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final AddForeignPrescriptionActivity act = activity;
        if (kind == 0) {
            // request the camera permission, then take a picture; nothing is launched until the
            // permission request has answered.
            act.dispatchTakePictureIntentForBitmap();
        } else {
            // pick an image from the gallery
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            act.getImagePickerLauncher().launch(intent);
        }
        return unit;
    }
}
