/*
 * Wraps a lambda as a LiveData Observer whose equality follows the wrapped function, so two
 * wrappers around the same lambda compare equal.
 */
package unnamed

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class AddDrugFragmentObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Only another FunctionAdapter observer can match, and hashCode uses the same function so
        // equal wrappers hash alike.
        if (other is Observer<*> && other is FunctionAdapter) {
            val function = other.getFunctionDelegate()
            return this.function == function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
