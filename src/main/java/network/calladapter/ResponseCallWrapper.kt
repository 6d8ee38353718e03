/*
 * Turns each outcome of a wrapped Retrofit call into a Result delivered through onResponse: codes
 * the configured result factory accepts become Success, others ApiResultError, and transport
 * failures Result.failure, so the outer callback's onFailure is never called here.
 */
package network.calladapter

import network.result.ApiResultError
import network.result.ApiResultException
import network.result.Result
import network.result.ResultFactoryProvider
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResponseCallWrapper<T>(proxy: Call<T>) : DelegatingCall<T, Result<T>>(proxy) {
    override fun dispatch(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Map result to success/error
                val resultFactory = ResultFactoryProvider.get()
                // Anything thrown while classifying, such as by the result factory, becomes
                // ApiResultException before normalize runs.
                val result = Result.normalize(
                    try {
                        if (resultFactory.isSuccessCode(response.raw().code)) {
                            Result.Success(response)
                        } else {
                            ApiResultError(response)
                        }
                    } catch (e: Exception) {
                        ApiResultException(e)
                    }
                )
                // The wrapper, not the inner call, is reported as the call, and the outer Response
                // is always a success that carries the Result.
                callback.onResponse(this@ResponseCallWrapper, Response.success(result))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResponseCallWrapper, Response.success(Result.failure(t)))
            }
        })
    }

    override fun copy() = ResponseCallWrapper(delegate.clone())

    override fun timeout(): Timeout = Timeout.NONE
}
