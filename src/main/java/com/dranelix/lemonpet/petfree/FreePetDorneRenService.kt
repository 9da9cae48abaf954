/*
 * An Android service that shows a floating overlay holding a green text view when it is created
 * and hides it when it is destroyed. On Android O and newer, onCreate first registers a silent,
 * high-importance notification channel and calls startForeground with an empty notification on
 * that channel, then shows the overlay.
 */
package com.dranelix.lemonpet.petfree

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView

import cn.com.dranelix.appbase.env.RuntimeContext

import app.util.ResourceUtils

import app.overlay2.FloatingView

class FreePetDorneRenService : Service() {

    // The view that onCreate shows, removed again in onDestroy.
    private var floatingPetView: FloatingView? = null
    
    fun showFloatingPetView() {
        // For every event, interceptTouch returns false and dispatchTouch returns true.
        val floatingPetView = object: FloatingView(applicationContext) {
            override fun interceptTouch(event: MotionEvent): Boolean
            {
                return false
            }
            
            override fun dispatchTouch(event: MotionEvent): Boolean
            {
                return true
            }
        }
        
        val contentView = TextView(floatingPetView.context)
        contentView.setBackgroundColor(0xFF00FF00.toInt())
        contentView.setPadding(50, 50, 50, 50)
        contentView.text = "FUCKKKKKKKKKK"
        // A width of -1 is MATCH_PARENT, and the height is fixed at 500 pixels.
        contentView.layoutParams = FrameLayout.LayoutParams(-1, 500)
        floatingPetView.contentView = contentView
        
        floatingPetView.show()
        // The view is stored only after show(). A second call overwrites the field, so onDestroy
        // would hide only the latest view.
        this.floatingPetView = floatingPetView
    }
    
    override fun onCreate() {
        super.onCreate()
        val notificationManager =
            RuntimeContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // Below O, no channel is created and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "FloatingPetService.CHANNEL_ID_STRING",
                ResourceUtils.getString2(R.string.app_name), //用户可见的通道名称
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.setLightColor(Color.RED)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
            
            // The channel ID must match the one passed to NotificationChannel above.
            val notification =
                Notification.Builder(
                    applicationContext,
                    "FloatingPetService.CHANNEL_ID_STRING"
                )
                    .build()
            // startForeground requires a non-zero notification ID.
            startForeground(1, notification)
        }
        
        showFloatingPetView()
    }
    
    override fun onDestroy() {
        // If no view was ever stored, the null check skips hide().
        floatingPetView?.hide()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null refuses binding, so the service can only be started.
        return null
    }
}
