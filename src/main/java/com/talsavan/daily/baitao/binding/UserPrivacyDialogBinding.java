/*
 * Inflates or binds the user privacy dialog and exposes its cancel button, close icon, confirm
 * text, content text and title, with the ConstraintLayout root. bind looks up six views, including
 * an inner ConstraintLayout with id layout, and keeps five of them. It throws a
 * NullPointerException naming the first missing id.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class UserPrivacyDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelButton is typed AppCompatButton while confirmButton is a TextView. The layout must
   * declare each with a matching class, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * bind checks the inner layout view for presence, but the view is not kept.
   */
  private UserPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull ImageView close,
      @NonNull TextView confirmButton, @NonNull TextView content, @NonNull ConstraintLayout layout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.close = close;
    this.confirmButton = confirmButton;
    this.content = content;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached root for the dialog to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, which runs only for attachToParent and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyDialogBinding bind(@NonNull View rootView) {
    // id always reflects the lookup in progress, so a failure message names the right view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AppCompatButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // This inner ConstraintLayout is a separate view from the root. findViewById checks the view
      // itself first, so it would return the root only if the root carried this id.
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new UserPrivacyDialogBinding((ConstraintLayout) rootView, cancelButton, close,
          confirmButton, content, layout, title);
    }
    // Reached only via a break. The message carries the resource name of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
