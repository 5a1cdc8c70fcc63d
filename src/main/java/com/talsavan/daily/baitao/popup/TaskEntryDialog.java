/*
 * Shows a full-screen entry popup whose button pulses until it is tapped; the tap replaces this
 * dialog with a TaskRewardDialog set to the fixed amount 8.78.
 */
package com.talsavan.daily.baitao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.talsavan.daily.baitao.base.BaseDialog;
import com.talsavan.daily.baitao.binding.DialogReceiveRedPacketBinding;

public class TaskEntryDialog extends BaseDialog {
    DialogReceiveRedPacketBinding binding;

    public TaskEntryDialog(Context context) {
        super(context);
        binding = DialogReceiveRedPacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The transparent background leaves all visible chrome to the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Scales from 100% to 110% around the view's centre over 500 ms, then reverses, repeating
        // without end, so the button keeps pulsing while the dialog is shown.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        binding.buttonView.startAnimation(scaleAnimation);

        binding.buttonView.setOnClickListener(v -> openTaskRewardDialog(context, v));
    }

    private void openTaskRewardDialog(Context context, View v) {
        // Dismissed first so the reward dialog is the only one left on screen; it is built with
        // the context passed to the constructor.
        dismiss();

        TaskRewardDialog taskRewardDialog = new TaskRewardDialog(context);
        taskRewardDialog.setReward("8.78");
        taskRewardDialog.show();
    }
}
