/*
 * Measures and clears the app's cache folders and formats byte counts for display. getCathFileSIze
 * sums the internal cache with getFolderSize and turns the total into text with getFormatSize.
 * clearAllCache removes the internal cache through deleteDir, and also the external cache when
 * external storage is mounted.
 */
package com.braretra.mobile.utils

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

/**
 * 本地缓存的获取清理
 */
class DataCleanManager {

    companion object {
        /**
         * 获取文件夹大小
         * @param f File实例
         * @return long
         */
        fun getFolderSize(f: File): Long {
            var size = 0L
            try {
                // listFiles gives null for a non-folder or an unreadable one; the loop then
                // throws, and the catch returns whatever was summed so far.
                var fileList = f.listFiles()
                for (file in fileList) {
                    size += if (file.isDirectory) {
                        getFolderSize(file)
                    } else {
                        file.length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        /**
         * 获取缓存大小
         * @param context
         * @return
         */
        fun getCathFileSIze(context: Context): String {
            var cacheDir = context.getCacheDir()
            return getFormatSize(getFolderSize(cacheDir))
        }

        /**
         * 清除缓存
         *
         * @param context
         */
        fun clearAllCache(context: Context) {
            deleteDir(context.getCacheDir());
            // 外部缓存
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (context.getExternalCacheDir()!!.exists()) {
                    deleteDir(context.getExternalCacheDir()!!)
                }
            }

        }

        fun deleteDir(dir: File): Boolean {
            if (dir.isDirectory) {
                val children = dir.list();
                // Children are deleted depth first because a folder can only be deleted once it is
                // empty. The first failure stops the walk and returns false, leaving the rest in
                // place.
                for (childrenItem in children) {
                    val success = deleteDir(File(dir, childrenItem))
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        }

        fun getFormatSize(size: Long): String {
            // Integer division drops the remainder, so anything under 1024 bytes gives "0K" and
            // 1536 bytes gives "1.00K".
            val kiloByte = (size / 1024).toDouble();
            if (kiloByte < 1) {
                return "0K";
            }
            // Each step divides by 1024 and stops at the first unit below 1. For example,
            // 5,242,880 bytes gives kiloByte 5120, megaByte 5.0 and "5.00M".
            val megaByte = kiloByte / 1024.0;
            if (megaByte < 1) {
                val result1 = BigDecimal(kiloByte.toString())
                return result1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            }
            val gigaByte = megaByte / 1024.0;
            if (gigaByte < 1) {
                val result2 = BigDecimal(megaByte.toString());
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
            }
            val teraBytes = gigaByte / 1024.0;
            if (teraBytes < 1) {
                val result3 = BigDecimal(gigaByte.toString())
                return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
            }
            val result4 = BigDecimal(teraBytes)
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"

        }
    }
}
