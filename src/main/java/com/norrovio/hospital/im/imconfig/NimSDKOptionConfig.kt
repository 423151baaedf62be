/*
 * Resolves a directory path for storing app data, preferring the canonical path of the external
 * cache directory and falling back to the external files directory joined with the package name
 * when that path is null, empty or cannot be resolved.
 */
package com.norrovio.hospital.im.imconfig

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import java.io.IOException

class NimSDKOptionConfig {
     companion object {

         /**
          * 配置app保存图片/语音/文件/log等数据的目录
          * 这里示例用SD卡的应用扩展存储目录
          */
         fun getAppCacheDir(context: Context): String? {
             var storageRootPath:String? = null
             storageRootPath = try {
                 // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对数据缓存的重要性及生命周期来决定是否采用此缓存目录.
                 // 该存储区在API 19以上不需要写权限，即可配置 <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" android:maxSdkVersion="18" />
                 if (context.externalCacheDir != null) {
                     // canonicalPath resolves the full path and can throw IOException; the catch
                     // below turns that failure into null so the fallback applies.
                     context.externalCacheDir?.canonicalPath
                 } else {
                     null
                 }
             } catch (e: IOException) {
                 e.printStackTrace()
                 null
             }
             // Null or empty results use getExternalFilesDir(null) with AppUtils.getAppPackageName() appended after a
             // "/".
             if (TextUtils.isEmpty(storageRootPath)) {
                 // SD卡应用专属文件目录(APP卸载后，该目录下被清除)
                 storageRootPath = context.getExternalFilesDir(null).toString() + "/" + AppUtils.getAppPackageName()
             }
             return storageRootPath
         }
     }
}
