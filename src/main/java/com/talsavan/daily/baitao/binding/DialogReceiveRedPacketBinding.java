/*
 * Binds the dialog_receive_red_packet layout, which has one required view: an ImageView with id
 * button, exposed as buttonView.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class DialogReceiveRedPacketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonView;

  private DialogReceiveRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_receive_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRedPacketBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the check throws directly with the id's
    // resource name.
    ImageView buttonView = rootView.findViewById(R.id.button);
    if (buttonView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ConstraintLayout.
    return new DialogReceiveRedPacketBinding((ConstraintLayout) rootView, buttonView);
  }
}
