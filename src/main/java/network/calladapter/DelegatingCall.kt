/*
 * Adapts a Retrofit Call of one body type into a Call of another by forwarding cancel, request and
 * status checks to the wrapped call; subclasses supply asynchronous delivery through dispatch and
 * cloning through copy.
 */
package network.calladapter

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a [Call] to provide an implementation of some methods.
 */
internal abstract class DelegatingCall<TIn, TOut>(proxy: Call<TIn>) : Call<TOut> {

    protected val delegate = proxy

    abstract fun copy(): Call<TOut>

    abstract fun dispatch(callback: Callback<TOut>)

    override fun cancel() = delegate.cancel()
    override fun request(): Request = delegate.request()
    /**
     * enqueue and clone are final, so subclasses change them only through dispatch and copy.
     */
    final override fun enqueue(callback: Callback<TOut>) = dispatch(callback)
    override fun execute(): Response<TOut> = throw NotImplementedError()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun isExecuted(): Boolean = delegate.isExecuted
    final override fun clone(): Call<TOut> = copy()

}
