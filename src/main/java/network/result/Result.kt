package network.result

import retrofit2.Response

/**
 * The outcome of one API call, as WrapperCallAdapterFactory hands it to the callers: the call
 * never throws, a failure is an ApiResultError (HTTP status) or an ApiResultException (no answer).
 */
sealed class Result<out T> {

    class Success<T>(val response: Response<T>) : Result<T>() {
        val value: T?
            get() = response.body()

        val data: T?
            get() = value
    }

    companion object {
        fun <T> failure(throwable: Throwable): Result<T> = ApiResultException(throwable)

        fun <T> normalize(result: Result<T>): Result<T> = result
    }
}

class ApiResultError<T>(val response: Response<T>) : Result<T>() {
    val code: Int
        get() = response.code()

    val error: String = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message()
}

class ApiResultException<T>(val exception: Throwable) : Result<T>() {
    val message: String
        get() = exception.message ?: exception.toString()
}

object ApiResultFormatter {
    fun formatError(result: ApiResultError<*>): String = "${result.code}: ${result.error}"

    fun formatException(result: ApiResultException<*>): String = result.message
}

/** Decides which HTTP statuses count as success. */
object ResultFactoryProvider {
    fun get(): ResultFactoryProvider = this

    fun isSuccessCode(code: Int): Boolean = code in 200..299
}
