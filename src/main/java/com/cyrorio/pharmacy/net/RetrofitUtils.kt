/*
 * Builds lazily created OkHttp clients and Retrofit instances for the pharmacy API: a base client
 * with URL and header interceptors and 15-second timeouts, and an upload variant with longer read
 * and write timeouts. Nothing is built until a value is first read.
 */
package com.cyrorio.pharmacy.net

import android.util.Log
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitUtils {

    val baseClient: Lazy<OkHttpClient> =  lazy {
       return@lazy  OkHttpClient.Builder()
           .addInterceptor(BaseUrlInterceptor())
           .addInterceptor(HeaderInterceptor())
           .connectTimeout(15, TimeUnit.SECONDS)
           .readTimeout(15, TimeUnit.SECONDS)
           .writeTimeout(15, TimeUnit.SECONDS)
           .build()
        }

     /**
      * Derived from baseClient, so it keeps the interceptors and 15-second connect timeout while
      * reads and writes may take five minutes.
      */
     private val uploadClient: Lazy<OkHttpClient> = lazy{
         Log.d("RetrofitUtils", "Creating UPLOAD OkHttpClient instance with 5 MINUTE timeout")
        baseClient.value.newBuilder()
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build()
    }


    val uploadRetrofit: Lazy<Retrofit> = lazy{
        retrofit.value.newBuilder().client(uploadClient.value)
            .build()
    }



    val retrofit: Lazy<Retrofit> = lazy{
        Retrofit.Builder().client(baseClient.value)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://api.pharmacy.example/pharmacy-api/")
            .build()
    }

    companion object {
        //kotlin 的懒加载
        val defaultLazy = lazy {
            RetrofitUtils()
        }
    }
}
