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

    /** Starts a stand-in (on [dataDir]'s files, if given, else stubs/server's) and points the server setting at it. */
    fun start(dataDir: File? = null): String {
        val port = freePort()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val log = File(if (dataDir == null) "target/stand-in-server.log" else "target/stand-in-server-${dataDir.name}.log")
        val process = ProcessBuilder(listOfNotNull(java, "stubs/server/ContentServer.java", port.toString(), dataDir?.path))
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://localhost:$port/"
        repeat(600) {
            if (answers(url + "minringtone/rest/categories")) {
                System.setProperty(AppConfig.SERVER_SETTING, url)
                return url
            }
            check(process.isAlive) { "the stand-in server stopped: " + log.readText() }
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
