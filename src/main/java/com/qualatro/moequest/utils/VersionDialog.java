/*
 * Builds a version-update dialog without a title bar, holding a message and two text buttons,
 * through a fluent Builder. The Builder only stores the texts and listeners. create() makes the
 * dialog, fills in its views and wires each button. A click calls that button's listener with the
 * dialog and the matching DialogInterface button constant. The dialog does not close itself on a
 * click, so a listener that wants it gone must dismiss it.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zd.wananyulu.R;

/**
 * 版本更新对话框
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context) {
        super(context);
        // The content is set in the constructor, so the views can be found right after
        // construction; create() relies on this.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version);
    }

    public static class Builder {

        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public VersionDialog create() {
            final VersionDialog dialog = new VersionDialog(context);
            ((TextView) dialog.findViewById(R.id.version_message_tv)).setText(message);
            setButton(dialog, R.id.version_positive_tv, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.version_negative_tv, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so a single shared listener can tell the
         * two buttons apart.
         */
        private void setButton(final VersionDialog dialog, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
