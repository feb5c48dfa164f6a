/*
 * Supplies Retrofit with Gson-based converters built on one shared Gson instance.
 * responseBodyConverter looks up the adapter for the declared type and flags whether its raw class
 * is BaseResponse; ResponseConverter then parses the body into a tree and edits it when flagged,
 * or streams it straight through the adapter otherwise. requestBodyConverter writes the value
 * through its adapter into an okio Buffer as UTF-8 and sends the bytes with the JSON media type.
 */
package net.talritor.lib_network.gson

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken

import java.io.OutputStreamWriter
import java.lang.reflect.Type

import net.talritor.lib_network.BaseResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Gson converters for every type. Request bodies are written as JSON. Response bodies are read as
 * JSON; for the [BaseResponse] envelope, a response whose `code` is not 0 has its `data` dropped
 * before parsing, so an error payload of another shape than the success data still yields the
 * server's code and message instead of a parse error.
 */
class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        /**
         * Lets Java callers write MyGsonConverterFactory.create().
         */
        @JvmStatic
        fun create(): MyGsonConverterFactory = MyGsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val token = TypeToken.get(type)
        // Generics are erased in rawType, so any BaseResponse<T> counts as the envelope, while a
        // subclass of BaseResponse does not and takes the streaming path.
        return ResponseConverter(gson, gson.getAdapter(token), token.rawType == BaseResponse::class.java)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = RequestConverter(gson, gson.getAdapter(TypeToken.get(type)))

    private class RequestConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<T, RequestBody> {
        override fun convert(value: T & Any): RequestBody {
            val buffer = Buffer()
            // The writer must be closed before the buffer is read; OutputStreamWriter buffers its
            // output, so without close the body could be empty or cut short.
            val writer = gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8))
            adapter.write(writer, value)
            writer.close()
            return buffer.readByteArray().toRequestBody(JSON)
        }
    }

    private class ResponseConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>,
        private val isEnvelope: Boolean
    ) : Converter<ResponseBody, T> {
        /**
         * use closes the ResponseBody even when parsing throws.
         */
        override fun convert(value: ResponseBody): T = value.use { body ->
            val json = body.string()
            if (isEnvelope) {
                val tree = JsonParser.parseString(json)
                if (tree.isJsonObject) {
                    val code = tree.asJsonObject.get("code")
                    // For {"code":401,"data":[]} the tree becomes {"code":401} before the adapter
                    // sees it; a missing or non-primitive code, or code 0, keeps data, and a code
                    // string that is not a number makes asInt throw.
                    if (code != null && code.isJsonPrimitive && code.asInt != 0) {
                        tree.asJsonObject.remove("data")
                    }
                }
                // The whole body was already parsed into a single tree, so this path has no
                // trailing-content check.
                return adapter.fromJsonTree(tree)
            }
            val reader = gson.newJsonReader(json.reader())
            val result = adapter.read(reader)
            // Anything after the first JSON value fails the conversion instead of being silently
            // ignored.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            result
        }
    }
}

/**
 * File-level so every RequestConverter shares the one parsed media type.
 */
private val JSON = "application/json; charset=UTF-8".toMediaType()
