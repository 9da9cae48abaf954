/*
 * Shows a section title and an optional "more" link that opens the classification list for the
 * title's group. bind sets the text, shows or hides the link from isShowMore and attaches one
 * listener built in the constructor. That listener reads the bound item at tap time, so a recycled
 * holder acts on the item bound to it last. The layout must contain both tv_title and tv_more.
 */
package app.home.list.title;

import android.view.View;
import android.widget.TextView;

import com.dranelix.lemonpet.gp.home.fragment.shimejiclassification.GpTordaraClassificationListFragment;
import com.dranelix.lemonpet.petfree.R;

import app.core.manager.Framework;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ExpandableItem;
import app.util2.BundleBuilder;
import app.view.ViewExtensionsKt;

public final class TitleViewHolder extends BaseViewHolder<TitleItem> {
    public final TextView titleView;
    public final TextView moreView;
    public final View.OnClickListener moreClickListener;

    public TitleViewHolder(View itemLayout) {
        super(itemLayout);

        titleView = (TextView)findView(R.id.tv_title);
        moreView = (TextView)findView(R.id.tv_more);

        // Opens the classification list for the group this title belongs to
        moreClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TitleItem item = getData();
                if (item != null) {
                    ExpandableItem group = item.getFactory();
                    if (group != null) {
                        // A missing item, group or group title ends the tap here with no
                        // navigation.
                        String category = group.getTitle();
                        if (category != null) {
                            TitleItem current = getData();
                            ExpandableItem currentGroup;
                            String title;
                            // Unlike the category, the title may be null, and it is still passed
                            // on.
                            if (current != null && (currentGroup = current.getFactory()) != null) {
                                title = currentGroup.getCategory();
                            } else {
                                title = null;
                            }

                            Framework framework = Framework.getInstance();
                            // The "category" extra carries the group's title and the "title" extra
                            // carries the group's category, so the screen receives them in that
                            // pairing.
                            framework.getEnvironment()
                                    .startFragment(
                                            GpTordaraClassificationListFragment.class.getName(),
                                            (new BundleBuilder())
                                                    .putString("category", category)
                                                    .putString("title", title)
                                                    .getBundle()
                                    );
                        }
                    }
                }
            }
        };
    }

    @Override
    public void bind(TitleItem data) {
        super.bind(data);

        titleView.setText(data.getTitle());
        if (data.isShowMore()) {
            ViewExtensionsKt.setVisible((View)moreView);
        } else {
            ViewExtensionsKt.setGone((View)moreView);
        }

        // Set on every bind, but it is the same listener instance each time.
        moreView.setOnClickListener(moreClickListener);

    }
}
