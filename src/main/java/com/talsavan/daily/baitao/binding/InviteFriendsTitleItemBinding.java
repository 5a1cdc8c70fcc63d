package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class InviteFriendsTitleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private InviteFriendsTitleItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.invite_friends_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendsTitleItemBinding bind(@NonNull View rootView) {
    // The layout has no view with an id, so only the root type is checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new InviteFriendsTitleItemBinding((ConstraintLayout) rootView);
  }
}
