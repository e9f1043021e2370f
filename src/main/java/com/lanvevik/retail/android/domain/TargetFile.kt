/*
 * Pairs a fixed name with a changeable extension and File; equality compares all three.
 */
package com.lanvevik.retail.android.domain

import java.io.File

data class TargetFile (val name:String, var ext:String, var file: File)
