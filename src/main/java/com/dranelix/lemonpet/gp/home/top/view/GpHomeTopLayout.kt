/*
 * Adapts the inherited top bar once inflation finishes: it hides the inbox text image, calls
 * applyShortLayout, and gives the house and vending machine images click handlers with empty
 * lambdas and a string tag each. Child lookups go through a lazily built id-to-view map, so
 * findViewById runs for an id only until a non-null view is stored.
 */
package com.dranelix.lemonpet.gp.home.top.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.bean.list.setClickListener
import app.pet.home.anim.TalnoLinTopLayout
import app.view.setGone
import com.dranelix.lemonpet.petfree.R

internal open class GpHomeTopLayout(context: Context, attrs: AttributeSet?) : TalnoLinTopLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        (findCachedViewById(R.id.mIvInboxStr) as ImageView).setGone()

        applyShortLayout()
        (findCachedViewById(R.id.mIvHouse) as ImageView).setClickListener({
        }, "pet_home_top_house_image_click")
        (findCachedViewById(R.id.mIvVendingMachine) as ImageView).setClickListener({
        }, "pet_top_vending_machine_click")
    }

    override fun initViews() {
        (findCachedViewById(R.id.mIvInboxStr) as ImageView).setImageResource(R.drawable.pet_top_inbox_str)
    }


    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedViewById(id: Int): View? {
        val tempCache = viewCache
        val newCache =
            (if (tempCache == null) HashMap<Int, View?>().also { viewCache = it } else tempCache) as HashMap<Int, View?>
        // A stored null counts as a miss, so an id absent from this layout is searched again on
        // every call.
        return newCache[id] ?: findViewById<View>(id).also { newCache[id] = it }
    }
}
