/*
 * Builds a fresh client for every call, runs the upload on a new thread, and posts the outcome
 * back through a Handler on the main looper. upload turns a failed put into an empty string, which
 * asyncPutImage passes to its callback as is while putImages filters it out.
 */
package com.braretra.mobile.base.network.services

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.braretra.mobile.commond.BaseConstant
import java.util.UUID

/**
 * 图片上传：puts files into the object-storage bucket (Aliyun OSS client, endpoint
 * BaseConstant.OSS_ENDPOINT) under an object key and hands back the object's URL on the bucket's
 * host. Uploads run on a background thread, callbacks come on the main thread.
 */
object OssService {
    private const val BUCKET = "media-bucket"
    private const val BUCKET_URL = "http://media-bucket.storage.example/"
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun client(application: Application) = OSSClient(application, BaseConstant.OSS_ENDPOINT,
            OSSPlainTextAKSKCredentialProvider(BaseConstant.OSS_ACCESS_KEY_ID, BaseConstant.OSS_ACCESS_KEY_SECRET))

    // Uploads one file; "" when it fails.
    private fun upload(client: OSSClient, objectKey: String, localPath: String): String {
        return try {
            client.putObject(PutObjectRequest(BUCKET, objectKey, localPath))
            // The URL is the bucket host followed by the key, e.g. key files/avatar/x.png yields
            // BUCKET_URL plus files/avatar/x.png.
            BUCKET_URL + objectKey
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * onResult receives either the URL or an empty string when the put failed, so callers must
     * test for empty.
     */
    fun asyncPutImage(objectKey: String, localPath: String, application: Application, onResult: (String) -> Unit) {
        Thread {
            val url = upload(client(application), objectKey, localPath)
            mainHandler.post { onResult(url) }
        }.start()
    }

    // Uploads the files in order under files/<dir>/; the list holds the URLs of those that
    // succeeded.
    fun putImages(application: Application, localPaths: List<String>, dir: String, onResult: (List<String>) -> Unit) {
        Thread {
            val client = client(application)
            // Uploads run one after another on one thread, each under a random UUID name; with
            // three paths where the second fails, the list holds two URLs, so positions no longer
            // match localPaths.
            val urls = localPaths.map { upload(client, "files/$dir/${UUID.randomUUID()}.png", it) }.filter { it.isNotEmpty() }
            mainHandler.post { onResult(urls) }
        }.start()
    }
}
