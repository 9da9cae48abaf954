/*
 * Keeps per-user pet display data in the app's key-value cache (CommonDBCache) and fetches pet
 * resource archives. The stored pet list, preview settings, nicknames and durations are saved as
 * JSON or as plain values under keys that mostly combine a user id with a pet id. A download
 * resolves a URL and derives a cache file name from it. It then reuses an existing file or
 * downloads, unzips and fires an animation event. Writers read the current list, change it and
 * save it back, so callers that interleave writes can overwrite each other's changes.
 */
package pet.attr2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.auth.session.SessionManager
import app.config.UrlResolver
import app.common.CryptoUtil
import app.log.sink.StatisticsUtil
import app.util.FileUtils
import app.util.Logger
import app.util.ResourceUtils
import app.util.display.DensityUtil
import app.util.time.TimeUtil
import app.fileloader.DownloadListener
import app.core.manager.Framework
import app.core.manager.Notification2
import cn.com.dranelix.appbase.util.AppCacheFileUtil
import cn.com.dranelix.db.CommonDBCache
import cn.com.dranelix.fileloader.FileLoader
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.random.Random

object PetAttrManager {
    /**
     * Extracts into the temp cache directory and returns whatever FileUtils reports, which is null
     * when the unzip produced nothing usable.
     */
    fun unzipFile(filePath: String): List<File>? {
        val fileOrigin = File(filePath)
        val fileTarget =
            AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache)
        Logger.debug("unzip File, origin=" + fileOrigin.absolutePath + ", target=" + fileTarget?.absolutePath)
        return FileUtils.unzipFile(fileOrigin, fileTarget)
    }

    fun unzipAndPlay(filePath: String) {
        val unzipFiles = unzipFile(filePath)
        // The animation event is sent only when unzipping returned a non-null list.
        if (unzipFiles != null) {
            Framework.getInstance().environment.dispatchEvent(Notification2.of("START_ANIMATION"))
        }
    }

    /**
     * The size arrives in dp and is turned into px here, because savePreviewSetting expects px and
     * turns it back into dp before storing it.
     */
    fun applyPreviewSetting(petDetailBean: PetDetailBean, petPreviewSettingBean: PetPreviewSettingBean) {
        savePreviewSetting(
            petDetailBean, petPreviewSettingBean.getTimeType(), DensityUtil.dipToPx(
                petPreviewSettingBean.getSize().toFloat()
            ), petPreviewSettingBean.getAlpha()
        )
    }

    fun buildPetAttr(petDetail: PetDetailBean, petPreviewSettingBean: PetPreviewSettingBean): PetAttrBean {
        // The incoming setting is saved first, so the read below normally finds it; the defaults
        // cover only an empty stored value.
        applyPreviewSetting(petDetail, petPreviewSettingBean)
        var previewSetting = getPreviewSetting(petDetail)
        if (previewSetting == null) {
            // 没有保存过的设置时使用默认值
            previewSetting = PetPreviewSettingBean()
            previewSetting.setSize(65)
            previewSetting.setAlpha(255)
            previewSetting.setTimeType(2)
        }
        // The stored size is in dp and is turned into px for the bean, e.g. a default of 65 dp
        // becomes 130 px at a density of 2.
        return PetAttrBean(
            petDetail,
            getPetTips(),
            previewSetting.getTimeType(),
            previewSetting.getAlpha(),
            DensityUtil.dipToPx(previewSetting.getSize().toFloat())
        )
    }

    /**
     * Keeps at most one entry per pet id, newest first, capped at 2 entries, or 8 for VIP users.
     */
    fun addPetAttr(petAttr: PetAttrBean) {
        val petAttrList = getPetAttrList()
        for (petAttr1 in petAttrList) {
            if (petAttr1.getPetDetailBean().getId() == petAttr.getPetDetailBean().getId()) {
                // An existing entry for the same id is left as it is, so its settings are not
                // replaced; replacePetAttr removes it first to allow that.
                return
            }
        }
        petAttrList.add(0, petAttr)
        var len = 2
        if (Axis.getService(ILoginService::class.java)?.isVip() == true) len = 8
        // Example for a non-VIP user: stored [A, B] plus new C gives [C, A, B], and only [C, A] is
        // saved. The copy into a new ArrayList detaches the sublist view before serializing.
        savePetAttrList(ArrayList(petAttrList.subList(0, len.coerceAtMost(petAttrList.size))))
    }

    private fun getCountry(): String {
        // From API 24 the primary locale comes from the locales list; older versions use the
        // single locale field.
        return if (Build.VERSION.SDK_INT >= 24) {
            Framework.getInstance().environment.context.resources.configuration.locales[0].country
        } else {
            Framework.getInstance().environment.context.resources.configuration.locale.country
                ?: "unknown"
        }
    }

    /**
     * Maps 1, 2 and 3 to fast, normal and slow; every other value falls back to normal.
     */
    fun toPetSpeed(speed: Int): PetSpeed {
        return when (speed) {
            1 -> PetSpeed.FAST
            2 -> PetSpeed.NORMAL
            3 -> PetSpeed.SLOW
            else -> PetSpeed.NORMAL
        }
    }

    fun downloadPetResource(
        resourceUrl: String?,
        petId: String?,
        callback: ((isSuccess: Boolean, message: String) -> Unit)? = null,
        reload: Boolean = false,
    ) {
        val downloadUrl = UrlResolver.instance.resolveResourceUrl(resourceUrl, petId)
        val saveFileName = getSaveFileName(downloadUrl)
        // Without a name there is no cache path, so the callback fails at once and nothing is
        // downloaded.
        if (saveFileName == null) {
            callback?.invoke(false, "error: get saveFileName failed.")
            return
        }
        val saveFile = File(
            AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache),
            saveFileName
        )
        // An existing file counts as success without a download. It reports the local absolute
        // path, while a fresh download reports the URL.
        if (saveFile.exists()) {
            callback?.invoke(true, saveFile.absolutePath)
        } else {
            Logger.debug("pet download url:$downloadUrl, resource url:$resourceUrl, pet id=$petId, save file:${saveFile.absolutePath}")
            FileLoader.INSTANCE.downloadFile(
                saveFile.absolutePath,
                downloadUrl,
                DownloadCallback(saveFile, callback, petId, reload)
            )
        }
    }

    /**
     * Reports a download result to the optional callback and logs statistics events with region,
     * network type, pet id and elapsed seconds. reload adds an extra result event.
     */
    private class DownloadCallback(
        private val saveFile: File,
        private val callback: ((isSuccess: Boolean, message: String) -> Unit)?,
        private val petId: String?,
        private val reload: Boolean,
    ) : DownloadListener {
        /**
         * Set in onStart; the elapsed time in both handlers is measured from this value.
         */
        private var startTime = 0L

        override fun onStart(url: String) {
            startTime = System.currentTimeMillis()
        }

        override fun onProgress(url: String, progress: Int) {

        }

        override fun onError(url: String, message: String) {
            // The callback gets the URL, not the error message from the loader.
            callback?.invoke(false, url)
            StatisticsUtil.onEventWithLabel("download_pet_resource_failed", "地区：${getCountry()};网络：${getNetworkType()};宠物ID$petId")
            StatisticsUtil.onEventWithLabel("pet_detail_download_fail_timeout_multi", TimeUtil.formatDuration((System.currentTimeMillis() - startTime) / 1000))
            if (reload) {
                StatisticsUtil.onEventWithLabel("pet_detail_reload_resource_result_multi", "失败")
            }
        }

        override fun onComplete(url: String, filePath: String) {
            // The archive is unzipped before the callback runs, so the START_ANIMATION event can
            // come before the caller learns of success.
            unzipAndPlay(saveFile.absolutePath)
            callback?.invoke(true, url)
            StatisticsUtil.onEventWithLabel("download_pet_resource_success", "地区：${getCountry()};网络：${getNetworkType()};宠物ID$petId")
            StatisticsUtil.onEventWithLabel("pet_detail_download_duration_multi", TimeUtil.formatDuration((System.currentTimeMillis() - startTime) / 1000))
            if (reload) {
                StatisticsUtil.onEventWithLabel("pet_detail_reload_resource_result_multi", "成功")
            }
        }
    }

    /**
     * A TypeToken subclass keeps the generic element type, so Gson builds PetAttrBean elements
     * instead of plain maps.
     */
    class PetAttrListType : TypeToken<ArrayList<PetAttrBean>?>()

    /**
     * Writes the decoded copy beside the input, with "_decoded" appended to its name. An existing
     * copy is returned as is and is not decoded again.
     */
    fun decodeFile(inputFile: File): File {
        val outputFile = File(inputFile.absolutePath + "_decoded")
        if (!outputFile.exists() && outputFile.createNewFile()) {
            try {
                // 先解密文件内容，再做 Base64 解码
                val s = InputStreamReader(FileInputStream(inputFile)).use { inReader ->
                    CryptoUtil.decryptBase64(inReader.readText(), CryptoUtil.aesKey, 0)
                }
                val bytes = Base64.decode(s, Base64.DEFAULT)
                outputFile.writeBytes(bytes)
            } catch (e: Exception) {
                outputFile.delete()
                throw e
            }
        }
        return outputFile
    }

    /**
     * Returns "UNKNOWN" when the service is missing, when there is no active network, or when the
     * type is not in the list below.
     */
    private fun getNetworkType(): String {
        var result = "UNKNOWN"
        val cm =
            Framework.getInstance().environment.context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as? ConnectivityManager ?: return result
        cm.run {
            cm.activeNetworkInfo?.run {
                result = when (type) {
                    ConnectivityManager.TYPE_WIFI -> "WIFI"
                    ConnectivityManager.TYPE_MOBILE -> "MOBILE"
                    ConnectivityManager.TYPE_BLUETOOTH -> "BLUETOOTH"
                    ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
                    ConnectivityManager.TYPE_MOBILE_DUN -> "MOBILE_DUN"
                    ConnectivityManager.TYPE_MOBILE_HIPRI -> "MOBILE_HIPRI"
                    ConnectivityManager.TYPE_MOBILE_MMS -> "MOBILE_MMS"
                    ConnectivityManager.TYPE_MOBILE_SUPL -> "MOBILE_SUPL"
                    ConnectivityManager.TYPE_VPN -> "VPN"
                    else -> {
                        "UNKNOWN"
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns 0 when no one is signed in. Otherwise it adds the whole seconds since the timestamp
     * stored under the shared key to the duration stored for this user and pet. Example: 90,500 ms
     * since the timestamp and a stored 100 give 90 + 100 = 190.
     */
    fun getUpdateDuration(petId: String): Long {
        val sessionManager = SessionManager.instance
        if (sessionManager.account == null) return 0
        // 距上次记录的秒数加上已保存的时长
        val updateDuration =
            (System.currentTimeMillis() - CommonDBCache.getLong(R.string.db_key_pet_home_update_pet_duration)) / 1000
        val lastPetDuration =
            CommonDBCache.getLong(sessionManager.account?.uid.toString() + petId + "duration", 0)
        return updateDuration + lastPetDuration
    }

    /**
     * Nicknames are stored under the user id, then the pet id, then "nickname", the same key
     * saveNickname writes.
     */
    fun getNickname(petId: String): String? {
        val sessionManager = SessionManager.instance
        val account = sessionManager.account
        if (account == null) return null
        return CommonDBCache.getString(
            sessionManager.account?.uid.toString() + petId + "nickname"
        )
    }

    /**
     * Points to the same cache file that downloadPetResource checks and writes, or returns null
     * when no name can be derived from the URL.
     */
    fun getSaveFile(url: String?, petId: String?): File? {
        val saveFileName: File?
        val downloadUrl = UrlResolver.instance.resolveResourceUrl(url, petId)
        val saveFileName1 = getSaveFileName(downloadUrl)
        Logger.debug("downloadUrl:$downloadUrl saveFileName: $saveFileName1")
        saveFileName = if (saveFileName1 != null) {
            File(
                AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache),
                saveFileName1
            )
        } else null
        return saveFileName
    }

    fun getPreviewSetting(petDetailBean: PetDetailBean): PetPreviewSettingBean? {
        val settingKey = buildSettingKey(petDetailBean)
        val previewSetting = getPreviewSettingByKey(settingKey)
        if (previewSetting != null) {
            Logger.debug("pet size: " + previewSetting.getSize())
            return previewSetting
        }
        return null
    }

    /**
     * Both null and empty stored strings give null rather than a default bean.
     */
    fun getPreviewSettingByKey(settingKey: String): PetPreviewSettingBean? {
        return if (!TextUtils.isEmpty(CommonDBCache.getString(settingKey)))
            Gson().fromJson(
                CommonDBCache.getString(settingKey),
                PetPreviewSettingBean::class.java
            )
        else null
    }

    /**
     * The key joins a resource string, the pet id and the user id, so each user keeps a separate
     * setting per pet.
     */
    fun buildSettingKey(petDetailBean: PetDetailBean) =
        ResourceUtils.getString(R.string.db_pet_preview_setting).toString() + petDetailBean.getId() + SessionManager.instance.userId

    /**
     * Parses whatever is stored under the tips key with no empty check beforehand.
     */
    fun getPetTips(): PetTipsBean? {
        return Gson().fromJson(CommonDBCache.getString(R.string.db_pet_tips), PetTipsBean::class.java)
    }

    @JvmStatic
    fun randomBelow(value: Int) = if (value > 0) Random.nextInt(value) else 1

    /**
     * 获取下载地址对应的保存文件名
     */
    fun getSaveFileName(downloadUrl: String?): String? {
        // Keeps the last path segment up to the first '?', e.g. "res/pet.zip?v=3" gives "pet.zip".
        // A URL with no '?' or a null URL gives null.
        if (downloadUrl != null) {
            val toLastPathUrl = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
            if (toLastPathUrl.contains("?")) {
                val endIndex = toLastPathUrl.indexOf("?")
                val saveFileName = toLastPathUrl.substring(0, endIndex)
                Logger.debug(saveFileName)
                return saveFileName
            }
        }
        return null
    }

    /**
     * Drops the last four characters of the derived file name, e.g. "pet.zip" gives "pet", to name
     * the entry inside the temp cache directory.
     */
    fun getPetFile(url: String?, petId: String?): File? {
        val petFile: File?
        val downloadUrl = UrlResolver.instance.resolveResourceUrl(url, petId)
        val saveFileName = getSaveFileName(downloadUrl)
        petFile = if (saveFileName != null) {
            val cacheDir =
                AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache)
            val s = saveFileName.substring(0, saveFileName.length - 4)
            File(cacheDir, s)
        } else {
            null
        }
        return petFile
    }

    @JvmStatic
    fun getPetAttrList(): ArrayList<PetAttrBean> {
        val setListJson = CommonDBCache.getString(R.string.db_pet_attr_bean_list)
        // An empty string, which savePetAttrList writes for an empty list, is read back as a new
        // empty list.
        return if (setListJson.isNullOrEmpty()) ArrayList<PetAttrBean>() else Gson().fromJson<ArrayList<PetAttrBean>>(
            setListJson,
            PetAttrListType().type
        )
    }

    fun hasPetAttrs(): Boolean {
        return getPetAttrList().isNotEmpty()
    }

    fun isPetAvailable(petDetail: PetDetailBean): Boolean {
        // VIP status on its own is enough; otherwise the pet or its motion must have been bought.
        return Axis.getService(ILoginService::class.java)?.isVip() == true || petDetail.isBuyed() || petDetail.isMotionBuyed()
    }

    fun removePetAttr(petId: String?) {
        if (petId == null) return
        val petAttrList = getPetAttrList()
        var removed = false
        // Removes only the first entry with the id, then stops looping, so the list is not changed
        // again during iteration.
        for (petAttr in petAttrList) {
            if (petAttr.getPetDetailBean().getId() == petId) {
                petAttrList.remove(petAttr)
                removed = true
                break
            }
        }
        // Nothing is written when no entry matched.
        if (removed) savePetAttrList(petAttrList)
    }

    /**
     * Removing first lets an entry with the same id be added again at the front with new data,
     * because addPetAttr skips ids that already exist.
     */
    fun replacePetAttr(petAttr: PetAttrBean, removePetId: String?) {
        removePetAttr(removePetId)
        addPetAttr(petAttr)
    }

    fun saveNickname(petId: String, nickname: String?) {
        val sessionManager = SessionManager.instance
        // A null or empty nickname is ignored, so an existing nickname cannot be cleared this way.
        if (sessionManager.account != null && !nickname.isNullOrEmpty()) {
            CommonDBCache.put(
                sessionManager.account?.uid.toString() + petId + "nickname",
                nickname
            )
        }
    }

    fun savePetAttrList(setList: ArrayList<PetAttrBean>?) {
        val key = ResourceUtils.getString(R.string.db_pet_attr_bean_list)
        // A null or empty list is stored as an empty string rather than as "[]".
        if (setList.isNullOrEmpty()) {
            CommonDBCache.put(key, "")
            return
        }
        val petListJson = Gson().toJson(setList)
        CommonDBCache.put(key, petListJson)
    }

    /**
     * Takes the size in px and stores it in dp in the preview setting. It also updates every list
     * entry for this pet, storing the px size there.
     */
    fun savePreviewSetting(petDetailBean: PetDetailBean, timeType: Int, petSize: Int, alpha: Int) {
        val settingKey = buildSettingKey(petDetailBean)
        var previewSetting = getPreviewSettingByKey(settingKey)
        if (previewSetting == null) previewSetting = PetPreviewSettingBean()
        previewSetting.setSize(DensityUtil.pxToDp(petSize.toFloat()))
        previewSetting.setAlpha(alpha)
        previewSetting.setTimeType(timeType)
        val previewSettingJson = Gson().toJson(previewSetting)
        CommonDBCache.put(settingKey, previewSettingJson)
        val petAttrList = getPetAttrList()
        val newPetAttrList = ArrayList<PetAttrBean>()
        for (petAttr in petAttrList) {
            if (petAttr.getPetId() == petDetailBean.getId()) {
                petAttr.setTimeType(timeType)
                petAttr.setPetSize(petSize)
                petAttr.setPetAlpha(alpha)
            }
            // Entries are copied in their original order whether or not they match, so the list
            // order stays the same.
            newPetAttrList.add(petAttr)
        }
        savePetAttrList(newPetAttrList)
    }

    fun saveUpdateDuration(petId: String, duration: Long) {
        val sessionManager = SessionManager.instance
        if (sessionManager.account == null) return
        // The value is stored under the user id, then the pet id, then "duration", which
        // getUpdateDuration reads with a default of 0.
        CommonDBCache.put(
            sessionManager.account?.uid.toString() + petId + "duration",
            duration
        )
    }
}
