/*
 * Fills one grid cell from a MemberPlan. Each non-null text field is copied into its TextView, and
 * a null field leaves the text the view already shows. The cell background is chosen from the
 * plan's isSelected flag, and a tap on the cell is forwarded to the selection callback. The create
 * function builds a holder from the plan layout.
 */
package com.dranelix.lemonpet.petfree.widget.dialog.vh

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bean.list.inflate2
import app.bean.list.setClickListener
import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan
import com.dranelix.lemonpet.petfree.R
import kotlinx.android.extensions.LayoutContainer

class MemberPlanViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {


    /**
     * A null plan binds nothing, so the cell keeps its old texts, its old background and any
     * earlier click listener.
     */
    fun bind(memberPlan: MemberPlan?, onPlanSelected: ((MemberPlan) -> Unit)?) {
        memberPlan?.run {
            discountDescription?.let {
                containerView.findViewById<TextView>(R.id.formattedDiscount).text = it
            }
            discountPrice?.let {
                containerView.findViewById<TextView>(R.id.formattedPrice).text = it
            }
            originalPrice?.let {
                containerView.findViewById<TextView>(R.id.formattedOriginalPrice).text = it
            }
            validity?.let {
                containerView.findViewById<TextView>(R.id.formattedValidity).text = it
            }
            probabilityOfUserChoice?.let {
                containerView.findViewById<TextView>(R.id.formattedProbabilityOfUserChoice).text =
                    it
            }

            // The highlighted drawable is used only while isSelected is true. A changed selection
            // shows only once the adapter rebinds this cell.
            containerView.findViewById<LinearLayout>(R.id.mMemberPlanBg).apply {
                background = ContextCompat.getDrawable(
                    containerView.context,
                    if (isSelected)
                        R.drawable.shape_rect_b2_r11_c262452_bcdbafff
                    else
                        R.drawable.shape_rect_r11_c262452
                )
            }
            // Inside run, this is the bound plan, so the callback receives the same instance the
            // adapter holds. A null callback makes the tap do nothing.
            containerView.setClickListener({
                onPlanSelected?.invoke(this)
            })


        }

    }


    companion object {

        fun create(parent: ViewGroup): MemberPlanViewHolder {
            return MemberPlanViewHolder(parent.inflate2(R.layout.vh_subscript_member_dialog_plan))
        }
    }
}
