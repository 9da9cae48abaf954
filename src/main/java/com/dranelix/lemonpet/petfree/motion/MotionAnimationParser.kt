/*
 * Turns a directory of encrypted image files into pet animations: parseDirectory passes its
 * entries to parseFiles, which decodes each regular file, orders frames by name prefix and numeric
 * suffix, groups them per prefix and hands the named frame lists to PetAnimFactory.buildAnimMap.
 */
package com.dranelix.lemonpet.petfree.motion

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import app.common.CryptoUtil
import app.core.manager.Framework
import app.pet.free.ui.desktop.PetAnimDrawable
import app.pet.free.ui.desktop.PetAnimFactory
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.io.readText
import kotlin.io.use

class MotionAnimationParser {

    /**
     * Null gives null; otherwise the current activity's resources back the drawable, so one must
     * exist.
     */
    fun toBitmapDrawable(bitmap: Bitmap?): BitmapDrawable? {
        return bitmap?.let {
            val topActivity = Framework.getInstance().environment.currentActivity
            BitmapDrawable(topActivity.resources, bitmap)
        }
    }

    private fun decodeBase64File(file: File): BitmapDrawable? {
        return try {
            val inputStreamReader = InputStreamReader(FileInputStream(file))
            val decode = inputStreamReader.use {
                // Decrypted text is itself treated as Base64 and decoded below into raw image
                // bytes.
                CryptoUtil.decryptBase64(it.readText(), CryptoUtil.aesKey, 0)
            }

            val decodedBytes = Base64.decode(decode, Base64.DEFAULT)
            val decodeByteArray = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            toBitmapDrawable(decodeByteArray)
        } catch (e: Exception) {
            println(e.message)
            null
        }
    }

    fun parseDirectory(file: File?): Pair<HashMap<MotionState, PetAnimDrawable>, MutableList<PetAnimDrawable>>? {
        return if (file != null && file.isDirectory) {
            val files = file.listFiles().toList()
            return parseFiles(files)
        } else
            null

    }

    fun parseFiles(files: List<File>): Pair<HashMap<MotionState, PetAnimDrawable>, MutableList<PetAnimDrawable>> {
        val filteredFile = files.asSequence().filter {
            it.isFile
        }
        // 文件名格式：名称_序号，按名称和序号排序后按名称分组
        return filteredFile.map {
            Triple(
                first = it.name.substringBeforeLast("_"),
                second = it.name.substringAfterLast("_").toIntOrNull(),
                third = decodeBase64File(it)
            )
        }.sortedWith(compareBy({ it.first }, { it.second })).groupBy { it.first }.map {
            Pair(it.key, it.value.map {
                it.third
            })
        }.run {
            PetAnimFactory().buildAnimMap(this)
        }
    }
}
