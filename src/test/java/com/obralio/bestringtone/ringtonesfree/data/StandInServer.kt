package com.obralio.bestringtone.ringtonesfree.data

import app.util.AppConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * Starts the content server stand-in (java stubs/server/ContentServer.java PORT) once for the
 * test run, on a free port, points the server setting at it and stops it when the JVM ends.
 */
object StandInServer {
    val url: String by lazy { start() }

    fun freePort(): Int = ServerSocket(0).use { it.localPort }

    private fun start(): String {
        val port = freePort()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/server/ContentServer.java", port.toString())
            .redirectErrorStream(true).redirectOutput(File("target/stand-in-server.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://localhost:$port/"
        repeat(600) {
            if (answers(url + "minringtone/rest/categories")) {
                System.setProperty(AppConfig.SERVER_SETTING, url)
                return url
            }
            check(process.isAlive) { "the stand-in server stopped: " + File("target/stand-in-server.log").readText() }
            Thread.sleep(100)
        }
        error("the stand-in server did not answer")
    }

    private fun answers(url: String): Boolean = try {
        (URL(url).openConnection() as HttpURLConnection).run { connectTimeout = 200; responseCode == 200 }
    } catch (e: Exception) {
        false
    }
}
