/*
 * Holds the views of a payment record item: amount, date and a withdrawal text on a
 * ConstraintLayout root. bind requires four children, amount, date, is_return and
 * we_chat_withdrawal, and looks them up in that order. The first null lookup stops the search and
 * raises a NullPointerException with that id's resource name. inflate builds the item layout and
 * passes the root to bind, attaching it to the parent only when asked.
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

public final class ItemPaymentRecordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView weChatWithdrawal;

  private ItemPaymentRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView date, @NonNull TextView isReturn, @NonNull TextView weChatWithdrawal) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.weChatWithdrawal = weChatWithdrawal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no single-argument overload, so callers pass parent explicitly; when attachToParent
    // is true it must not be null.
    View root = inflater.inflate(R.layout.item_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // is_return must be present as a TextView for bind to succeed; if only it were missing, the
      // message would end in id/is_return.
      id = R.id.is_return;
      TextView isReturn = rootView.findViewById(id);
      if (isReturn == null) {
        break missingId;
      }

      id = R.id.we_chat_withdrawal;
      TextView weChatWithdrawal = rootView.findViewById(id);
      if (weChatWithdrawal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPaymentRecordBinding((ConstraintLayout) rootView, amount, date, isReturn,
          weChatWithdrawal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
