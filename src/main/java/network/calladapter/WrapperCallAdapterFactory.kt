/*
 * Supplies WrapperCallAdapter only for service methods declared as Call<Result<X>>, returning null
 * otherwise so Retrofit tries other factories; X becomes the type converters parse.
 */
package network.calladapter

import network.result.Result
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class WrapperCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): WrapperCallAdapter? {
        val callType = getRawType(returnType)
        if (callType != Call::class.java) {
            return null
        }
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        val resultType = getRawType(bodyType)
        if (resultType != Result::class.java) {
            return null
        }
        // For Call<Result<User>>, bodyType is Result<User> and responseType is User.
        val responseType = getParameterUpperBound(0, bodyType as ParameterizedType)
        return WrapperCallAdapter(responseType)
    }
}
