package com.lanvevik.retail.android

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.zip.Inflater

/**
 * Stand-in for the native PDF library (pdfium) behind android.graphics.pdf.PdfRenderer, which Robolectric lacks.
 * It shadows PdfRenderer's native half, the hidden PdfProcessor, so PdfRenderer and PdfRenderer.Page run their own
 * code (closed-document and closed-page checks, page index check) over it. Registered for every run in
 * robolectric.properties.
 *
 * What it does: reads the page count and each page's size in points (its /MediaBox, or the one inherited from the
 * page tree; US Letter when there is none) from the file's bytes: objects written out plainly ("N G obj ... endobj",
 * the last copy of a number wins) and, under other numbers, objects inside FlateDecode object streams; pages in /Kids order from the
 * catalog's /Pages. Rendering draws no content: a page is a plain white sheet, so render fills the destination clip
 * (the whole bitmap when none) with white, after pdfium's checks of the bitmap format and of the clip.
 * What it does not: read cross-reference tables or streams, other filters or predictors, encryption (an encrypted
 * object stream makes the file unloadable), /Rotate, /CropBox, text, links, forms or writing. A file with no
 * "%PDF-" header or no page tree is refused with pdfium's IOException.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfRenderer {
    private var pages: List<Rect> = emptyList()

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val channel = FileInputStream(input.fileDescriptor).channel // left open: the descriptor stays PdfRenderer's
        val buffer = ByteBuffer.allocate(channel.size().toInt())
        while (buffer.hasRemaining() && channel.read(buffer, buffer.position().toLong()) > 0) Unit
        pages = pageSizes(String(buffer.array(), Charsets.ISO_8859_1))
    }

    @Implementation fun getNumPages() = pages.size
    @Implementation fun getPageWidth(page: Int) = pages[page].width()
    @Implementation fun getPageHeight(page: Int) = pages[page].height()
    @Implementation fun retainPage(page: Int) = Unit
    @Implementation fun releasePage(page: Int) = Unit
    @Implementation fun ensurePdfDestroyed() = Unit

    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, destClip: Rect?, transform: Matrix?, params: RenderParams, forPrinting: Boolean) {
        require(bitmap.config == Bitmap.Config.ARGB_8888) { "Unsupported pixel format" }
        val clip = destClip ?: Rect(0, 0, bitmap.width, bitmap.height)
        require(Rect(0, 0, bitmap.width, bitmap.height).contains(clip)) { "destClip not in bounds" }
        bitmap.setPixels(IntArray(clip.width() * clip.height()) { Color.WHITE }, 0, clip.width(), clip.left, clip.top, clip.width(), clip.height())
    }

    private companion object {
        val OBJECT = Regex("""(\d+)\s+\d+\s+obj\b(.*?)endobj""", RegexOption.DOT_MATCHES_ALL)
        val STREAM = Regex("""stream\r?\n(.*)endstream""", RegexOption.DOT_MATCHES_ALL)
        val REF = Regex("""(\d+)\s+\d+\s+R""")
        val NUMBER = Regex("""-?\d*\.?\d+""")

        fun pageSizes(text: String): List<Rect> {
            if (!text.take(1024).contains("%PDF-")) throw IOException("Unable to load the document!")
            val objects = HashMap<Int, String>()
            OBJECT.findAll(text).forEach { objects[it.groupValues[1].toInt()] = it.groupValues[2] }
            objects.values.filter { Regex("""/Type\s*/ObjStm""").containsMatchIn(it) }.toList().forEach { objectStream(it, objects) }
            val catalog = objects.values.lastOrNull { Regex("""/Type\s*/Catalog\b""").containsMatchIn(it) }
            val root = catalog?.let { Regex("""/Pages\s*(\d+)\s+\d+\s+R""").find(it) } ?: throw IOException("Unable to load the document!")
            val pages = ArrayList<Rect>()
            fun walk(number: Int, inherited: Rect, seen: Set<Int>) {
                val node = objects[number] ?: return
                val box = mediaBox(node, objects) ?: inherited
                val kids = Regex("""/Kids\s*\[([^\]]*)]""").find(node)
                if (kids == null) pages += box
                else REF.findAll(kids.groupValues[1]).map { it.groupValues[1].toInt() }.filter { it !in seen }
                    .forEach { walk(it, box, seen + it) }
            }
            val pagesRoot = root.groupValues[1].toInt()
            walk(pagesRoot, Rect(0, 0, 612, 792), setOf(pagesRoot))
            return pages
        }

        /** The box's numbers, written in the node or in the object it refers to. */
        fun mediaBox(node: String, objects: Map<Int, String>): Rect? {
            val value = Regex("""/MediaBox\s*(\[[^\]]*]|\d+\s+\d+\s+R)""").find(node)?.groupValues?.get(1) ?: return null
            val array = REF.matchEntire(value)?.let { objects[it.groupValues[1].toInt()] } ?: value
            val n = NUMBER.findAll(array).map { it.value.toDouble() }.toList().takeIf { it.size >= 4 } ?: return null
            return Rect(0, 0, Math.abs(n[2] - n[0]).toInt(), Math.abs(n[3] - n[1]).toInt())
        }

        /** Adds the objects of an object stream (/N objects, their numbers and offsets before /First). */
        fun objectStream(body: String, objects: HashMap<Int, String>) {
            if (!body.contains("/FlateDecode")) return
            val data = STREAM.find(body)?.groupValues?.get(1) ?: return
            val first = Regex("""/First\s+(\d+)""").find(body)?.groupValues?.get(1)?.toInt() ?: return
            val count = Regex("""/N\s+(\d+)""").find(body)?.groupValues?.get(1)?.toInt() ?: return
            val inflater = Inflater().apply { setInput(data.toByteArray(Charsets.ISO_8859_1)) }
            val out = java.io.ByteArrayOutputStream()
            val chunk = ByteArray(8192)
            while (!inflater.finished()) {
                val n = try { inflater.inflate(chunk) } catch (e: java.util.zip.DataFormatException) { return }
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(chunk, 0, n)
            }
            val text = String(out.toByteArray(), Charsets.ISO_8859_1)
            if (first > text.length) return
            val header = NUMBER.findAll(text.substring(0, first)).map { it.value.toInt() }.toList().take(2 * count)
            for (i in header.indices step 2) {
                val start = first + header[i + 1]
                val end = if (i + 3 < header.size) first + header[i + 3] else text.length
                if (start <= end && end <= text.length) objects.putIfAbsent(header[i], text.substring(start, end))
            }
        }
    }
}
