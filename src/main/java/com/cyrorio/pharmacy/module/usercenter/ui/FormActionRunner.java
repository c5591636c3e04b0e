/*
 * Three separate no-argument actions share this class, each casting the two captured objects to
 * types that depend on mode. Mode 0 filters a DictItem list against the text in a MutableState and
 * returns the result. Mode 1 raises a dialog flag when the clipboard holds a clip. Any other mode
 * trims the form's ID card number and passes the result to an input callback. Only mode 0 returns
 * something other than Unit.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.content.ClipboardManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.cyrorio.pharmacy.bean.mine.DictItem;
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class FormActionRunner implements Function0 {
    public final int mode;
    public final Object source;
    public final Object target;

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object source = this.source;
        switch (mode) {
            case 0:
                List list = (List) source;
                State dropdownExpanded = (MutableState) target;
                // Filter the items by the typed text, ignoring case
                if (((String) dropdownExpanded.getValue()).length() != 0) {
                    Iterable items = (Iterable) list;
                    ArrayList filtered = new ArrayList<>();
                    for (Object element : items) {
                        DictItem item = (DictItem) element;
                        // Each item's name, the current query and true are passed to StringsKt.j,
                        // and items for which it returns true are kept in their original order.
                        if (StringsKt.j(item.getName(), (String) dropdownExpanded.getValue(), true)) {
                            filtered.add(element);
                        }
                    }
                    list = filtered;
                }
                return list;
            case 1:
                ClipboardManager clipboardManager = (ClipboardManager) source;
                MutableState pasteDialogVisible = (MutableState) target;
                int i = PharmacistComponentsKt.initialIndex;
                // With no primary clip the flag is left as it was, so an empty clipboard never
                // opens the dialog.
                if (clipboardManager.hasPrimaryClip()) {
                    pasteDialogVisible.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                PharmacistFormViewModel.FormState state = (PharmacistFormViewModel.FormState) source;
                Function1 onInput = (Function1) target;
                // Remove the last character of the ID card number
                if (state.idCard.length() > 0) {
                    String idCard = state.idCard;
                    // For example, an 18-character number gives end 17. The check against a
                    // negative end keeps the argument at zero or more.
                    int end = idCard.length() - 1;
                    onInput.invoke(StringsKt.Q(end < 0 ? 0 : end, idCard));
                }
                return unit;
        }
    }

    public FormActionRunner(int i, Object obj, Object obj2) {
        this.mode = i;
        this.source = obj;
        this.target = obj2;
    }
}
