/*
 * Inflates or binds the open-red-packet dialog layout and exposes its two text views, button and
 * value, plus the ConstraintLayout root. bind looks up the two ids in order, stops at the first
 * one missing, and reports it in a NullPointerException.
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

public final class DialogOpenRedPacketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView value;

  private DialogOpenRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.button = button;
    this.value = value;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here. The explicit addView below is what
    // attaches the view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedPacketBinding bind(@NonNull View rootView) {
    // Holds whichever id was looked up last, so the message below names button if both views are
    // absent.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast fails for any root that is not a
      // ConstraintLayout.
      return new DialogOpenRedPacketBinding((ConstraintLayout) rootView, button, value);
    }
    // getResourceName expands the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
