package com.lanvevik.retail.android.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.printservice.PrintJob
import android.util.Log

import com.google.android.gms.common.util.IOUtils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Copies the print job's document into a new cache file, setting file and usually ext; returns
 * false when copying or decoding fails.
 */
fun MobiPrintService.createPrintFile(strFile: String, printJob: PrintJob): Boolean {
    // prepare for input and output stream
    var bis: BufferedInputStream? = null
    var bos: BufferedOutputStream? = null
    // PDF
    if (strFile.toLowerCase().endsWith(".pdf") || ext.contains("Google Maps")) {
        ext = "pdf"
        // The prefix is the first three characters before the first dot, e.g. "report.v2.pdf"
        // gives "rep"; a shorter stem like "ab.pdf" is padded with underscores.
        file = File.createTempFile(
            strFile.split(".")[0].take(3).padEnd(3, '_'),
            ".pdf", cacheDir
        )
        file!!.run {
            if (this.exists()) this.createNewFile()
        }

        // get an input stream for the document
        bis = BufferedInputStream(FileInputStream(printJob.document.data!!.fileDescriptor))
        // An IOException mid-copy makes the function return false.
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            val bufferSize = 8192
            val buff = ByteArray(bufferSize)
            var readByteCount: Int
            // read returns -1 only at end of stream, which ends the loop.
            while (bis.read(buff).also { readByteCount = it } >= 0) {
                Log.e(TAG, "readByteCount: $readByteCount")
                bos.write(buff, 0, readByteCount)
            }
        } catch (ignored: IOException) {
            return false
        } finally {
            // close both file streams
            IOUtils.closeQuietly(bis)
            IOUtils.closeQuietly(bos)
            // Makes the file readable by every user, not only its owner.
            file!!.setReadable(true, false)
        }
    }
    // images are re-encoded as PNG
    else if (strFile.toLowerCase().endsWith(".png") || strFile.toLowerCase()
            .endsWith(".jpg") || strFile.toLowerCase().endsWith(".jpeg") ||
        strFile.toLowerCase().endsWith(".bmp")
    ) {
        Log.e(TAG, "이미지 파일 생성 진입!")
        file = File.createTempFile(
            strFile.split(".")[0].take(3).padEnd(3, '_'),
            ".png", getCacheDir()
        )
        file!!.run {
            if (this.exists()) this.createNewFile()
        }

        // decodeFileDescriptor returns null for undecodable data, in which case false is
        // returned.
        Log.e(TAG, "이미지 파일 생성 진입! #2")
        // get an input stream for the document
        val bm = BitmapFactory.decodeFileDescriptor(
            printJob.document.data!!.fileDescriptor
        )
        Log.e(TAG, "이미지 파일 생성 진입! 3 $bm")
        if (bm == null) return false

        //해당 이미지를 output stream 객체로 변환.
        val fos = FileOutputStream(file)

        // 필요 시 PNG에서 JPEG로 변환 가능.
        Log.e(TAG, "이미지 파일 생성 진입! 4")
        // PNG is lossless, so the quality value 100 is ignored. This branch leaves ext unchanged.
        bm.compress(Bitmap.CompressFormat.PNG, 100, fos)
        Log.e(TAG, "이미지 파일 생성 진입! 5")
        fos.flush()
        Log.e(TAG, "이미지 파일 생성 진입! 6")
        fos.close()
        Log.e(TAG, "이미지 파일 생성 진입! 7")
    }
    // any other document is copied as PDF
    else {
        ext = "pdf"
        // "temp" meets createTempFile's three-character prefix minimum for any document name.
        file = File.createTempFile(
            "temp",
            ".pdf", cacheDir
        )
        file!!.run {
            if (this.exists()) this.createNewFile()
        }

        bis = BufferedInputStream(FileInputStream(printJob.document.data!!.fileDescriptor))
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            val bufferSize = 8192
            val buff = ByteArray(bufferSize)
            var readByteCount: Int
            while (bis.read(buff).also { readByteCount = it } >= 0) {
                Log.e(TAG, "readByteCount: $readByteCount")
                bos.write(buff, 0, readByteCount)
            }
        } catch (ignored: IOException) {
            return false
        } finally {
            // close both file streams
            IOUtils.closeQuietly(bis)
            IOUtils.closeQuietly(bos)
            file!!.setReadable(true, false)
        }
    }
    return true
}
