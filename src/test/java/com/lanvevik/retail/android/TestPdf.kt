package com.lanvevik.retail.android

import java.io.File

/** Writes a plain PDF (uncompressed page tree, no content, no xref table) whose pages have the given sizes in points. */
fun writePdf(file: File, vararg pages: Pair<Int, Int>): File = file.apply {
    val kids = pages.indices.joinToString(" ") { "${it + 3} 0 R" }
    writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
        "2 0 obj << /Type /Pages /Kids [$kids] /Count ${pages.size} >> endobj\n" +
        pages.mapIndexed { i, (w, h) -> "${i + 3} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >> endobj\n" }.joinToString("") +
        "trailer << /Root 1 0 R >>\n%%EOF\n")
}
