/*
 * Shows a dialog pinned to the bottom of the screen that lists member plans in a three-column
 * grid, lets the user choose one, and on the subscribe button opens PaymentDialog with the chosen
 * plan. The plans come from the memberPlans data of a PaymentViewModel scoped to this dialog. Each
 * emission marks the last plan as selected and builds a new adapter. The local memberPlan variable
 * is shared by the observer, the adapter's selection callback and the subscribe click, and it
 * holds the current choice.
 */
package com.dranelix.lemonpet.petfree.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean.list.setClickListener
import member.plan.adapter.MemberPlanAdapter
import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan
import com.dranelix.lemonpet.petfree.R

class SubscriptMemberDialog : BaseDialogFragment() {

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_subscript_member, container)

    override fun onStart() {
        super.onStart()
        // The styling runs only when a dialog and its window exist; otherwise the whole block is
        // skipped.
        dialog?.window?.run {
            attributes.windowAnimations = R.style.PopFromBottomAnim
            attributes.dimAmount = 0.7f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            if (Build.VERSION.SDK_INT >= 19) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            // A transparent window background, bottom gravity, full width and wrapped height
            // together make the layout show as a sheet along the bottom edge.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this to ViewModelProvider ties the view model's lifetime to this dialog
        // fragment.
        val paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        view.findViewById<ImageView>(R.id.close).setClickListener({
            dismiss()
        }, "payment_dialog_btn_closed")
        // This stays null until the first plans emission arrives, so a subscribe tap before then
        // shows the toast.
        var memberPlan: MemberPlan?=null
        val rvMemberPlans = view.findViewById<RecyclerView>(R.id.plans)
        rvMemberPlans.layoutManager = GridLayoutManager(requireContext(), 3)

        paymentViewModel.memberPlans.observe(viewLifecycleOwner) { plans ->
            // the last plan is preselected
            plans[plans.size - 1].apply {
                isSelected = true
                memberPlan = this
            }
            // The callback sets the tapped plan as selected and clears every other plan whose id
            // differs. For example, with A, B and C where C is preselected, tapping A leaves only
            // A selected. A plan that shares the tapped plan's id would stay selected.
            rvMemberPlans.adapter = MemberPlanAdapter({ plan ->
                plan.isSelected = true
                memberPlan = plan
                plans.forEach {
                    if (it.id != plan.id) {
                        it.isSelected = false
                    }
                }
                // A full refresh rebinds every cell, so each background is redrawn from its
                // updated isSelected flag.
                rvMemberPlans.adapter?.notifyDataSetChanged()
            }, plans)
        }



        view.findViewById<TextView>(R.id.subscript).setClickListener({
            if (memberPlan!=null){
                val bundle = Bundle()
                // Putting the plan with putParcelable requires MemberPlan to be Parcelable; the
                // "MEMBER" purchase type goes along under its own key.
                bundle.putParcelable("plan", memberPlan)
                bundle.putString("PURCHASE_TYPE", "MEMBER")
                controller.navigateTo(PaymentDialog::class.java.name, bundle)
                // The dialog closes only after the navigation call, and only when a plan was
                // chosen.
                dismiss()
            }else{
                Toast.makeText(requireContext(), resources.getString(R.string.pet_payment_dialog_none_pay_type), Toast.LENGTH_SHORT).show()
            }
        }, "payment_subscript_member")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
