/*
 * Shows a full-screen reward popup whose amount text comes from setReward; its button replaces it
 * with a CardFlipDialog whose preset card amount is 9.
 */
package com.talsavan.daily.baitao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.base.BaseDialog;
import com.talsavan.daily.baitao.binding.DialogOpenRedPacketBinding;

public class TaskRewardDialog extends BaseDialog {
    DialogOpenRedPacketBinding binding;

    public TaskRewardDialog(Context context) {
        super(context);
        binding = DialogOpenRedPacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.button.setOnClickListener(v -> openCardFlipDialog(context, v));
    }

    private void openCardFlipDialog(Context context, View v) {
        dismiss();

        CardFlipDialog cardFlipDialog = new CardFlipDialog(context);
        // 9 is one of CardFlipDialog's three amounts, so the other two cards get 10 and 20.
        cardFlipDialog.setSelected(9);
        cardFlipDialog.show();
    }

    public TaskRewardDialog setReward(String reward) {
        // The string goes into the task_reward format as given, with no FormatUtils step, unlike
        // the integer amounts in the other dialogs.
        binding.value.setText(getContext().getString(R.string.task_reward, reward));
        return this;
    }
}
