/*
 * Supplies the main pet's time-based speech bubble by trying, in turn, an hour-long usage
 * reminder, an on-the-hour time announcement and a greeting for the part of the day. Each
 * candidate returns a PetDialogContent with a text item, bubble drawables, a TextViewHolder
 * inflated from pet_dialog_text and a listener whose click dismisses the dialog, or null when its
 * condition fails. Once-per-period rules keep their last timestamps in CommonDBCache, while the
 * hourly announcement is deduplicated through the in-memory lastTimeText. Greeting text can come
 * from the pet's weather tips, prefixed by the greetingTable row for the hour.
 */
package dorneren.petdialog.strategy

import android.view.LayoutInflater

import app.pet.dialog.DialogListener
import app.pet.dialog.PetDialogContent
import app.pet.dialog.PetDialogManagerImpl
import app.pet.dialog.PetDialogView
import app.util.ResourceUtils
import app.util.time.TimeUtil

import cn.com.dranelix.appbase.env.RuntimeContext
import cn.com.dranelix.db.CommonDBCache

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.PetRole
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority

import pet.dialog.viewholder.DialogItem
import pet.dialog.viewholder.TextDialogItem
import pet.dialog.viewholder.TextViewHolder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.random.Random

class GreetingDialogProvider(val petDialogManager: PetDialogManagerImpl) : DialogProvider {

    /**
     * Holds the formatted time of the last announcement this instance built. It lives only in
     * memory, so a new provider can announce the same time again.
     */
    private var lastTimeText: String? = null

    override fun canShow(petRole: PetRole): Boolean {
        return petRole == PetRole.Main
    }

    /**
     * The elvis chain stops at the first non-null candidate, so a due reminder hides the time and
     * greeting bubbles for that call; newAnimType is not consulted.
     */
    override fun provide(petAttrBean: PetAttrBean, priorityTooHigh: Boolean, newAnimType: PetAnimType?): PetDialogContent? {
        if (priorityTooHigh) {
            return null
        }
        // 前台时长提醒
        return restDialog() ?:
        // 准点时间
        punctualTimeDialog() ?:
        // 时段问候
        greetingDialog(petAttrBean)
    }

    /**
     * hourOfDay only feeds the weather prefix. contentResId is used only when there is no weather
     * text, and the bubble shape follows the same choice: cloud drawables for weather, rectangular
     * ones otherwise.
     */
    fun buildDialog(hourOfDay: Int, petAttrBean: PetAttrBean, contentResId: Int, dialogListener: DialogListener): PetDialogContent {
        val contentDialog = PetDialogContent(DialogContentPriority.Normal, DialogSourcePriority.Time)
        // 问候语允许点击，消失
        contentDialog.listener = dialogListener
        val weatherText = weatherText(hourOfDay, petAttrBean)
        val greetingText = weatherText ?: ResourceUtils.getString(contentResId)
        contentDialog.contentView = TextDialogItem(greetingText, 0)
        if (weatherText != null) {
            contentDialog.contentView?.leftResId = R.drawable.pet_dialog_cloud_bubble_left
            contentDialog.contentView?.rightResId = R.drawable.pet_dialog_cloud_bubble_right
        } else {
            contentDialog.contentView?.leftResId = R.drawable.pet_dialog_rect_bubble_left
            contentDialog.contentView?.rightResId = R.drawable.pet_dialog_rect_bubble_right
        }
        val view = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_text, null)
        contentDialog.contentHolder = TextViewHolder(view)
        return contentDialog
    }

    /**
     * Returns null only when petTipsBean or its weather list is null. An empty list still yields
     * the bare prefix, so buildDialog picks the cloud bubble without a weather phrase. At hour 9
     * the prefix comes from the 8 to 11 row.
     */
    fun weatherText(hourOfDay: Int, petAttrBean: PetAttrBean): String? {
        petAttrBean.petTipsBean?.let { tips ->
            tips.weather?.let { texts ->
                return timeGreeting(hourOfDay) + (if (texts.isNotEmpty()) texts.random(Random.Default) else "")
            }
        }
        return null
    }

    fun greetingDialog(petAttrBean: PetAttrBean): PetDialogContent? {
        val calendar = Calendar.getInstance()
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        // The covered windows are 5-11, 12-13 and 23-3, while hour 4 and hours 14-22 fall through
        // to null. Each timestamp is written in onShow, so a dialog that is built but never shown
        // does not use up its period.
        when {
            5 <= hourOfDay && 11 >= hourOfDay -> {
                if (TimeUtil.isToday(CommonDBCache.getLong(R.string.pref_key_last_greetings_morning_hour, 0))) {
                    return null
                }
                return buildDialog(hourOfDay, petAttrBean, R.string.pet_dialog_text_morning, object : DialogListener {
                    override fun onShow(dialog: PetDialogView) {
                        CommonDBCache.put(R.string.pref_key_last_greetings_morning_hour, System.currentTimeMillis())
                    }

                    override fun onClick(dialog: PetDialogView) {
                        petDialogManager.dismissDialog(true)
                    }
                })
            }
            12 <= hourOfDay && 13 >= hourOfDay -> {
                if (hasGreetedRecently(R.string.pref_key_last_greetings_afternoon_time)) {
                    return null
                }
                return buildDialog(hourOfDay, petAttrBean, R.string.pet_dialog_text_afternoon, object : DialogListener {
                    override fun onShow(dialog: PetDialogView) {
                        CommonDBCache.put(R.string.pref_key_last_greetings_afternoon_time, System.currentTimeMillis())
                    }

                    override fun onClick(dialog: PetDialogView) {
                        petDialogManager.dismissDialog(true)
                    }
                })
            }
            // This window crosses midnight, so a calendar-day check would allow a second greeting
            // after 0:00; hasGreetedTonight measures from 23:00 instead.
            hourOfDay <= 3 || hourOfDay >= 23 ->
                // 23-3点只问候一次
                return if (hasGreetedTonight(hourOfDay)) null else buildDialog(hourOfDay, petAttrBean, R.string.pet_dialog_text_evening, object : DialogListener {
                    override fun onShow(dialog: PetDialogView) {
                        CommonDBCache.put(R.string.pref_key_last_greetings_night_time, System.currentTimeMillis())
                    }

                    override fun onClick(dialog: PetDialogView) {
                        petDialogManager.dismissDialog(true)
                    }
                })
        }
        return null
    }

    fun punctualTimeDialog(): PetDialogContent? {
        val calendar = Calendar.getInstance()
        val minuteOfDay = calendar.get(Calendar.MINUTE)
        var content: PetDialogContent? = null
        // Only minute 0 qualifies, and a call whose formatted time equals lastTimeText returns
        // null, so repeated polling in that minute yields one announcement. How coarse this check
        // is depends on the pattern held in the string resource.
        if (minuteOfDay == 0) {
            val format = ResourceUtils.getString(R.string.pet_dialog_punctual_time)
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            val now = System.currentTimeMillis()
            val time = dateFormat.format(Date(now))
            if (lastTimeText.isNullOrEmpty() || time != lastTimeText) {
                lastTimeText = time
                val contentText = ResourceUtils.getFormattedString(R.string.pet_dialog_text_time, time)
                content = PetDialogContent()
                val item: DialogItem = TextDialogItem(contentText, 0)
                item.leftResId = R.drawable.pet_dialog_rect_bubble_left
                item.rightResId = R.drawable.pet_dialog_rect_bubble_right
                content.contentView = item
                content.listener = object : DialogListener {
                    override fun onClick(dialog: PetDialogView) {
                        petDialogManager.dismissDialog(true)
                    }
                }
                val view = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_text, null)
                content.contentHolder = TextViewHolder(view)
            }
        }
        return content
    }

    fun restDialog(): PetDialogContent? {
        val now = System.currentTimeMillis()
        // A missing stored time defaults to now, which gives a difference of 0 and no reminder.
        // The limit of 60 * 60 * 1000 is 3,600,000 ms, one hour. Once it is passed, the stored
        // time is reset to now when the dialog is built, not when it is shown, so the next
        // reminder needs another full hour.
        val lastTime = CommonDBCache.getLong(R.string.pref_key_open_screen_time, now)
        val contentText = if (now - lastTime > 60 * 60 * 1000) {
            CommonDBCache.put(R.string.pref_key_open_screen_time, now)
            ResourceUtils.getString(R.string.pet_dialog_text_rest)
        } else null
        var content: PetDialogContent? = null
        if (contentText != null) {
            content = PetDialogContent()
            val item: DialogItem = TextDialogItem(contentText, 0)
            item.leftResId = R.drawable.pet_dialog_rect_bubble_left
            item.rightResId = R.drawable.pet_dialog_rect_bubble_right
            content.contentView = item
            content.listener = object : DialogListener {
                override fun onClick(dialog: PetDialogView) {
                    petDialogManager.dismissDialog(true)
                }
            }
            val view = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_text, null)
            content.contentHolder = TextViewHolder(view)
        }
        return content
    }

    /**
     * Rows are half-open [start, end) and the first match wins, so hour 11 hits the 11-14 row, not
     * 8-11. Hours 0-23 each match a row, and any other value returns an empty string.
     */
    fun timeGreeting(hour: Int): String {
        greetingTable.forEach {
            if (hour >= it[0] as Int && hour < it[1] as Int) {
                return it[2] as String
            }
        }
        return ""
    }

    fun hasGreetedRecently(prefId: Int): Boolean {
        return TimeUtil.isToday(CommonDBCache.getLong(prefId, 0))
    }

    /**
     * Finds the 23:00 that began the current night: at hour 2 it steps back a day to the previous
     * 23:00, and at hour 23 it uses today's. A stored night timestamp at or after that instant
     * means tonight was already greeted.
     */
    private fun hasGreetedTonight(hourOfDay: Int): Boolean {
        val nightStart = Calendar.getInstance()
        if (hourOfDay <= 3) {
            nightStart.add(Calendar.DAY_OF_MONTH, -1)
        }
        nightStart.set(Calendar.HOUR_OF_DAY, 23)
        nightStart.set(Calendar.MINUTE, 0)
        nightStart.set(Calendar.SECOND, 0)
        nightStart.set(Calendar.MILLISECOND, 0)
        return CommonDBCache.getLong(R.string.pref_key_last_greetings_night_time, 0) >= nightStart.timeInMillis
    }

    /**
     * Each row is start hour, exclusive end hour and prefix, read through casts in timeGreeting,
     * so rows must keep that Int, Int, String order. The last row ends at 25 so that hour 23 is
     * covered.
     */
    private val greetingTable = arrayOf(
    arrayOf(0, 5, "夜已深，"),
    arrayOf(5, 8, "早晨,"),
    arrayOf(8, 11, "早上好,"),
    arrayOf(11, 14, "中午好,"),
    arrayOf(14, 17, "下午好,"),
    arrayOf(17, 19, "傍晚,"),
    arrayOf(19, 22, "晚上好,"),
    arrayOf(22, 25, "主人该睡觉了,"))

}
