/*
 * Gives typed access to one invite_friends_item row: an icon, an invite-state text and a name
 * under a ConstraintLayout. inflate adds the new row to parent when asked, then bind looks the
 * three views up. bind throws, naming the id, when any of them is absent.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class InviteFriendsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView inviteState;

  @NonNull
  public final TextView name;

  private InviteFriendsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView inviteState, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.inviteState = inviteState;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false and a non-null parent, the row is built with the parent's layout
   * params but left for the caller to add.
   */
  @NonNull
  public static InviteFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.invite_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookup order is icon, invite_state, name. If icon is absent, the other two are never
    // searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invite_state;
      TextView inviteState = rootView.findViewById(id);
      if (inviteState == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new InviteFriendsItemBinding((ConstraintLayout) rootView, icon, inviteState, name);
    }
    // The message names the id from the failed lookup, for example one ending in id/name when only
    // name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
