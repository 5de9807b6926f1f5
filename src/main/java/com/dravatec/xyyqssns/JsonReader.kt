/*
 * Loads an asset file as a UTF-8 string and turns a JSON array string into a list of DrawaStory
 * with Gson.
 */
package com.dravatec.xyyqssns

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonReader {
    // 读取Assets文件夹中的JSON文件
    fun readJsonFromAssets(context: Context, fileName: String): String? {
        return try {
            val inputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read call; any exception
            // is printed and the method returns null.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()

            null
        }
    }

    // 解析JSON字符串为对象列表
    fun parseIdiomStories(jsonString: String): List<DrawaStory> {
        val gson = Gson()
        // An anonymous TypeToken subclass keeps the List<DrawaStory> element type that erasure
        // would otherwise drop.
        val type = object : TypeToken<List<DrawaStory>>() {}.type
        return gson.fromJson(jsonString, type)
    }
}
