/*
 * Function0 whose invoke returns the result of calling the stored Regex's a method with the text
 * "0.1".
 */
package kotlin.text;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    public final Regex a;

    public b_2(Regex regex) {
        this.a = regex;
    }

    @Override
    public final Object invoke() {
        return a.a("0.1");
    }
}
