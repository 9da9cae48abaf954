/*
 * Wraps AlertDialog with a builder that inflates one shared layout, R.layout.dialog_common. The
 * builder places an optional custom view or layout into that layout's customViewContainer and
 * fills in the title, message and two buttons from its own fields. The setters only record values,
 * and no view is touched until create(). create() builds the dialog, inflates its content and then
 * wires up each button whose text was set. A button click calls the stored listener with the
 * matching DialogInterface button constant, or dismisses the dialog when no listener is stored.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dranelix.appui.widget.JustifyTextView;
import cn.com.dranelix.lemonpet.R;

import app.util.ResourceUtils;

public class CustomAlertDialog extends AlertDialog {
    /**
     * Root of the inflated dialog_common layout. It is null until inflateContent runs, so
     * getContentView is only useful after that call.
     */
    public View contentView;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Inflates with a null root, so the layout gets no parent layout params. It is then handed to
     * AlertDialog with zero spacing on all four sides, so no extra padding surrounds it.
     */
    public void inflateContent(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.dialog_common, null);
        setView(contentView, 0, 0, 0, 0);
    }

    public static class Builder {
        public Context context = null;

        public int backgroundColor;
        public CharSequence title;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence message;
        public int layoutResId;

        public View customView;

        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;


        /**
         * A null context throws here, so any Builder that exists holds a non-null context, which
         * create() uses for both the dialog and the inflater.
         */
        public Builder(Context context) {
            this.context = context;

            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
        }

        public CustomAlertDialog create() {
            final CustomAlertDialog dialog = new CustomAlertDialog(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            dialog.inflateContent(inflater);
            // customView takes precedence over layoutResId. When neither is set, the container
            // keeps whatever dialog_common put in it.
            FrameLayout contentView = dialog.getContentView().findViewById(R.id.customViewContainer);
            if (customView != null) {
                contentView.removeAllViews();
                contentView.addView(customView);

            } else if (layoutResId != 0) {
                contentView.removeAllViews();
                // Inflating with a root attaches the layout to the container and returns that
                // root. So customView ends up referring to the container itself, not to the
                // inflated layout's top view.
                customView = inflater.inflate(layoutResId, contentView);
            }


            TextView pos = dialog.getContentView().findViewById(R.id.positiveButton);
            TextView neg = dialog.getContentView().findViewById(R.id.negativeButton);
            TextView msg = dialog.getContentView().findViewById(R.id.message);
            JustifyTextView titleTextView = dialog.getContentView().findViewById(R.id.title);

            // Each button is given text, a click handler and visibility only when its text is
            // non-null; otherwise it keeps the visibility dialog_common gives it.
            if (positiveText != null) {
                pos.setText(positiveText);
                pos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The setters replace a null listener with one that dismisses. This
                        // fallback is reached only when the public fields are assigned directly.
                        if (positiveListener == null) {
                            dialog.dismiss();
                        } else {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }

                    }
                });
                pos.setVisibility(View.VISIBLE);
                pos.setTag(dialog);
            }

            if (negativeText != null) {
                neg.setText(negativeText);
                neg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener == null) {
                            dialog.dismiss();
                        } else {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }

                    }
                });
                neg.setVisibility(View.VISIBLE);
                neg.setTag(dialog);
            }

            if (message != null) {
                msg.setText(message);
                msg.setVisibility(View.VISIBLE);
            }

            if (title != null && titleTextView != null) {
                titleTextView.setText(title);
            }

            // Zero means unset. A nonzero color becomes the background of both buttons and also
            // the message's text color.
            if (backgroundColor != 0) {
                pos.setBackgroundColor(backgroundColor);
                neg.setBackgroundColor(backgroundColor);
                msg.setTextColor(backgroundColor);
            }


            return dialog;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(ResourceUtils.getString2(text), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            // A null listener is swapped for one that only dismisses, so negativeListener is never
            // null after this setter.
            this.negativeListener = listener == null ? new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            } : listener;

            return this;
        }

        public Builder setTitle(int text) {
            return setTitle(ResourceUtils.getString2(text));
        }

        public Builder setTitle(CharSequence text) {
            this.title = text;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(ResourceUtils.getString2(text), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener == null ? new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            } : listener;

            return this;
        }

        public Builder setMessage(int text) {
            return setMessage(ResourceUtils.getString2(text));
        }

        public Builder setMessage(CharSequence text) {

            this.message = text;
            return this;
        }


        /**
         * 设置自定义视图的布局文件id
         *
         * @param layoutResId R.layout.xxx
         */
        public Builder setLayoutId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }


    }
}
