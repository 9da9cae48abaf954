/*
 * Binds UploadPetFragment's views by id from a source view. It fills the fragment's seven view
 * fields and sends clicks on the file row, the commit button and the reselect link to
 * onViewClicked through debouncing listeners. The three clickable views are kept so that unbind
 * can remove their listeners. unbind nulls the fragment's fields and the kept views, and it throws
 * if it is called a second time.
 */
package cn.com.dranelix.lemonpet.business.uploadpet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadPetFragment_ViewBinding implements Unbinder {
    public UploadPetFragment target;
    /**
     * These three fields exist only so unbind can reach the clickable views; each refers to the
     * same view instance the fragment gets as a typed field.
     */
    public View selectPetFileView;
    public View commitView;
    public View reselectView;

    public UploadPetFragment_ViewBinding(UploadPetFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so the
        // layout must contain all seven ids with the expected widget classes.
        target.mSelectPetFileIv = Utils.findRequiredViewAsType(source, 2131297618, "field 'mSelectPetFileIv'", ImageView.class);
        target.mSelectPetFileNameTv = Utils.findRequiredViewAsType(source, 2131297620, "field 'mSelectPetFileNameTv'",
                TextView.class);
        // The row is fetched as a plain View first so the same instance receives both the
        // LinearLayout field and the click listener.
        View view = Utils.findRequiredView(source, 2131297619, "field 'mSelectPetFileLl' and method 'onViewClicked'");
        target.mSelectPetFileLl = Utils.castView(view, 2131297619, "field 'mSelectPetFileLl'", LinearLayout.class);
        selectPetFileView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until a
        // reset posted to the main thread has run, so a fast double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mNameEt = Utils.findRequiredViewAsType(source, 2131297433, "field 'mNameEt'", EditText.class);
        target.mContactEt = Utils.findRequiredViewAsType(source, 2131296501, "field 'mContactEt'", EditText.class);
        view = Utils.findRequiredView(source, 2131296403, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, 2131296403, "field 'mBtnCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The reselect link gets the same listener as the row, because onViewClicked treats both
        // ids as "open the chooser".
        view = Utils.findRequiredView(source, 2131297552, "field 'mReselectTv' and method 'onViewClicked'");
        target.mReselectTv = Utils.castView(view, 2131297552, "field 'mReselectTv'", TextView.class);
        reselectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UploadPetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind fails the null check above and throws
        // instead of touching fields that are already nulled.
        this.target = null;
        target.mSelectPetFileIv = null;
        target.mSelectPetFileNameTv = null;
        target.mSelectPetFileLl = null;
        target.mNameEt = null;
        target.mContactEt = null;
        target.mBtnCommit = null;
        target.mReselectTv = null;
        // The listeners are removed so that the kept views can no longer call onViewClicked on the
        // fragment after unbinding.
        selectPetFileView.setOnClickListener(null);
        selectPetFileView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        reselectView.setOnClickListener(null);
        reselectView = null;
    }
}
