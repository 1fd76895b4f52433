// Stand-in for the app's own server (IApplication.http's base URL), which can't be reached from here:
// a small HTTP server on this machine's loopback that converts uploads for real (PDF → TXT with
// PdfBox-Android), serves the results for download and records the reports posted to it.
package appserver

import com.galravex.pdftool.utils.EasyAES
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Endpoints under "/ssm/": pdf/app/v1/upload converts the uploaded file and answers {msg, code, data},
 * data being the result's URL (code 400 for a pair it can't convert, 500 for a file it can't read);
 * pdf/app/v1/download/<name> serves a result; pdf/app/v1/fileconvert_history and pdf/app/v1/ad/put
 * record each report. Text fields arrive as EasyAES text, which the app's own EasyAES decodes.
 */
object AppServer {
    private var server: HttpServer? = null
    private val results = ConcurrentHashMap<String, ByteArray>()
    private val posted = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    /** Starts the server once, on a free loopback port, and points the app ("pdftool.server") at it. */
    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/ssm/") { handle(it) }
            start()
            server = this
        }
        return "http://127.0.0.1:${s.address.port}/ssm/".also { System.setProperty("pdftool.server", it) }
    }

    /** The reports posted to path (e.g. "pdf/app/v1/ad/put") so far, oldest first, fields decoded. */
    fun reports(path: String): List<Map<String, String>> = posted.filter { it.first == path }.map { (_, fields) ->
        // file is the one field the app sends as plain text.
        fields.mapValues { (name, value) -> if (name == "file") value else EasyAES.decrypt(value) }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/ssm/")
        try {
            when {
                path.startsWith("pdf/app/v1/download/") ->
                    results[path.substringAfterLast('/')]?.let { ex.send(200, it) } ?: ex.send(404, "no such file".toByteArray())
                path == "pdf/app/v1/upload" -> upload(ex, parts(ex))
                path == "pdf/app/v1/fileconvert_history" || path == "pdf/app/v1/ad/put" -> {
                    posted += path to parts(ex).mapValues { String(it.value) }
                    ex.answer(200, "ok", "")
                }
                else -> ex.send(404, "no such path".toByteArray())
            }
        } catch (e: Exception) {
            ex.answer(500, e.toString(), "")
        }
    }

    /** Converts the file from from_type to to_type (FileMineType names) and answers the result's URL. */
    private fun upload(ex: HttpExchange, parts: Map<String, ByteArray>) {
        val from = EasyAES.decrypt(String(parts.getValue("from_type")))
        val to = EasyAES.decrypt(String(parts.getValue("to_type")))
        if (from != "PDF" || to != "TXT") return ex.answer(400, "cannot convert $from to $to", "")
        val text = PDDocument.load(parts.getValue("file")).use { PDFTextStripper().getText(it) }
        val name = "${UUID.randomUUID()}.txt"
        results[name] = text.toByteArray()
        ex.answer(200, "success", "http://127.0.0.1:${server!!.address.port}/ssm/pdf/app/v1/download/$name")
    }

    /** The fields of a multipart or url-encoded form body, by name, as bytes. */
    private fun parts(ex: HttpExchange): Map<String, ByteArray> {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = ex.requestBody.readBytes()
        if (!type.startsWith("multipart/")) return String(body).split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
            name to value.toByteArray()
        }
        // Latin-1 maps every byte to one char, so the file's bytes survive the split.
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--" + type.substringAfter("boundary=")).drop(1).dropLast(1).associate { part ->
            val (head, content) = part.split("\r\n\r\n", limit = 2)
            Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1] to content.removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    private fun HttpExchange.answer(code: Int, msg: String, data: String) =
        send(200, Gson().toJson(mapOf("msg" to msg, "code" to code, "data" to data)).toByteArray())

    private fun HttpExchange.send(status: Int, body: ByteArray) {
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }
}
