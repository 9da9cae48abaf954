/*
 * Static helpers for views. A click listener drops repeated taps and records an analytics event
 * before running the action. Other helpers inflate layouts, trigger a load-more callback for
 * RecyclerView, load images asynchronously with an optional fallback, and set up a
 * SimpleBeanAdapter in one call. The tap filter uses one static timestamp shared by every listener
 * installed here, so a tap on one view can suppress a tap on another. The $default variants set
 * optional arguments to null according to a bit mask before delegating.
 */
package app.bean.list;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.log.sink.StatisticsUtil;

import com.facebook.imagepipeline.request.ImageRequest;

import g.e.c0.g.BaseBitmapDataSubscriber;
import g.e.c0.k.CloseableImage;
import g.e.u.b.h_2;
import g.e.u.h.CloseableReference;
import g.e.w.DataSource;
import g.e.z.a.a.Fresco;

import kotlin.Unit;
import i.n.b.Function0;
import i.n.b.Function1;
import kotlin.jvm.functions.Function2;
import i.n.c.Intrinsics;
import i.t.m_2;

import java.util.List;

public final class ViewUtilsKt {

    /**
     * Starts at class load time, so a tap within 300 ms of the class first being used counts as
     * fast.
     */
    public static long lastClickTime = System.currentTimeMillis();

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();

        // The timestamp is updated even for suppressed taps. Example: taps at 0, 200 and 600 ms
        // give not fast, fast (200 ≤ 300), not fast (400 > 300). Tapping every 250 ms stays
        // suppressed after the first tap.
        boolean result = currentTime - lastClickTime <= 300L;

        lastClickTime = currentTime;

        return result;
    }


    public static void setClickListener(final View click, final Function1<? super View, Unit> clickListener, final String eventID, final String label) {
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A suppressed tap neither records an event nor runs the action.
                if (!isFastClick()) {
                    // If eventID and label are both non-null with m_2.f returning false, the event
                    // is sent with its label. If only eventID qualifies, it is sent alone.
                    // Otherwise nothing is recorded, but the action still runs.
                    if (eventID != null && !m_2.f(eventID) & label != null && !m_2.f(label)) {
                        StatisticsUtil.onEventWithLabel(eventID, label);
                    } else if (eventID != null && !m_2.f(eventID) & (label == null || m_2.f(label))) {
                        StatisticsUtil.onEvent(eventID);
                    }

                    clickListener.invoke(view);
                }
            }
        });
    }

    /**
     * Bit 2 clears eventID and bit 4 clears label; the trailing object is ignored.
     */
    public static void setClickListener$default(View click, Function1 clickListener, String eventID, String label, int mask, Object object) {
        if ((mask & 2) != 0) {
            eventID = null;
        }

        if ((mask & 4) != 0) {
            label = null;
        }

        setClickListener(click, clickListener, eventID, label);
    }//setClickListener

    public static View inflate2(ViewGroup parent, int layoutRes) {
        // With attachToRoot false the parent only supplies layout params, and attaching the view
        // is left to the caller, such as RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }//inflate2

    public static View inflateAttached(ViewGroup parent, int layoutRes, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attachToRoot);
    }//inflateAttached

    public static void setOnLoadMoreListener(RecyclerView loadMore, final Function0<Unit> listener) {
        // The listener fires when scrolling comes to rest with the last adapter item visible.
        loadMore.m(new RecyclerView.OnScrollListener() {

            public final ViewParent parent;
            // Written on every onScrolled callback and read when scrolling stops; it stays 0 until
            // the first scroll.
            public int lastVisiblePosition;

            {
                this.parent = loadMore.getParent();
            }

            // Returns the largest entry; an empty array throws ArrayIndexOutOfBoundsException on
            // the first read.
            public final int findMax(int[] lastPositions) {
                int max = lastPositions[0];
                int length = lastPositions.length;

                for (int index = 0; index < length; ++index) {
                    if (lastPositions[index] > max) {
                        max = lastPositions[index];
                    }
                }

                return max;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.g(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so the check runs once per settled scroll
                // rather than on every frame.
                if (newState == 0) {
                    int nextPosition = this.lastVisiblePosition + 1;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();

                    if (adapter != null) {
                        // Example: with 20 items and last visible position 19, 19 + 1 equals 20
                        // and the callback runs; at 18 it does not. A null adapter or listener
                        // skips it.
                        if (nextPosition == adapter.getItemCount()) {
                            Function0 callback = listener;

                            if (callback != null) {
                                Unit result = (Unit) callback.invoke();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.g(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // A null layout manager, or one of another type, leaves lastVisiblePosition as it
                // was.
                if (layoutManager != null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        this.lastVisiblePosition = ((LinearLayoutManager) layoutManager).j2();
                    } else if (layoutManager instanceof GridLayoutManager) {
                        this.lastVisiblePosition = ((GridLayoutManager) layoutManager).j2();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).A2()];
                        ((StaggeredGridLayoutManager) layoutManager).q2(lastPositions);
                        this.lastVisiblePosition = this.findMax(lastPositions);
                    }

                }
            }
        });
    }//RecyclerView.setOnLoadMoreListener

    public static void setImageUrl(final ImageView imageView, String url, final Integer placeholderRes) {
        Intrinsics.g(imageView, "$this$setImageUrl");
        Intrinsics.g(url, "url");
        // The request runs asynchronously, and the image view is updated only from the subscriber
        // callbacks below.
        Fresco.a().d(ImageRequest.fromUri(url), imageView).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Intrinsics.g(dataSource, "dataSource");

                // Without a placeholder, a failed load leaves whatever image the view already
                // showed.
                if (placeholderRes != null) {
                    imageView.setImageResource(placeholderRes);
                }//if
            }//onFailureImpl

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // Sets a copy, so the view holds its own immutable ARGB_8888 bitmap rather
                    // than the one passed to the callback.
                    imageView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                }//if
            }//onNewResultImpl
        }, h_2.g());
    }//ImageView.setImageUrl


    /**
     * Bit 2 clears placeholderRes; the trailing object is ignored.
     */
    public static void setImageUrl$default(ImageView setImageUrl, String url, Integer placeholderRes, int mask, Object object) {
        if ((mask & 2) != 0) {
            placeholderRes = null;
        }

        setImageUrl(setImageUrl, url, placeholderRes);
    }

    /**
     * Returns the attached adapter so the caller can reach its data and notify it after changes.
     */
    public static <Bean> SimpleBeanAdapter<Bean> setupSimpleAdapter(RecyclerView simpleAdapter, List<? extends Bean> data, int layoutRes, Function2<? super BeanViewHolder<Bean>, ? super Bean, Unit> onBindView) {
        SimpleBeanAdapter adapter = new SimpleBeanAdapter(data, layoutRes, onBindView);
        simpleAdapter.setAdapter((RecyclerView.Adapter) adapter);
        return adapter;
    }//RecyclerView.setupSimpleAdapter


}
