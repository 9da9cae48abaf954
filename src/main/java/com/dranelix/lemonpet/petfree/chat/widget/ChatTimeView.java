/*
 * A text view that shows a timestamp given in seconds as a relative time.
 */
package com.dranelix.lemonpet.petfree.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.time.TimeUtil;

public final class ChatTimeView extends AppCompatTextView {
    public final void setTime(long secondTs) {
        // Converts seconds to milliseconds before formatting, e.g. 90 becomes 90000.
        setText(TimeUtil.formatRelativeTime(secondTs * 1000));
    }

    public ChatTimeView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
    }
}
