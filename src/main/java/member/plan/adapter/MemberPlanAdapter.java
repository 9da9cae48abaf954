package member.plan.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan;
import com.dranelix.lemonpet.petfree.widget.dialog.vh.MemberPlanViewHolder;

import i.h_2;
import i.n.b.l_2;

import java.util.List;

/**
 * Shows one row per plan. A click on a row passes that plan to the click listener.
 */
public final class MemberPlanAdapter extends RecyclerView.Adapter<MemberPlanViewHolder> {

    public l_2<? super MemberPlan, h_2> planClickListener;
    public List<MemberPlan> plans;

    public MemberPlanAdapter(l_2<? super MemberPlan, h_2> planClickListener, List<MemberPlan> plans) {
        this.planClickListener = planClickListener;
        this.plans = plans;
    }

    @Override
    public void onBindViewHolder(MemberPlanViewHolder holder, int position) {
        i.n.c.h_2.g(holder, "holder");
        // getItemCount returns 0 for a null list, so binding normally only runs with a list, and
        // position is below its size.
        holder.bind(plans == null ? null : plans.get(position), planClickListener);
    }

    @Override
    public MemberPlanViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        i.n.c.h_2.g(parent, "parent");
        return MemberPlanViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemCount() {
        // A null plan list counts as empty.
        return plans == null ? 0 : plans.size();
    }
}
