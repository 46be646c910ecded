package com.wx.jzt.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/*
 * This singleton class is the main class for volley
 * library. It contains a reference to the RequestQueue
 * object which is used for managing async HttpRequests.
*/
class VolleySingleton(context: Context)  {

    /**
     * This stays null until the first addToRequestQueue, so cancelAll through queue?. does nothing
     * before then.
     */
    var queue: RequestQueue? = null

    /*
     * This method will return the HttpRequest queue object from volley.
     * We can then use this queue and add our requests to this queue which
     * will be sent asynchronously to the server end.
     * */
    private val requestQueue: RequestQueue
        get() {
            if (queue == null) {
                // The queue is built on the application context, so holding it keeps no Activity
                // alive.
                queue = Volley.newRequestQueue(sContext!!.applicationContext)
            }
            return queue!!
        }

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }


    companion object {
        private var volleySingleton: VolleySingleton? = null

        private var sContext: Context? = null

        /**
         * Only the first call's context is used. Later calls return the existing instance.
         */
        fun getInstance(context: Context): VolleySingleton {

            if (volleySingleton == null) {
                volleySingleton = VolleySingleton(context)
            }
            return volleySingleton!!
        }
    }

    init {
        // Constructing directly also replaces the shared instance and its context.
        volleySingleton = this
        sContext = context
    }


}
