/*
 * Measures, formats and deletes files and directory trees. getFileSize and computeFileSize call
 * each other to sum file lengths down a tree, and formatFileSize turns a byte count into text with
 * two decimals and a unit. The two list helpers start a coroutine in a new MainScope and do their
 * work on Dispatchers.IO. They then run the callback back on the main dispatcher, so the result
 * arrives after the call has already returned.
 */
package com.dalbebex.comm.utils

import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun getFileSize(file: File?): Long {
    return computeFileSize(file)
}

fun computeFileSize(_fFile: File?): Long {
    var size: Long = 0
    if (null == _fFile) {
        return size
    }
    // A directory adds the sizes of its entries, recursively. If listFiles returns null, as for an
    // unreadable directory, it adds zero.
    if (_fFile.isDirectory) {
        val fileList1 = _fFile.listFiles()
        if (fileList1 != null) {
            for (fileItem in fileList1) {
                size += getFileSize(fileItem)
            }
        }
    } else {
        size += _fFile.length()
    }
    return size
}

/**
 * 按单位格式化文件大小，Auto 时按大小自动选择单位
 */
fun formatFileSize(size: Long, sizeUnit: SizeUnit = SizeUnit.Auto): String {
    // A negative size gives an empty string instead of a formatted value.
    if (size < 0) {
        return ""
    }
    val kb = 1024.0
    val mb = kb * 1024.0
    val gb = mb * kb
    val tb = kb * gb
    var unit = sizeUnit
    if (unit == SizeUnit.Auto) {
        val sizeD = size.toDouble()
        // For example, 1536 is not below 1024 but is below mb, so KB is chosen and 1536 / 1024
        // prints as 1.50KB.
        unit = when {
            sizeD < 1024.0 -> SizeUnit.Byte
            sizeD < mb -> SizeUnit.KB
            sizeD < gb -> SizeUnit.MB
            sizeD < tb -> SizeUnit.GB
            else -> SizeUnit.TB
        }
    }
    return when (unit) {
        SizeUnit.KB -> String.format(Locale.US, "%.2fKB", size / 1024.0)
        SizeUnit.MB -> String.format(Locale.US, "%.2fMB", size / mb)
        SizeUnit.GB -> String.format(Locale.US, "%.2fGB", size / gb)
        SizeUnit.TB -> String.format(Locale.US, "%.2fTB", size / tb)
        else -> size.toString() + "B"
    }
}

fun getFileOrDirsSize(dirFiles: List<File?>?, callback: (Long) -> Unit) {
    var size: Long = 0
    MainScope().launch {
        withContext(Dispatchers.IO) {
            dirFiles?.forEach {
                size += getFileSize(it)
            }
        }
        callback(size)
    }
}

fun clearFileOrDirs(dirFiles: List<File?>?, callback: (Boolean) -> Unit) {
    val flag = true
    MainScope().launch {
        var flag1=flag
        withContext(Dispatchers.IO) {
            dirFiles?.forEach {
                it?.run {
                    // A failed deletion makes the result false, but the remaining entries are
                    // still deleted.
                    if (!deleteRecursively()) flag1 = false
                }
            }

            // This pause runs on the IO dispatcher, so the callback comes at least 500 ms after
            // the deletions end.
            delay(500L)
        }
        callback(flag1)
    }
}
