package com.lanvevik.retail.android.restful

import java.io.File
import java.net.URI
import java.nio.file.Files
import rest.RestServer

/**
 * Starts the REST stand-in (stubs/rest) once for the test JVM, on the port that pom.xml hands the tests by
 * -Dmobi.rest.url, and keeps its data in a fresh directory, named by -Dmobi.rest.dir once it runs.
 */
object RestStandIn {
    val dir: File
        get() = synchronized(System.getProperties()) {
            System.getProperty("mobi.rest.dir")?.let(::File) ?: Files.createTempDirectory("rest-data").toFile().also {
                val server = RestServer.start(System.getProperty("mobi.rest.url")?.let { URI(it).port } ?: 0, it, File("stubs/rest/data.tsv"))
                System.setProperty("mobi.rest.url", "http://127.0.0.1:${server.port()}")
                System.setProperty("mobi.rest.dir", it.path)
            }
        }
}
