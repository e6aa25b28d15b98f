package com.braretra.mobile.base.network.services

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.braretra.mobile.commond.BaseConstant
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID

/**
 * 图片上传：stores files on the backend under an object key (PUT v1/oss/{key}); the backend answers
 * the file's URL. Uploads run on a background thread, callbacks come on the main thread.
 */
object OssService {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    // Uploads one file; "" when it fails.
    private fun upload(objectKey: String, localPath: String): String {
        return try {
            val request = Request.Builder()
                .url(BaseConstant.SERVER_ADDRESS + "v1/oss/" + objectKey)
                .put(File(localPath).asRequestBody("image/*".toMediaTypeOrNull()))
                .build()
            client.newCall(request).execute().use { response ->
                val json = JsonParser.parseString(response.body!!.string()).asJsonObject
                if (json.get("code").asInt == 200) json.get("data").asString else ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun asyncPutImage(objectKey: String, localPath: String, application: Application, onResult: (String) -> Unit) {
        Thread {
            val url = upload(objectKey, localPath)
            mainHandler.post { onResult(url) }
        }.start()
    }

    // Uploads the files in order under files/<dir>/; the list holds the URLs of those that
    // succeeded.
    fun putImages(application: Application, localPaths: List<String>, dir: String, onResult: (List<String>) -> Unit) {
        Thread {
            val urls = localPaths.map { upload("files/$dir/${UUID.randomUUID()}.png", it) }.filter { it.isNotEmpty() }
            mainHandler.post { onResult(urls) }
        }.start()
    }
}
