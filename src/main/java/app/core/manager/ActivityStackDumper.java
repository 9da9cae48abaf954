/*
 * Builds a text tree of each task in the tracked task map, its activities and their nested
 * fragments, and shows it from a draggable red button. showDebugOverlay adds the button to the
 * activity's content frame, and a click on it calls dumpStack. dumpStack walks the map from
 * Framework's environment and hands each top-level fragment to appendFragments, which recurses
 * into child fragments. A [*] marks the path from the current activity's task through its top
 * activity and each last-listed fragment; [ ] marks the rest, and (h) follows hidden fragments. A
 * back-stack listener re-adds the button so it stays above fragment views.
 */
package app.core.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Stack;

/**
 * 栈数据打印管理器
 */
public  class ActivityStackDumper {
    /**
     * Only appendFragments appends this, once per level; dumpStack writes its own fixed prefixes
     * of four and eight spaces, so changing this alters only child-fragment lines.
     */
    public String indent = "    ";
    /**
     * Writes one line per non-null child of parent's child manager at the given depth, then
     * recurses with depth plus one, so a whole subtree follows its fragment's line before the next
     * sibling is printed.
     */
    public final void appendFragments(StringBuilder traceBuffer, Fragment parent,boolean isTail, int level) {
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if ((fragments != null) && (fragments.size() > 0)) {
                // The list is walked from its end, so the last-listed fragment is printed first
                // and is the only one that can carry [*].
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        for (int j = 0; j < level; j++)
                            traceBuffer.append(indent);
                        // With isTail true, level 3 and children [A, B], B is written as twelve
                        // spaces plus "[*] Fragment:B" and recursed with true, while A gets [ ]
                        // and every line of A's subtree gets [ ] too.
                        if ((isTail) && (i == fragments.size() - 1)) {
                            traceBuffer.append("[*] Fragment:" + fragment.getClass().getSimpleName() + (fragment.isHidden() ? "(h)" : ""));
                            traceBuffer.append('\n');
                            appendFragments(traceBuffer, fragment, true, level + 1);
                        } else {
                            traceBuffer.append("[ ] Fragment:" + fragment.getClass().getSimpleName() + (fragment.isHidden() ? "(h)" : ""));
                            traceBuffer.append('\n');
                            appendFragments(traceBuffer, fragment, false, level + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * The content frame is cast to FrameLayout, and the margins below are pixel offsets inside it.
     */
    public void showDebugOverlay(Activity activity) {
        //构造一个可拖动的stack按钮添加到内容布局中
        FrameLayout contentFL = (FrameLayout) activity.getWindow().getDecorView().findViewById((android.R.id.content));
        FrameLayout.LayoutParams overlayParams;
        TextView overlay;
        FragmentManager fragmentManager;
        overlay = new TextView(activity);
        overlay.setText("stack");
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(Color.RED);
        overlay.setPadding(20, 30, 20, 30);
        overlayParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Starts 1500 px down and 20 px in; dragging changes only these two margins.
        overlayParams.topMargin = 1500;
        overlayParams.leftMargin = 20;
        overlay.setLayoutParams(overlayParams);
        overlay.setClickable(true); // 能够拦截住touch事件，让自己能够进行拖动
        overlay.setOnTouchListener(new View.OnTouchListener() {
            // Drag state for one gesture, captured on each ACTION_DOWN.
            private int startX, startY, startLeft, startTop;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning false lets the view's own touch handling see the press, which a
                    // later tap needs in order to reach the click listener.
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        startLeft = overlayParams.leftMargin;
                        startTop = overlayParams.topMargin;
                        return false;
                    // Each move sets the margin to the start margin plus the raw finger travel:
                    // down at raw x 300 with leftMargin 20, then a move to raw x 380, gives
                    // leftMargin 100.
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX() - startX;
                        int moveY = (int) event.getRawY() - startY;
                        overlayParams.leftMargin = startLeft + moveX;
                        overlayParams.topMargin = startTop + moveY;
                        overlay.setLayoutParams(overlayParams);
                        break;
                    // Returning false hands the release to the view's own handling, so a tap can
                    // end in onClick.
                    case MotionEvent.ACTION_UP:
                        return false;
                }
                return true;
            }
        });
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dump is built at click time, so it reflects the stacks as they are when
                // tapped.
                String stackData = dumpStack();
                TextView stackText = new TextView(activity);
                stackText.setText(stackData);
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setView(stackText)
                        .setNegativeButton("关闭", null)
                        .create();
                dialog.show();
                // The log line holds a second dump computed separately from the one shown.
                Log.d("BaseActivity", dumpStack());
            }
        });
        // Added as the last child, so it is drawn above the existing content.
        contentFL.addView(overlay);

        // The cast requires activity to be a FragmentActivity.
        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Removing and re-adding moves the button to the end of the child list, drawing it above
        // fragment views added to the same frame; an empty back stack leaves it where it is.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                //把overlay加到top
                int count = fragmentManager.getBackStackEntryCount();
                if (count >= 1) {
                    // A button that is no longer attached has no parent and is left alone.
                    ViewGroup parentEVG = (ViewGroup) overlay.getParent();
                    if (parentEVG != null) {
                        parentEVG.removeView(overlay);
                        parentEVG.addView(overlay);
                    }
                }
            }
        });
    }

    /**
     * Output for a current task 12 holding Main then Detail, where Detail shows fragment A with
     * child B: "[*] Task Id:12", "    [*] Activity:Detail", "        [*] Fragment:A", "
     * [*] Fragment:B", "    [ ] Activity:Main".
     */
    public final String dumpStack() {
        SparseArray<Stack<Activity>> tasks = Framework.getInstance().getEnvironment().getActivityStack();
        Activity curActivity = Framework.getInstance().getEnvironment().getTopActivity();
        boolean atTopTask;
        StringBuilder stackBuffer = new StringBuilder();
        // Without either the task map or a current activity, the result is only "No TaskRecord.".
        if ((tasks != null) && (curActivity != null)) {
            // SparseArray keeps its keys sorted, so tasks are printed in ascending task id order.
            for (int i = 0; i < tasks.size(); i++) {
                int taskId = tasks.keyAt(i);
                Stack<Activity> task = tasks.get(taskId);
                // Reset for each task so only the task holding the current activity is marked.
                atTopTask = false;
                if (taskId == curActivity.getTaskId()) {
                    atTopTask = true;
                    stackBuffer.append("[*] Task Id:" + taskId);
                    stackBuffer.append('\n');
                } else {
                    atTopTask = false;
                    stackBuffer.append("[ ] Task Id:" + taskId);
                    stackBuffer.append('\n');
                }
                if (task != null && task.size() > 0) {
                    // Walks from the last element down, so the top of each stack is printed first.
                    for (int j = task.size() - 1; j >= 0; j--) {
                        Activity activity = task.get(j);
                        String activityName = activity.getClass().getSimpleName();
                        if ((atTopTask) && (j == task.size() - 1)) {
                            stackBuffer.append("    [*] Activity:" + activityName);
                            stackBuffer.append('\n');
                        } else {
                            stackBuffer.append("    [ ] Activity:" + activityName);
                            stackBuffer.append('\n');
                        }
                        // Activities that are not FragmentActivity get no fragment lines.
                        if (activity instanceof FragmentActivity) {
                            // Top-level fragments sit at eight spaces, and their children start at
                            // level 3, which is twelve spaces.
                            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                            List<Fragment> fragments = fragmentManager.getFragments();
                            if (fragments != null && fragments.size() > 0) {
                                for (int k = fragments.size() - 1; k >= 0; k--) {
                                    Fragment fragment = fragments.get(k);
                                    if (fragment != null) {
                                        // A fragment is marked only when all three hold: current
                                        // task, top activity, and last-listed fragment.
                                        if ((atTopTask) && (j == task.size() - 1) && (k == fragments.size() - 1)) {
                                            stackBuffer.append("        [*] Fragment:" + fragment.getClass().getSimpleName() + (fragment.isHidden() ? "(h)" : ""));
                                            stackBuffer.append('\n');
                                            appendFragments(stackBuffer, fragment, true, 3);
                                        } else {
                                            stackBuffer.append("        [ ] Fragment:" + fragment.getClass().getSimpleName() + (fragment.isHidden() ? "(h)" : ""));
                                            stackBuffer.append('\n');
                                            appendFragments(stackBuffer, fragment, false, 3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            stackBuffer.append("No TaskRecord.");
        }
        return stackBuffer.toString();
    }
}
