/*
 * Reads a whole text file, such as ZPL code, into one string. Lines are joined with their line
 * breaks dropped, and an IOException is only printed, returning whatever was read before it (empty
 * when the file cannot be opened).
 */
package com.lanvevik.retail.android.util

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object ZPLParser {

    fun getCodeFromFile(path : String): String{
        val file = File(path)
        val builder : StringBuilder = StringBuilder()

        try{
            val bufferedReader = BufferedReader(BufferedReader(FileReader(file)))
            bufferedReader.useLines { line ->
                line.forEach{
                    builder.append(it)
                }
            }
        } catch (e : IOException){
            e.printStackTrace()
        }
        return builder.toString()
    }

}
