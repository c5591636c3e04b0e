/*
 * Single-argument function that routes a value to one of 23 AddDrugFragment handlers, picked by
 * the index fixed at construction, and returns what that handler returns. The argument's required
 * type depends on the index, as each case's cast shows.
 */
package unnamed;

import com.cyrorio.pharmacy.bean.home.SelectionItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddDrugValueFunction implements Function1 {
    /**
     * Indexes outside 0 to 21, including negatives, all reach onIntValue22 and so need an Integer
     * argument.
     */
    public final int index;
    public final AddDrugFragment fragment;

    public AddDrugValueFunction(AddDrugFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            // Type by index: 0 and 9 take Boolean; 1, 12, 16, 17, 18 and the default take Integer;
            // 2 to 5 take SelectionItem; 6 takes List; 7, 8, 10, 11, 13 to 15 and 19 to 21 take
            // String.
            case 0:
                return AddDrugFragment.onBooleanValue0(fragment, (Boolean) value);
            case 1:
                int intValue = 0;
                // Integer cases unbox before the call, so a null argument throws
                // NullPointerException here and a non-Integer throws ClassCastException. The 0
                // initializer is always replaced.
                intValue = ((Integer) value).intValue();
                return AddDrugFragment.onIntValue1(fragment, intValue);
            case 2:
                return AddDrugFragment.onSelection2(fragment, (SelectionItem) value);
            case 3:
                return AddDrugFragment.onSelection3(fragment, (SelectionItem) value);
            case 4:
                return AddDrugFragment.onSelection4(fragment, (SelectionItem) value);
            case 5:
                return AddDrugFragment.onSelection5(fragment, (SelectionItem) value);
            case 6:
                // The List is passed raw, with no check of its element type.
                return AddDrugFragment.onListValue6(fragment, (List) value);
            case 7:
                return AddDrugFragment.onTextValue7(fragment, (String) value);
            case 8:
                return AddDrugFragment.onTextValue8(fragment, (String) value);
            case 9:
                return AddDrugFragment.onBooleanValue9(fragment, (Boolean) value);
            case 10:
                return AddDrugFragment.onTextValue10(fragment, (String) value);
            case 11:
                return AddDrugFragment.onTextValue11(fragment, (String) value);
            case 12:
                int intValue2 = 0;
                intValue2 = ((Integer) value).intValue();
                return AddDrugFragment.onIntValue12(fragment, intValue2);
            case 13:
                return AddDrugFragment.onTextValue13(fragment, (String) value);
            case 14:
                return AddDrugFragment.onTextValue14(fragment, (String) value);
            case 15:
                return AddDrugFragment.onTextValue15(fragment, (String) value);
            case 16:
                int intValue3 = 0;
                intValue3 = ((Integer) value).intValue();
                return AddDrugFragment.onIntValue16(fragment, intValue3);
            case 17:
                int intValue4 = 0;
                intValue4 = ((Integer) value).intValue();
                return AddDrugFragment.onIntValue17(fragment, intValue4);
            case 18:
                int intValue5 = 0;
                intValue5 = ((Integer) value).intValue();
                return AddDrugFragment.onIntValue18(fragment, intValue5);
            case 19:
                return AddDrugFragment.onTextValue19(fragment, (String) value);
            case 20:
                return AddDrugFragment.onTextValue20(fragment, (String) value);
            case 21:
                return AddDrugFragment.onTextValue21(fragment, (String) value);
            default:
                int intValue6 = 0;
                intValue6 = ((Integer) value).intValue();
                // For example, index 22 or 99 unboxes an Integer and calls onIntValue22.
                return AddDrugFragment.onIntValue22(fragment, intValue6);
        }
    }
}
