package com.galvatro.main.galvatro.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapExt {

    /**
     * Writes the bitmap as a PNG into the app's cache folder and returns the file.
     */
    fun saveBitmapFile(context: Context, bitmap: Bitmap): File {
        val file = File(context.cacheDir, "bitmap_${System.nanoTime()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
