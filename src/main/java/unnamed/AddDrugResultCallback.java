/*
 * Activity-result callback for AddDrugFragment whose fixed index picks one of six static handlers.
 * Indexes 0 to 2 expect a Boolean result, while 3, 4 and any other value expect an ActivityResult.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AddDrugResultCallback implements ActivityResultCallback {
    public final int index;
    public final AddDrugFragment fragment;

    public AddDrugResultCallback(AddDrugFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (index) {
            case 0:
                // For indexes 0 to 2 the value is unboxed. A null throws NullPointerException and
                // a non-Boolean throws ClassCastException before the handler runs, and the false
                // initializer is always overwritten.
                boolean booleanValue = false;
                booleanValue = ((Boolean) value).booleanValue();
                AddDrugFragment.onBooleanResult0(fragment, booleanValue);
                break;
            case 1:
                boolean booleanValue2 = false;
                booleanValue2 = ((Boolean) value).booleanValue();
                AddDrugFragment.onBooleanResult1(fragment, booleanValue2);
                break;
            case 2:
                boolean booleanValue3 = false;
                booleanValue3 = ((Boolean) value).booleanValue();
                AddDrugFragment.onBooleanResult2(fragment, booleanValue3);
                break;
            // These branches suit only launchers whose contract yields an ActivityResult. Any
            // other result type fails the cast.
            case 3:
                AddDrugFragment.onActivityResult3(fragment, (ActivityResult) value);
                break;
            case 4:
                AddDrugFragment.onActivityResult4(fragment, (ActivityResult) value);
                break;
            default:
                AddDrugFragment.onActivityResult5(fragment, (ActivityResult) value);
                break;
        }
    }
}
