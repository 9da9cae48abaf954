/*
 * Supplies RecyclerView rows for a list of membership plans; each row is bound to one plan and to
 * the shared click callback. A null list is treated as empty, so no rows are shown.
 */
package member.plan.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan;
import com.dranelix.lemonpet.petfree.widget.dialog.vh.MemberPlanViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class MemberPlanAdapter extends RecyclerView.Adapter<MemberPlanViewHolder> {

    public Function1<? super MemberPlan, Unit> planClickListener;
    public List<MemberPlan> plans;

    public MemberPlanAdapter(Function1<? super MemberPlan, Unit> planClickListener, List<MemberPlan> plans) {
        this.planClickListener = planClickListener;
        this.plans = plans;
    }

    @Override
    public void onBindViewHolder(MemberPlanViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The position indexes straight into the list, so it must stay within bounds; getItemCount
        // keeps the RecyclerView within plans.size().
        holder.bind(plans == null ? null : plans.get(position), planClickListener);
    }

    @Override
    public MemberPlanViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is ignored, so every row uses the same holder layout.
        return MemberPlanViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, which keeps onBindViewHolder from being called with a
        // missing list.
        return plans == null ? 0 : plans.size();
    }
}
