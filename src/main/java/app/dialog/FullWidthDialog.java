/*
 * Bottom sheet dialog whose content fills the whole window inside a transparent sheet container.
 * The int overload inflates the layout and then goes through the View overload, which applies
 * these settings.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FullWidthDialog extends BottomSheetDialog {

    public FullWidthDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {

        // Must come first, because the view has no parent container to clear until super has
        // placed it in the sheet.
        super.setContentView(view);

        // Clear the container's default background so only the content's own background shows
        ViewGroup parent = (ViewGroup)view.getParent();
        parent.setBackgroundResource(android.R.color.transparent);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(int resId) {
        View view = LayoutInflater.from(getContext()).inflate(resId, null);
        setContentView(view);
    }
}
