/*
 * Retrofit converter factory that hands both request and response conversion to one Gson
 * converter, so a body parses into whatever type the API method declares, enveloped or not.
 */
package com.obvovan.base.net

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson for both the enveloped [NetResponse] bodies and the unwrapped ones (GooGoodsData).
 */
class CusConverterFactory private constructor() : Converter.Factory() {
    /**
     * One default Gson per factory, so no custom type adapters apply.
     */
    private val gson = GsonConverterFactory.create(Gson())

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        gson.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        // The only way to get an instance, since the constructor is private.
        fun create() = CusConverterFactory()
    }
}
