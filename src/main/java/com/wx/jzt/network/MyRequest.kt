/*
 * Volley request that yields the response body as text: it asks for gzip, tries to gunzip the
 * returned bytes, decodes them with the header charset and passes the string to the listener given
 * to the constructor. Any parse failure becomes a ParseError. POST form parameters come from
 * mParams, with empty values dropped.
 */
package com.wx.jzt.network

import android.text.TextUtils
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.HashMap
import java.util.zip.GZIPInputStream

class MyRequest<T: Any> : Request<T> {

    var listener: Response.Listener<T>
    /**
     * Read only by getParams; null means no form parameters are sent.
     */
    var mParams: HashMap<String, String>? = null

    constructor(method: Int, url: String, listener: Response.Listener<T>, errorListener: Response.ErrorListener) : super(method, url, errorListener) {
        this.listener = listener
        // 60000 ms first timeout, up to 2 retries, backoff multiplier 1.0; Volley grows the
        // timeout by timeout times multiplier on each retry, so the attempts wait about 60 s, 120
        // s and 240 s.
        retryPolicy = DefaultRetryPolicy(60000, 2, 1.0f)
    }

    constructor(method: Int, url: String, params: HashMap<String, String>?, listener: Response.Listener<T>, errorListener: Response.ErrorListener) : this(method, url, listener, errorListener) {
        this.mParams = params
    }


    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }


    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        var jsonString: String
        try {
            val httpResponse = response!!
            val unZipData = httpResponse.data
            val zipData = unGZip(unZipData)
            // parseCharset falls back to ISO-8859-1 when the Content-Type header names no charset.
            jsonString = String(zipData!!, Charset.forName(HttpHeaderParser.parseCharset(httpResponse.headers)))
            return Response.success(jsonString as T, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            return Response.error(VolleyError(ParseError(e)))
        }

    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val temp = HashMap<String, String>()
        val userAgent = "Android"
        temp.put("User-Agent", userAgent)
        // This header is set explicitly, so the body may arrive compressed; that is why
        // parseNetworkResponse runs unGZip on it.
        temp.put("Accept-Encoding", "gzip,deflate")
        return temp
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val temp = HashMap<String, String>()
        if (mParams != null) {
            for (key in mParams!!.keys) {
                val value = mParams!![key]
                // Null or empty values are skipped, so {a=1, b=} is sent as {a=1}.
                if (!TextUtils.isEmpty(value)) {
                    temp.put(key, value!!)
                }
            }
        }
        return temp
    }


    fun unGZip(data: ByteArray): ByteArray? {
        var b: ByteArray? = null
        try {
            val bis = ByteArrayInputStream(data)
            val gzip = GZIPInputStream(bis)
            val buf = ByteArray(1024)
            val baos = ByteArrayOutputStream()
            var num = gzip.read(buf, 0, buf.size)
            while ((num) != -1) {
                baos.write(buf, 0, num)
                num = gzip.read(buf, 0, buf.size)
            }
            b = baos.toByteArray()
            baos.flush()
            baos.close()
            gzip.close()
            bis.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Input that is not gzip makes GZIPInputStream throw, leaving b null, so plain bodies are
        // returned unchanged.
        return if (b != null) b else data
    }
}
