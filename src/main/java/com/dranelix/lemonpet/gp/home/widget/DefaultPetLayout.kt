/*
 * Hosts a default-pet view that inflates its own layout and switches a group of default-pet views
 * and a TopPetDialog on or off together. showDefaultPet also gives the dialog a text tip. When the
 * dialog shows, that tip's listener clicks the default pet image if it is visible. The image's
 * click handler sends a navigation notification through the framework host. All child lookups go
 * through findCachedView, which keeps an id-to-view map so each id is looked up with findViewById
 * once and reused.
 */
package com.dranelix.lemonpet.gp.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.view.isVisible
import app.view.setGone
import app.core.manager.Framework
import app.core.manager.Notification2
import cn.com.dranelix.appbase.env.RuntimeContext
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog
import app.bean.list.setClickListener
import app.pet.dialog2.DialogContent
import app.pet.dialog.view.TextItemViewHolder
import app.pet.dialog.content.TextDialogItem
import app.pet.dialog.listener.PetDialogListener

/**
 * @description 默认宠物布局文件
 */
class DefaultPetLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        // With this as the root, the inflated children attach straight to this layout; the later
        // lookups depend on these ids being present.
        LayoutInflater.from(context).inflate(R.layout.layout_default_pet, this)
    }

    fun hideDefaultPet() {
        // Hiding uses setGone, so the group takes no layout space, and the dialog is hidden along
        // with it.
        findCachedView<Group>(R.id.mGroupDefaultPet).setGone()
        findCachedView<TopPetDialog>(R.id.mDialog).setDialogVisible(false)
    }

    fun showDefaultPet() {
        findCachedView<Group>(R.id.mGroupDefaultPet).visibility = VISIBLE
        findCachedView<TopPetDialog>(R.id.mDialog).setDialogVisible(true)
        // A new DialogContent, holder and listener are built on every call to showDefaultPet.
        findCachedView<TopPetDialog>(R.id.mDialog).apply {
            val dialogContent = DialogContent().apply {
                item = TextDialogItem(R.string.pet_top_default_tip)
                // The view is inflated from the runtime context with no parent, so it is not
                // attached to this layout; the holder wraps it.
                val inflateContainer = LayoutInflater.from(RuntimeContext.getContext())
                    .inflate(R.layout.free_pet_home_top_pet_dialog, null)
                holder = TextItemViewHolder(inflateContainer)
                listener = object : PetDialogListener {
                    override fun onShow(dialog: TopPetDialog) {
                        val isVisible = findCachedView<ImageView>(R.id.mIvDefaultPet).isVisible()
                        // A programmatic click fires the click handler set below, so showing the
                        // dialog sends the same notification as a user tap.
                        if (isVisible) findCachedView<ImageView>(R.id.mIvDefaultPet).performClick()
                    }
                }
            }
            setDialogContent(dialogContent)
        }
        // A tap sends the named notification through the framework host; the second string is
        // passed to setClickListener unchanged.
        findCachedView<ImageView>(R.id.mIvDefaultPet).setClickListener({
            Framework.getInstance().host.dispatchEvent(
                Notification2.of(
                    "notification_go_tordara_list_from_home"
                )
            )
        }, "pet_home_top_default_pet_click")
    }

    //------------------findViewById缓存------------------
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created on the first call; each id's first lookup stores the findViewById result,
     * and later calls return the stored view. T is cast unchecked, so a wrong T fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View>().apply {
            viewCache = this
        }
        return (cache[id] ?: run {
            val view = findViewById<View>(id)
            cache[id] = view
            view
        }) as T
    }
}
