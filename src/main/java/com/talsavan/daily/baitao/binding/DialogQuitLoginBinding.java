/*
 * Binds the dialog_quit_login layout. bind requires close, image, layout, login and text_1 to
 * exist under the root. Besides the root it exposes only close, as closeButton, and login, as
 * loginButton. A missing view stops binding with a NullPointerException that names it.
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

public final class DialogQuitLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatButton loginButton;

  /**
   * bind verifies image, layout and text1, but they are not stored.
   */
  private DialogQuitLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView image, @NonNull ConstraintLayout layout, @NonNull AppCompatButton login,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.closeButton = close;
    this.loginButton = login;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned root equal to the layout root,
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_quit_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitLoginBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and stop at the first absent id, so only that one is reported
    // even when several are missing.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so this binding fits only a layout whose root is
      // one.
      return new DialogQuitLoginBinding((ConstraintLayout) rootView, close, image, layout, login,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
