/*
 * Function0 that hands off to one of six AddDrugFragment provider methods chosen by the fixed
 * index and returns that method's result unchanged. Index 5 and any value outside 0 to 4 use
 * provideValue5.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AddDrugSupplier implements Function0 {
    public final int index;
    public final AddDrugFragment fragment;

    public AddDrugSupplier(AddDrugFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the provider again, so nothing is cached between calls.
        switch (index) {
            case 0:
                return AddDrugFragment.provideValue0(fragment);
            case 1:
                return AddDrugFragment.provideValue1(fragment);
            case 2:
                return AddDrugFragment.provideValue2(fragment);
            case 3:
                return AddDrugFragment.provideValue3(fragment);
            case 4:
                return AddDrugFragment.provideValue4(fragment);
            default:
                return AddDrugFragment.provideValue5(fragment);
        }
    }
}
