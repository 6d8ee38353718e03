/*
 * Retrofit adapter that reports the inner body type to converters and wraps each created call so
 * it yields Result.
 */
package network.calladapter

import network.result.Result
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class WrapperCallAdapter(private val resultType: Type) : CallAdapter<Type, Call<Result<Type>>> {

    override fun responseType() = resultType

    override fun adapt(call: Call<Type>): Call<Result<Type>> {
        return ResponseCallWrapper(call)
    }
}
