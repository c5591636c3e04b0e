/*
 * One click listener class serves twelve AddDrugFragment click handlers. The index given at
 * construction chooses which static onViewClickN method receives the fragment and the clicked
 * view, and that choice never changes for an instance.
 */
package unnamed;

import android.view.View;

public final class AddDrugClickListener implements View.OnClickListener {
    /**
     * Values 0 through 10 map to onViewClick0 through onViewClick10. Any other value, including
     * negatives and 11 or above, reaches onViewClick11.
     */
    public final int index;
    public final AddDrugFragment fragment;

    public AddDrugClickListener(AddDrugFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // For example, an instance built with index 3 calls onViewClick3 on every click, and one
        // built with index 40 calls onViewClick11.
        switch (index) {
            case 0:
                AddDrugFragment.onViewClick0(fragment, view);
                break;
            case 1:
                AddDrugFragment.onViewClick1(fragment, view);
                break;
            case 2:
                AddDrugFragment.onViewClick2(fragment, view);
                break;
            case 3:
                AddDrugFragment.onViewClick3(fragment, view);
                break;
            case 4:
                AddDrugFragment.onViewClick4(fragment, view);
                break;
            case 5:
                AddDrugFragment.onViewClick5(fragment, view);
                break;
            case 6:
                AddDrugFragment.onViewClick6(fragment, view);
                break;
            case 7:
                AddDrugFragment.onViewClick7(fragment, view);
                break;
            case 8:
                AddDrugFragment.onViewClick8(fragment, view);
                break;
            case 9:
                AddDrugFragment.onViewClick9(fragment, view);
                break;
            case 10:
                AddDrugFragment.onViewClick10(fragment, view);
                break;
            default:
                AddDrugFragment.onViewClick11(fragment, view);
                break;
        }
    }
}
