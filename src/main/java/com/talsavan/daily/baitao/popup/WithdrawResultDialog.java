/*
 * Shows a full-screen result with an amount and one of two modes chosen by setResultMode. In the
 * first mode the upper button opens a new dialog of this class with the amount doubled, and the
 * lower button closes. In the double mode only the upper button remains, and it just closes.
 * setReward stores the amount that doubling reads, so both setters are expected before show.
 */
package com.talsavan.daily.baitao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.base.BaseDialog;
import com.talsavan.daily.baitao.binding.DialogQuickWithdrawResultBinding;
import com.talsavan.daily.baitao.util.FormatUtils;

public class WithdrawResultDialog extends BaseDialog {
    DialogQuickWithdrawResultBinding binding;
    /**
     * Amount last given to setReward; onDoubleClick multiplies it, so 9 becomes 18.
     */
    private int reward;

    public WithdrawResultDialog(Context context) {
        super(context);

        binding = DialogQuickWithdrawResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    /**
     * Shows twice the reward shown here before dismissing this one. The new dialog has only a
     * confirm button.
     */
    private void onDoubleClick(View view) {
        WithdrawResultDialog dialog = new WithdrawResultDialog(getContext());
        dialog.setReward(reward * 2);
        dialog.setResultMode(true);
        dialog.show();
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Button listeners are attached only here, so this must be called before the dialog is used.
     */
    public WithdrawResultDialog setResultMode(boolean doubleMode) {
        if (doubleMode) {
            binding.titleUp.setText(R.string.quick_withdraw_double_result_up_title);
            binding.titleDown.setText(R.string.quick_withdraw_double_result_down_title);
            binding.buttonUp.setText(R.string.quick_withdraw_result_down_button);
            // Clears the upper button's compound icons, which the first mode leaves as the layout
            // set them.
            binding.buttonUp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.buttonUp.setOnClickListener(this::onConfirmClick);
            binding.buttonDown.setVisibility(View.GONE);
        } else {
            binding.titleUp.setText(R.string.quick_withdraw_result_up_title);
            binding.titleDown.setText(R.string.quick_withdraw_result_down_title);
            binding.buttonUp.setText(R.string.quick_withdraw_result_up_button);
            binding.buttonDown.setText(R.string.quick_withdraw_result_down_button);
            binding.buttonDown.setVisibility(View.VISIBLE);
            binding.buttonUp.setOnClickListener(this::onDoubleClick);
            binding.buttonDown.setOnClickListener(this::onCloseClick);
        }
        return this;
    }

    public WithdrawResultDialog setReward(int reward) {
        this.reward = reward;
        // Text is set at once, so a later setReward replaces both the shown and the stored amount.
        binding.value.setText(getContext().getString(R.string.task_reward, FormatUtils.formatPrice(reward)));
        return this;
    }
}
