/*
 * Holds the single base URL string for the v1 REST API.
 */
package com.wx.jzt.network

class URLData {
    companion object {
        val baseUrl = "http://data.example/app-api/rest/v1/"
    }

}
