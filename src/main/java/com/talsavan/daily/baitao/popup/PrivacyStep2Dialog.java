/*
 * Shows the second privacy consent prompt at three quarters of the screen width; back and outside
 * touches cannot cancel it. Either button dismisses it and then tells the callback whether accept
 * was tapped.
 */
package com.talsavan.daily.baitao.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.callback.ValueCallback;

public class PrivacyStep2Dialog extends Dialog {

    public PrivacyStep2Dialog(Context context, ValueCallback<Boolean> callback) {
        super(context);

        setContentView(R.layout.dialog_privacy_step2);

        int pixelWidth = context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide screen this gives 810 pixels; the height wraps the content.
        getWindow().setLayout((int) (pixelWidth * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View rejectView = findViewById(R.id.reject);
        View acceptView = findViewById(R.id.accept);
        View.OnClickListener clickListener = v -> {
            dismiss();
            callback.accept(v == acceptView);
        };
        rejectView.setOnClickListener(clickListener);
        acceptView.setOnClickListener(clickListener);
    }
}
