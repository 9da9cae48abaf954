/*
 * Callback contract: one action carries the source view, one carries nothing.
 */
package app.pet.dialog.action;

import android.view.View;

public interface ViewActionListener {
    /**
     * view 事件
     */
    void onViewAction(View view);

    /**
     * 事件
     */
    void onAction();
}
