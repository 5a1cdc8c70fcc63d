/*
 * Shows the first privacy consent prompt, whose body text carries two tappable coloured spans that
 * open the user agreement and the privacy policy in WebViewActivity. Back and outside touches
 * cannot cancel it, so it closes only through its reject or accept button. Either button dismisses
 * it and then reports to the callback: true for accept, false for reject.
 */
package com.talsavan.daily.baitao.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.callback.ValueCallback;
import com.talsavan.daily.baitao.me.WebViewActivity;

public class PrivacyStep1Dialog extends Dialog {

    public PrivacyStep1Dialog(Context context, ValueCallback<Boolean> callback) {
        super(context);

        setContentView(R.layout.dialog_privacy_step1);

        // Full width; the height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no colour given is transparent, leaving the layout to draw the
        // background.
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

        TextView contentView = findViewById(R.id.content);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(context.getString(R.string.splash_privacy_step1_1, context.getString(R.string.app_name)));
        // Offset where the second string begins. Both spans below sit at fixed character offsets
        // from here (1 to 4 for the agreement, 8 to 11 for the policy, end exclusive), so they
        // hold only while that string keeps its wording.
        int start = stringBuilder.length();
        stringBuilder.append(context.getString(R.string.splash_privacy_step1_2));
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(context, context.getString(R.string.user_agreement), "https://docs.qq.com/doc/DR1VuWHRoRm5TQ2dC");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing from the super call but replaces its colour with
                // colorPrimary.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        };
        stringBuilder.setSpan(userAgreementSpan, start + 1, start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(context, context.getString(R.string.privacy_policy), "https://docs.qq.com/doc/DR29IQ2JrdXJIbFBn");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        };
        stringBuilder.setSpan(privacyPolicySpan, start + 8, start + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appended after both spans are set, so it lies beyond them and is not linked.
        stringBuilder.append(context.getString(R.string.splash_privacy_step1_3));
        contentView.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
