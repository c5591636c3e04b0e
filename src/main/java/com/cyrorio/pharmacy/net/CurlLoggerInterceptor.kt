package com.cyrorio.pharmacy.net

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/** An OkHttp Interceptor for converting requests into cURL format and logging them. */
class CurlLoggerInterceptor : Interceptor {

    /**
     * The log goes to standard output through println.
     */
    private val logger: (Any?) -> Unit = ::println

    companion object {
        /** Static function to convert an OkHttp Request to a cURL command string. */
        @Throws(IOException::class) // writeTo can throw IOException
        private fun toCurl(request: Request):String {
            val components = mutableListOf("curl")

            components.add("-X ${request.method}")

            // These headers are left out so curl sets them itself. Only the request's other
            // headers become -H options.
            request.headers.forEach { (name, value) ->
                // Skip specific headers

                if (!name.equals("Content-Length", ignoreCase = true) &&
                        !name.equals("Content-Type", ignoreCase = true) &&
                        !name.equals("Host", ignoreCase = true) &&
                        !name.equals("Connection", ignoreCase = true) &&
                        !name.equals("Accept-Encoding", ignoreCase = true) &&
                        !name.equals("User-Agent", ignoreCase = true)
                ) {
                    // Basic escaping for header name/value quotes and backticks
                    val escapedName = name.replace("\"", "\\\"").replace("`", "\\`")
                    val escapedValue = value.replace("\"", "\\\"").replace("`", "\\`")
                    components.add("-H \"$escapedName: $escapedValue\"")
                }
            }

            request.body?.let { body ->
                val buffer = Buffer()
                try {
                    // The whole body is buffered in memory and decoded as UTF-8, so binary or
                    // multipart bodies appear as text in the log.
                    body.writeTo(buffer) // Can throw IOException
                    val bodyString = buffer.readUtf8()
                    if (bodyString.isNotEmpty()) {
                        // Basic escaping for single quotes within the body string for the shell
                        val escapedBody = bodyString.replace("'", "'\\''")
                        components.add("--data-binary '$escapedBody'")
                    }
                } catch (e: IOException) {

                    // An unreadable body is marked in the output instead of dropping the whole
                    // command.
                    components.add("[--data: Body could not be read]")

                }
            }

            // The URL comes last, after every option.
            components.add("\"${request.url}\"")

            // Join the components with a space and a line continuation
            val curlCommand = components.joinToString(" \\\n  ")
            // The parts are joined with a backslash and newline, giving one option per line in the
            // shell.
            return curlCommand;
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Any failure while building the log is logged as its message only, and the request still
        // proceeds.
        try {
            val curl = toCurl(request)
            logger(curl)
        } catch (e: Exception) {
            logger(e.message)
        }
            return chain.proceed(request)
    }
}
