/*
 * Inflates or binds the quick-withdraw result dialog, whose five text views are a title and button
 * pair suffixed Up, another pair suffixed Down, and a value. Every view bind looks up is kept as a
 * field. bind throws a NullPointerException naming the first absent id instead of returning a
 * partial binding.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class DialogQuickWithdrawResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDown;

  @NonNull
  public final TextView buttonUp;

  @NonNull
  public final TextView titleDown;

  @NonNull
  public final TextView titleUp;

  @NonNull
  public final TextView value;

  /**
   * This constructor stores every view it receives, so the fields map one to one onto the
   * looked-up ids.
   */
  private DialogQuickWithdrawResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDown, @NonNull TextView buttonUp, @NonNull TextView titleDown,
      @NonNull TextView titleUp, @NonNull TextView value) {
    this.rootView = rootView;
    this.buttonDown = buttonDown;
    this.buttonUp = buttonUp;
    this.titleDown = titleDown;
    this.titleUp = titleUp;
    this.value = value;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params during inflation. Attachment happens through addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quick_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickWithdrawResultBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the failure message can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.button_down;
      TextView buttonDown = rootView.findViewById(id);
      if (buttonDown == null) {
        break missingId;
      }

      id = R.id.button_up;
      TextView buttonUp = rootView.findViewById(id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.title_down;
      TextView titleDown = rootView.findViewById(id);
      if (titleDown == null) {
        break missingId;
      }

      id = R.id.title_up;
      TextView titleUp = rootView.findViewById(id);
      if (titleUp == null) {
        break missingId;
      }

      // R.id.value is also used by the red-packet dialog. This lookup searches only under this
      // rootView, so the two layouts do not interfere.
      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires a ConstraintLayout root.
      return new DialogQuickWithdrawResultBinding((ConstraintLayout) rootView, buttonDown, buttonUp,
          titleDown, titleUp, value);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
