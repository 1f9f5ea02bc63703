package com.albevex.mwtwo

import android.os.Looper
import com.albevex.mwtwo.splash.SerialConfig
import comicserver.ComicServer
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/** The comic server stand-in, started once on a free port of 127.0.0.1, and looper helpers. */
object TestSupport {
    private val server by lazy { ComicServer.start(0, Path.of("stubs/server/comicserver")) }

    fun useServer() {
        SerialConfig.baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
            Thread.sleep(20)
        }
    }
}
