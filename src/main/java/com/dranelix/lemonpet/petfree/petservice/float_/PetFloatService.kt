/*
 * Runs the floating-pet service. The companion helpers put an action string and optional extras
 * into an Intent and start the service. onStartCommand reposts the foreground notification, reads
 * that action and passes the work to the PetWindowController in mPetManager. onCreate registers
 * the screen receiver and onDestroy unregisters it. Orientation changes and the PetWindowListener
 * callbacks show or hide pets through DorneRenManager and pause or resume EdgeFlashController.
 */
package com.dranelix.lemonpet.petfree.petservice.float_

import app.launch.LauncherActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import app.log.sink.StatisticsUtil
import app.cache.flash.EdgeFlashController
import pet.attr2.PetAttrManager
import app.pet.control.PetWindowController
import app.pet.control.PetWindowListener
import app.main.pet.free.service.window.ScreenBroadcastReceiver
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import app.util.PrefsHelper
import app.util.ResourceUtils
import app.util.time.TimeUtil

class PetFloatService  : Service(), PetWindowListener {
    /**
     * Built lazily at its first use in onCreate, so register and the unregister call in onDestroy
     * act on the same receiver instance.
     */
    val mScreenReceiver by lazy { ScreenBroadcastReceiver(this@PetFloatService) }
    /**
     * One controller serves every pet window for the life of this service instance, and every
     * action in onStartCommand goes through it.
     */
    val mPetManager by lazy { PetWindowController() }

    /**
     * Returning null means clients cannot bind; they drive the service only through the Intents
     * built by the companion helpers.
     */
    override fun onBind(intent: Intent?) = null

    /**
     * 启动前台服务，仅在Android8.0以上创建通知渠道并显示前台通知
     */
    fun startForegroundNotification() {
        try {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Below API 26 no channel or notification is created and startForeground is never
            // called, so the service runs as a plain started service there.
            if (Build.VERSION.SDK_INT >= 26) {
                // This runs on every start command; the channel id "free_pet" must match the id
                // passed to the builder below.
                val channel = NotificationChannel("free_pet", ResourceUtils.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                // Sound, lights and vibration are off, so the high-importance channel does not
                // alert the user each time the notification is posted.
                channel.setSound(null, null)
                channel.enableLights(false)
                channel.lightColor = Color.RED
                channel.enableVibration(false)

                manager.createNotificationChannel(channel)
                val notification = Notification.Builder(applicationContext, "free_pet")
                    .setContentText(ResourceUtils.getString(R.string.foreground_service_content))
                    .setContentTitle(ResourceUtils.getString(R.string.foreground_service_title))
                    .setSmallIcon(R.drawable.foreground_ntf_small_icon)
                    .setContentIntent(PendingIntent.getActivity(this, 0, Intent(this, LauncherActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
                    .build()
                // The fixed id 1 makes repeat calls replace one notification. After
                // startForegroundService, the system expects startForeground to be called
                // promptly, which is why onStartCommand calls this method before it handles any
                // action.
                startForeground(1, notification)
            }
        } catch (e: Exception) {
            // A failure here is only logged, and onStartCommand still goes on to handle the
            // action.
            e.printStackTrace()
        }
    }

        /**
     * 上报服务启动，同一天内只上报一次
     */
    fun reportServiceOpen() {
        // A preference that was never stored reads as 0, which is not today, so the first creation
        // reports. If the last report was yesterday, the event is sent and the time is
        // overwritten, and a second creation on the same day sends nothing.
        if (!TimeUtil.isToday(PrefsHelper.getLong(R.string.db_last_report_pet_service_time, 0))) {
            StatisticsUtil.onEvent("openPetFloatService")
            PrefsHelper.putLong(R.string.db_last_report_pet_service_time, System.currentTimeMillis())
        }
    }

    override fun onOpen() {
    }

    override fun onClose() {
        // Counterpart of onReplace: pets are hidden (as in landscape) and statistics paused.
        DorneRenManager.hidePets()
        StatisticsUtil.onPause(this)
    }

    /**
     * Shows the pets, stores the current time as the screen-open time and resumes statistics, the
     * reverse of onClose.
     */
    override fun onReplace() {
        DorneRenManager.showPets()
        CommonDBCache.put(R.string.pref_key_open_screen_time, System.currentTimeMillis())
        StatisticsUtil.onResume(this)
    }

    override fun onUpdate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait and landscape are handled; any other orientation value leaves the pets and
        // the edge flash as they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait shows the pets whatever the landscape setting is.
                DorneRenManager.showPets()
                EdgeFlashController.setPaused(false)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Settings' "hide pets in landscape" switch, on while never stored (as the settings page reads it).
                if (PrefsHelper.getBoolean(R.string.pref_open_pet_orientation_visitable, true)) {
                    DorneRenManager.hidePets()
                }
                // The edge flash is paused and its animation stopped in landscape even when the
                // pets stay visible.
                EdgeFlashController.setPaused(true)
                EdgeFlashController.stopAnimation()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        mScreenReceiver.register(this)
        // The report runs once per service creation, not once per start command.
        reportServiceOpen()
    }


    override fun onDestroy() {
        super.onDestroy()
        mScreenReceiver.unregister()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        // A null intent, as a sticky restart by the system delivers, or an unknown action falls
        // through, so only the notification is posted.
        when (intent?.action) {
            // One window opens per stored attribute entry.
            ACTION_INIT_PET -> if (PetAttrManager.hasPetAttrs()) {
                for (itemPetAttr in PetAttrManager.getPetAttrList()) {
                    mPetManager.openPet(itemPetAttr)
                }
            }
            ACTION_ADD_PET -> {
                // A missing extra makes the safe call skip the action without any message.
                intent.getParcelableExtra<PetAttrBean>(KEY_ATTR)?.apply {
                    mPetManager.openPet(this)
                }
            }
            ACTION_UPDATE_PET -> {
                intent.getParcelableExtra<PetAttrBean>(KEY_ATTR)?.apply {
                    mPetManager.updatePetAnimation(this)
                }
            }
            ACTION_REPLACE_PET -> {
                intent.getParcelableExtra<PetAttrBean>(KEY_ATTR)?.apply {
                    // The pet id may be null and is passed to replacePet unchecked.
                    mPetManager.replacePet(this, intent.getStringExtra(KEY_PET_ID))
                }
            }
            // ACTION_HIDE_PET maps to removePet, and ACTION_REMOVE_PET below maps to closePet.
            ACTION_HIDE_PET -> {
                intent.getStringExtra(KEY_PET_ID)?.apply {
                    mPetManager.removePet(this)
                }
            }
            ACTION_REMOVE_PET -> {
                intent.getStringExtra(KEY_PET_ID)?.apply {
                    mPetManager.closePet(this)
                }
            }
            ACTION_HIDE_PETS -> {
                mPetManager.hideAllPets()
            }
            ACTION_SHOW_PETS -> {
                mPetManager.restorePets()
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY
    }



    companion object {
        /**
         * These keys are private, so Intents for this service can only be built through the
         * helpers below. KEY_ATTR carries a Parcelable PetAttrBean and KEY_PET_ID carries a
         * String.
         */
        private const val ACTION_INIT_PET = "init_pet"
        private const val ACTION_ADD_PET = "add_pet"
        private const val ACTION_UPDATE_PET = "update_pet"
        private const val ACTION_HIDE_PET = "hide_pet"
        private const val ACTION_REMOVE_PET = "remove_pet"
        private const val ACTION_HIDE_PETS = "hide_pets"
        private const val ACTION_SHOW_PETS = "show_pets"
        private const val ACTION_REPLACE_PET = "replace_pet"
        private const val KEY_ATTR = "key_attr"
        private const val KEY_PET_ID = "key_pet_id"

        fun initPets(context: Context) {
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_INIT_PET
            startServiceCompat(context, intent)
        }

        /**
         * A null attribute returns before any Intent is built, so the service is not started.
         */
        fun addPet(context: Context, petAttr: PetAttrBean?) {
            if (petAttr == null) {
                return
            }
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_ADD_PET
            intent.putExtra(KEY_ATTR, petAttr)
            startServiceCompat(context, intent)
        }

        fun updatePet(context: Context, petAttr: PetAttrBean?) {
            if (petAttr == null) {
                return
            }
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_UPDATE_PET
            intent.putExtra(KEY_ATTR, petAttr)
            startServiceCompat(context, intent)
        }

        /**
         * An empty id returns early, so the service receives only non-empty ids from this helper.
         */
        fun hidePet(context: Context, petId: String) {
            if (petId.isEmpty()) {
                return
            }
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_HIDE_PET
            intent.putExtra(KEY_PET_ID, petId)
            startServiceCompat(context, intent)
        }

        fun removePet(context: Context, petId: String) {
            if (petId.isEmpty()) {
                return
            }
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_REMOVE_PET
            intent.putExtra(KEY_PET_ID, petId)
            startServiceCompat(context, intent)
        }

        fun hidePets(context: Context) {
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_HIDE_PETS
            startServiceCompat(context, intent)
        }

        fun showPets(context: Context) {
            val intent = Intent(context, PetFloatService::class.java)
            intent.action = ACTION_SHOW_PETS
            startServiceCompat(context, intent)
        }

        /**
         * If the foreground start throws, a plain startService is tried. That second call is not
         * wrapped in try, so its exception reaches the caller.
         */
        fun startServiceCompat(context: Context, intent: Intent) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context.startService(intent)
            }
        }
    }
}
