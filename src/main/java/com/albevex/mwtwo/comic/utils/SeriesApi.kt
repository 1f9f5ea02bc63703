/*
 * Each request is a plain HttpURLConnection GET whose body Gson parses into BookItemBean values.
 * list and detail both go through the private get, and thumbnailUrl only builds a string.
 */
package com.albevex.mwtwo.comic.utils

import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.splash.SerialConfig
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.net.URL

/**
 * Blocking calls to the comic server at SerialConfig.baseUrl; run them off the main thread.
 */
object SeriesApi {

    fun list(path: String): List<BookItemBean> {
        val type = object : TypeToken<List<BookItemBean>>() {}.type
        return GsonUtils.fromJson(get(path), type)
    }

    fun detail(seriesId: String): BookItemBean =
        GsonUtils.fromJson(get("/api/v1/series/$seriesId"), BookItemBean::class.java)

    /**
     * Makes no request; the result is a URL for the image loader.
     */
    fun thumbnailUrl(seriesId: String) = "${SerialConfig.baseUrl}/api/v1/series/$seriesId/thumbnail"

    private fun get(path: String): String {
        val conn = URL(SerialConfig.baseUrl + path).openConnection() as HttpURLConnection
        // The connect and read timeouts are 5 seconds each, so a stalled server makes the call
        // throw rather than hang.
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        try {
            // Any status other than 200 throws an IOException naming the status and path.
            if (conn.responseCode != 200) throw java.io.IOException("HTTP ${conn.responseCode} for $path")
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            conn.disconnect()
        }
    }
}
