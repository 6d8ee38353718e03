/*
 * Lets a lambda serve as a LiveData Observer, where onChanged passes each value straight to it.
 */
package ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; observers over the same function compare equal
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(obj: Any?) {
        function(obj)
    }

    /**
     * Equality holds against any Observer that is also a FunctionAdapter whose delegate equals
     * this function, whatever its class.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hashes the delegate so that equal adapters share a hash code.
     */
    override fun hashCode(): kotlin.Int {
        return functionDelegate.hashCode()
    }
}
