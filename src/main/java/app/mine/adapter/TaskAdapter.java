/*
 * Shows a task list in a RecyclerView. When there are more than four tasks, the list collapses to
 * four task rows plus a footer, and tapping the footer flips the shared expanded flag and rebinds
 * everything. getItemCount and getItemViewType both read tasks and expanded, so the row count and
 * the footer position stay in step. Each task row is tagged with its task id, which the row click
 * handler passes to TaskClickListener. The row for task 202 also records its position, so
 * setHintCount can redraw only that row.
 */
package app.mine.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Arbitrary but distinct view-type codes, matched again in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_TASK = 0x111;
    private static final int VIEW_TYPE_FOOTER = 0x112;

    public List<TaskListBean> tasks;
    /**
     * Toggled only by the footer click. setTasks does not reset it, so a new list keeps the
     * current expanded or collapsed state.
     */
    public boolean expanded = false;
    public TaskClickListener listener;

    /**
     * Read only while binding task 202; changing it does not refresh any row until the next bind.
     */
    public boolean showCountHint;
    /**
     * Holds -1 until a task 202 row has been bound, then holds that row's adapter position.
     */
    public int selectedPosition = -1;
    /**
     * Fills the count_hint text on task 202 when showCountHint is true.
     */
    public int hintCount = 0;

    /**
     * Stores the given list reference and redraws all rows, since both the count and the footer
     * position may change.
     */
    public void setTasks(List<TaskListBean> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void setListener(TaskClickListener listener) {
        this.listener = listener;
    }

    public void setShowCountHint(boolean showCountHint) {
        this.showCountHint = showCountHint;
    }

    /**
     * Redraws only the remembered task 202 row; before that row has been bound, the value is just
     * stored for later.
     */
    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * With 7 tasks the count is 5 collapsed and 8 expanded. With 3 tasks it is 3 with no footer,
     * and with none or a null list it is 0.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (tasks != null) {
            size = tasks.size();
        }
        if (size > 0) {
            // more than four tasks: collapsed shows four plus the footer, expanded shows all plus the footer
            if(size > 4) {
                if (expanded) {
                    size++;
                } else {
                    size = 5;
                }
            }
            return size;
        }
        return 0;
    }

    /**
     * Collapsed: positions 0–3 are tasks and 4 is the footer. Expanded: positions below
     * tasks.size() are tasks and position tasks.size() is the footer, e.g. index 7 for 7 tasks.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 4 && !expanded) {
            return VIEW_TYPE_TASK;
        } else if (position == 4 && !expanded) {
            return VIEW_TYPE_FOOTER;
        } else if (expanded && position < tasks.size()) {
            return VIEW_TYPE_TASK;
        } else if (expanded && position == tasks.size()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_TASK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_, parent, false);
                return new TaskHolder(view);
            case VIEW_TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_footer, parent, false);
                return new TaskFooterHolder(view);
            default:
                break;
        }
        return null;
    }

    /**
     * Dispatches on the holder class created for the view type rather than on the type code
     * itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskHolder) {
            bindTaskHolder(((TaskHolder) holder), position);
        } else if (holder instanceof TaskFooterHolder) {
            bindFooterHolder(((TaskFooterHolder) holder), position);
        }
    }

    public final void bindTaskHolder(TaskHolder holder, int position) {
        TaskListBean task = tasks.get(position);
        int firstBgColor = Color.parseColor("#FFB556");
        int otherBgColor = Color.parseColor("#FF8697");
        holder.titleText.setText(task.getTitle());
        holder.descText.setText(task.getDescribe()==null ? "" : task.getDescribe());
        holder.actionButton.setText(task.getBtnTitle());
        // Even positions get the pink stroke with #FFB556 text, and odd positions the orange
        // stroke with #FF8697 text. The task-specific states below may override this.
        if (position % 2 == 0) {
            holder.actionButton.setBackgroundResource(R.drawable.shape_pink_stroke);
            holder.actionButton.setTextColor(firstBgColor);
        } else {
            holder.actionButton.setBackgroundResource(R.drawable.shape_orange_stroke);
            holder.actionButton.setTextColor(otherBgColor);
        }
        int disableBgColor = Color.parseColor("#B6B6B6");
        // A negative id clears both tags. The row click handler then sees a null tag and ignores
        // taps.
        if (task.getTaskId() >= 0) {
            holder.itemView.setTag(task.getTaskId());
            holder.actionButton.setTag(task.getTaskId());
            switch (task.getTaskId()) {
                case 202:
                    // getAdapterPosition() is read at bind time. This is the position setHintCount
                    // later redraws.
                    this.selectedPosition = holder.getAdapterPosition();
                    int countNow = task.getCountNow();
                    int countLimit = task.getCountLimit();
                    // Appends to the text just reset from the title, so rebinding does not stack
                    // counts. Example: countNow 2 and countLimit 5 give "Title(2/5)".
                    holder.titleText.setText(holder.titleText.getText() + "(" + countNow + "/" + countLimit + ")");

                    // Only an exact match counts as complete. Otherwise the button shows the hint
                    // at 10sp with no background, or keeps its style at 12sp.
                    if (countLimit == countNow) {
                        holder.actionButton.setBackgroundResource(R.drawable.btn_disable_bg);
                        holder.actionButton.setText(R.string.text_btn_complete);
                        holder.actionButton.setTextColor(disableBgColor);
                        holder.actionButton.setTextSize(12f);
                    } else {
                        if(showCountHint) {
                            holder.actionButton.setBackground(null);
                            holder.actionButton.setTextColor(disableBgColor);
                            holder.actionButton.setText(String.format(holder.actionButton.getResources().getString(R.string.count_hint), hintCount));
                            holder.actionButton.setTextSize(10f);
                        } else {
                            holder.actionButton.setTextSize(12f);
                        }
                    }
                    break;
                // For task 203, only the received state changes the button. The unclaimed state
                // keeps the parity styling.
                case 203:
                    if (task.isDrawStatus()) {
                        holder.actionButton.setTextColor(disableBgColor);
                        holder.actionButton.setBackgroundResource(R.drawable.btn_disable_bg);
                        holder.actionButton.setText(R.string.text_btn_received);
                    }
                    break;
                // For other tasks, the draw status wins over the finish status: drawn shows
                // disabled and complete, finished but not drawn shows the receive label.
                default:
                    if (task.isDrawStatus()) {
                        holder.actionButton.setBackgroundResource(R.drawable.btn_disable_bg);
                        holder.actionButton.setText(R.string.text_btn_complete);
                        holder.actionButton.setTextColor(disableBgColor);
                    } else if (task.isFinishStatus()) {
                        holder.actionButton.setText(R.string.text_btn_receive);
                    }
                    break;
            }
        } else {
            holder.itemView.setTag(null);
            holder.actionButton.setTag(null);
        }
    }

    /**
     * The label and arrow icon reflect the current expanded value, which the footer click then
     * flips.
     */
    public final void bindFooterHolder(TaskFooterHolder holder, int position) {
        if (expanded) {
            holder.labelText.setText(R.string.label_collapse);
            holder.iconImage.setImageResource(R.mipmap.ic_up);
        } else {
            holder.labelText.setText(R.string.label_expand);
            holder.iconImage.setImageResource(R.mipmap.ic_down);
        }
    }

    public class TaskHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descText;
        public TextView actionButton;

        public TaskHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_task_title);
            descText = itemView.findViewById(R.id.tv_desc);
            actionButton = itemView.findViewById(R.id.btn_action);
            // The listener is attached to the whole row, and the id comes from the itemView tag
            // set in bindTaskHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards only an Integer tag and a set listener, so untagged rows and an
                    // adapter without a listener ignore taps.
                    if (listener != null && v.getTag() != null && (v.getTag() instanceof Integer)) {
                        listener.onTaskClick(((Integer) v.getTag()));
                    }
                }
            });
        }
    }

    public class TaskFooterHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public ImageView iconImage;

        public TaskFooterHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.tv_label);
            iconImage = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the adapter-wide flag, then does a full refresh, because getItemCount
                    // and the footer's position both depend on it.
                    expanded = !expanded;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the task id from the tapped row's tag, not its position.
     */
    public interface TaskClickListener {

        void onTaskClick(int id);
    }
}
