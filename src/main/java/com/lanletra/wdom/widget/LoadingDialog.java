/*
 * A dialog that cannot be cancelled, whose only content is a centered, padded text showing a
 * percentage that setProgress updates.
 */
package com.lanletra.wdom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dialog that shows the loading progress as a percentage.
 */
public class LoadingDialog extends Dialog {
    private final TextView mProgressText;

    public LoadingDialog(Context context) {
        super(context);
        mProgressText = new TextView(context);
        mProgressText.setGravity(Gravity.CENTER);
        // 24 dp of padding in pixels, which is 72 at density 3.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        mProgressText.setPadding(padding, padding, padding, padding);
        setContentView(mProgressText);
        // Back presses and outside taps cannot dismiss it; the owner has to call dismiss.
        setCancelable(false);
        setProgress(0);
    }

    public void setProgress(int progress) {
        mProgressText.setText(progress + "%");
    }
}
