/*
 * Wraps the result of an HTTP call in one of three states. apiCall runs the request on the IO
 * dispatcher and maps it: a 2xx body is parsed and closed, 404 becomes NOT_FOUND, and other codes
 * or thrown exceptions become ERROR with a message.
 */
package de.norvoria.fdroidbuildstatus.adapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Only the three factories below create instances, so a value is set only for SUCCESS and a
 * message only for ERROR.
 */
class ApiResponse<T> private constructor(
    private val status: Status,
    private val value: T?,
    private val errorMessage: String?
) {
    enum class Status { SUCCESS, NOT_FOUND, ERROR }

    fun isSuccess(): Boolean = status == Status.SUCCESS

    fun value(): T? = value

    fun status(): Status = status

    /**
     * Never null; with no message the result is empty text.
     */
    fun errorMessage(): String = errorMessage ?: ""

    companion object {
        @JvmStatic
        fun <T> success(value: T?): ApiResponse<T> = ApiResponse(Status.SUCCESS, value, null)

        @JvmStatic
        fun <T> notFound(): ApiResponse<T> = ApiResponse(Status.NOT_FOUND, null, null)

        @JvmStatic
        fun <T> error(message: String?): ApiResponse<T> = ApiResponse(Status.ERROR, null, message)
    }
}

/**
 * Runs a Retrofit call on the IO dispatcher: 404 is NOT_FOUND, any other non-2xx status, I/O or
 * parse failure is ERROR, and a 2xx body goes through parse.
 */
internal suspend fun <T> apiCall(
    request: suspend () -> Response<ResponseBody>,
    parse: (body: ResponseBody, headers: Headers) -> T
): ApiResponse<T> = withContext(Dispatchers.IO) {
    try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // use closes the body even when parse throws, and that exception is then caught below
            // and becomes ERROR.
            body.use { ApiResponse.success(parse(it, response.headers())) }
        } else {
            // The unused error body is closed so its connection is released.
            response.errorBody()?.close()
            // A 2xx without a body, e.g. 204, also lands here and becomes ERROR; trim drops the
            // trailing space when the reason phrase is blank, so a 500 with no phrase gives "HTTP
            // 500".
            if (response.code() == 404) ApiResponse.notFound()
            else ApiResponse.error("HTTP ${response.code()} ${response.message()}".trim())
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of turning into an ERROR result.
        throw e
    } catch (e: Exception) {
        ApiResponse.error(e.message ?: e.javaClass.simpleName)
    }
}
