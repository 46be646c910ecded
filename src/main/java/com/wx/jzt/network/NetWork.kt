/*
 * Static helpers that wrap a URL into a MyRequest<String>, tag it, queue it on the shared
 * VolleySingleton queue and report results to a NetWorkListener. On a successful HTTP response, a
 * fresh instance of the given JsonParser class parses the body, and its res field chooses between
 * netSuccess (0) and netError. When a caller passes a requestState map, each tag's state is kept
 * there: DOING and SUCCESS block repeat sends, ERROR and CANCEL allow them, and cancelRequest acts
 * only on DOING.
 */
package com.wx.jzt.network

import app.App
import volley.JsonParser
import volley.Response
import xing.tool.L
import java.util.HashMap

class NetWork {


    companion object {


        /**
         * These values match Volley's Request.Method.GET and Request.Method.POST, since they are
         * passed straight to the Request constructor.
         */
        private const val GET = 0
        private const val POST = 1

        /**
         * Per-tag states kept in the caller's requestState map; this class writes NET_DOING,
         * NET_SUCCESS, NET_ERROR and NET_CANCEL.
         */
        val NET_SUCCESS = 1
        val NET_DOING = 0
        val NET_ERROR = -1
        val NET_NO_START = 2
        val NET_CANCEL = -2
        val NET_LOAD_MORE = -3
        val NET_REFRESH = -4


        fun doGet(requestState: HashMap<String, Int>?,
                  tag: String,
                  url: String,
                  listener: NetWorkListener,
                  clazz: Class<out JsonParser<out Any>>,
                  other: Any) {
            // GET requests carry no form parameters.
            doNetWork(NetWork.GET, requestState, tag, url, null, listener, clazz, other)
        }

        fun doPost(requestState: HashMap<String, Int>?,
                   tag: String,
                   url: String,
                   params: Map<String, String>?,
                   listener: NetWorkListener,
                   clazz: Class<out JsonParser<out Any>>,
                   other: Any) {
            // Only a HashMap is forwarded as parameters, and null sends no parameters; any other
            // Map type matches neither branch, so no request is made and the listener is never
            // called.
            if (params is HashMap<*, *>) {
                var params2: HashMap<String, String> = params as HashMap<String, String>
                doNetWork(NetWork.POST, requestState, tag, url, params2, listener, clazz, other)
            } else if (params == null) {
                doNetWork(NetWork.POST, requestState, tag, url, null, listener, clazz, other)
            }
        }
        fun cancelRequest(requestState: HashMap<String, Int>, tag: String) {
            val result = requestState.get(tag)
            // A missing tag, or any state other than NET_DOING, leaves both the queue and the map
            // untouched.
            if (result != null && result == NET_DOING) {
                VolleySingleton.getInstance(App.getInstance()).queue?.cancelAll(tag)
                // NET_CANCEL does not block later sends, so the same tag can be requested again
                // after cancelling.
                requestState.put(tag, NET_CANCEL)
            }
        }


        /**
         * for cancel repost request
         *
         * @param method get/post
         * @param url  网站地址
         * @param params post参数
         * @param listener 返回解析
         * @param clazz 解析
         * @param tag 取消标识
         */
        /**
         * @param requestState 为null时可重复请求
         */
        private fun doNetWork(method: Int,
                              requestState: HashMap<String, Int>?,
                              tag: String,
                              url: String,
                              params: HashMap<String, String>?,
                              listener: NetWorkListener,
                              clazz: Class<out JsonParser<out Any>>,
                              other: Any) {
            // Without a state map, every call sends a new request, even for a tag already in
            // flight.
            if (requestState == null) {//不判断重复请求
                val times = System.currentTimeMillis()
                val request = MyRequest<String>(method, url,params,
                                                com.android.volley.Response.Listener<String> { response ->
                                                    L.loggerI(url + " -time:" + (System.currentTimeMillis() - times) + "ms")
                                                    if (params != null && params.size > 0) {
                                                        L.loggerMap(params)
                                                    }
                                                    L.loggerJson(response)
                                                    // The parser class needs a public no-argument
                                                    // constructor; a new instance is made for each
                                                    // response.
                                                    val parser = clazz.newInstance()
                                                    val myResponse = parser.parser(response)
                                                    // A res of 0 counts as success; any other value goes
                                                    // to netError with the parser's message.
                                                    if (myResponse.res == 0) {
                                                        listener.netSuccess(tag, myResponse, other)
                                                    } else {
                                                        listener.netError(tag, myResponse.message, other)
                                                    }

                                                },
                                                //error 处理
                                                com.android.volley.Response.ErrorListener { error ->
                                                    L.loggere(url)
                                                    L.loggere(error.toString())
                                                    // Transport failures report a fixed message; the
                                                    // VolleyError text is only logged.
                                                    listener.netError(tag, "网络异常", other)
                                                })
                // The tag lets cancelRequest remove this request through cancelAll.
                request.tag = tag
                VolleySingleton.getInstance(App.getInstance()).addToRequestQueue(request)


            } else {//判断重复请求
                val result = requestState.get(tag)
                // Duplicates are suppressed here: a second call while the first is in flight
                // (DOING) returns silently, and so does any call after a success. Only a tag that
                // is absent, NET_ERROR or NET_CANCEL is sent.
                if (result == NET_DOING) {
                } else if (result == NET_SUCCESS) {
                } else {
                    // The state is marked before queuing, so a call made before the response
                    // arrives is already blocked.
                    requestState.put(tag, NET_DOING)
                    val times = System.currentTimeMillis()
                    val request: MyRequest<String> = MyRequest<String>(method, url,params,
                                                               com.android.volley.Response.Listener<String> { response ->
                                                                   L.loggerI(url + " -time:" + (System.currentTimeMillis() - times) + "ms")
                                                                   if (params != null && params.size > 0) {
                                                                       L.loggerMap(params)
                                                                   }
                                                                   L.loggerJson(response)
                                                                   // The state is set before parsing, so a reply whose
                                                                   // res is non-zero still leaves the tag at
                                                                   // NET_SUCCESS, and later calls for that tag are
                                                                   // skipped.
                                                                   requestState.put(tag, NET_SUCCESS)
                                                                   val parser = clazz.newInstance()
                                                                   val myResponse = parser.parser(response)
                                                                   if (myResponse.res == 0) {
                                                                       listener.netSuccess(tag, myResponse, other)
                                                                   } else {
                                                                       listener.netError(tag, myResponse.message, other)
                                                                   }

                                                               },
                                                               //error 处理
                                                               com.android.volley.Response.ErrorListener { error ->
                                                                   L.loggere(url)
                                                                   L.loggere(error.toString())
                                                                   // NET_ERROR lets the next call with this tag send
                                                                   // again.
                                                                   requestState.put(tag, NET_ERROR)
                                                                   listener.netError(tag, "网络异常", other)
                                                               })
                    request.tag = tag
                    VolleySingleton.getInstance(App.getInstance()).addToRequestQueue(request)
                }
            }
        }
    }



    /**
     * doNetWork passes other as a single vararg element, so implementations find it at index 0.
     */
    interface NetWorkListener{
        fun netSuccess(tag: String, data: Response, vararg other: Any)
        fun netError(tag: String, error: String, vararg other: Any)
    }

}
