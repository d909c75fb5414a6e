package com.galvatro.main.galvatro.core.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

class RetrofitException(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val kind: Kind,
    exception: Throwable?,
    val retrofit: Retrofit?,
    val errorText: String? = null
) : RuntimeException(message, exception) {

    /**
     * The event kind which triggered this error.
     */
    enum class Kind {
        /**
         * An [IOException] occurred while communicating to the server.
         */
        NETWORK,
        /**
         * An HTTP error response was received from the server.
         */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    private var errorMessage: String? = null

    @Throws(IOException::class)
    fun <T> getErrorBodyAs(type: Class<T>?): T? {
        // Returns null when there is no response or no error body, which is always the case for
        // NETWORK and UNEXPECTED kinds.
        if (response == null || response.errorBody() == null) {
            return null
        }
        // Throws if retrofit is null while an error body exists.
        val converter = retrofit!!.responseBodyConverter<T>(type, arrayOfNulls<Annotation>(0))
        // httpError has already read the body into errorText, so the body is converted from that text.
        return converter.convert(ResponseBody.create(response.errorBody()!!.contentType(), errorText ?: ""))
    }

    companion object {
        @JvmStatic
        fun httpError(url: String?, response: Response<*>, retrofit: Retrofit?): RetrofitException {
            // Message combines status code and reason phrase, for example "404 Not Found".
            val message = response.code().toString() + " " + response.message()
            var errorText: String? = null
            if (response.errorBody() != null) {
                // A response body can be consumed only once, so its text is kept in errorText.
                errorText = response.errorBody()!!.string()
            }
            return RetrofitException(message, url, response, Kind.HTTP, null, retrofit, errorText)
        }

        @JvmStatic
        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message, null, null, Kind.NETWORK, exception, null)
        }

        @JvmStatic
        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, null, null, Kind.UNEXPECTED, exception, null)
        }
    }
}
