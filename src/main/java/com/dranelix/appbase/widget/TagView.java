/*
 * Text view whose look is chosen by a tag type. setType picks a text color and background drawable
 * for each of HOT, AD and VIDEO.
 */
package com.dranelix.appbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranelix.appbase.R;

public class TagView extends AppCompatTextView {
    public enum EType {
        HOT, AD, VIDEO
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setType(EType type) {
        // Switching on a null type throws NullPointerException. The empty default is unreachable
        // for the three current values.
        switch (type) {
            case HOT: {
                // HOT and VIDEO share this text color and differ only in background. AD uses its
                // own color.
                setTextColor(0xFF65A3FF);
                setBackgroundResource(R.drawable.news_bg_item_tag_hot_shape);
            }
            break;
            case AD: {
                setTextColor(0xFFB4BFBF);
                setBackgroundResource(R.drawable.news_bg_item_tag_ad_shape);
            }
            break;
            case VIDEO:{
                setBackgroundResource(R.drawable.news_bg_item_tag_video_shape);
                setTextColor(0xFF65A3FF);
            }break;
            default:{
            }break;
        }
    }
}
