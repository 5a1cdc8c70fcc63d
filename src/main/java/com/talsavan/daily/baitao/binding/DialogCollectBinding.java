/*
 * Inflates the collect dialog layout, or binds an existing copy of it, and exposes its close icon,
 * content text and gotButton text together with the ConstraintLayout root. Both inflate overloads
 * end in bind, which verifies that all five expected children exist before anything is returned. A
 * returned binding therefore never holds a null field.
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

public final class DialogCollectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView gotButton;

  /**
   * bind checks the background and title views, but only close, content and gotButton are kept.
   */
  private DialogCollectBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView close, @NonNull TextView content, @NonNull TextView gotButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.gotButton = gotButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand lets parent supply layout params during
    // inflation, while attachment stays under the control of attachToParent. parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the throw below can report which view was absent.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.got_btn;
      TextView gotButton = rootView.findViewById(id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCollectBinding((ConstraintLayout) rootView, background, close, content,
          gotButton, title);
    }
    // Reached only through a break, this builds a NullPointerException whose message carries the
    // resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
