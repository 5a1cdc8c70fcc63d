/*
 * Inflates or wraps the code-creating dialog layout and checks that seven child views exist,
 * keeping only the root and the close image for callers. Both inflate overloads end in bind. bind
 * looks up each id in a fixed order and either builds the binding or throws, naming the first id
 * that was not found.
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

public final class CodeCreatingDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view kept as a field. The other six looked-up views must be present for bind to
   * succeed, but the constructor stores none of them.
   */
  @NonNull
  public final ImageView close;

  private CodeCreatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView close, @NonNull TextView code,
      @NonNull ImageView element1, @NonNull ImageView element2, @NonNull TextView title,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.close = close;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeCreatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeCreatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a given parent only supplies layout
    // params. Attaching is done by hand below, which means bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dialog_code_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeCreatingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.element1;
      ImageView element1 = rootView.findViewById(id);
      if (element1 == null) {
        break missingId;
      }

      id = R.id.element2;
      ImageView element2 = rootView.findViewById(id);
      if (element2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new CodeCreatingDialogBinding((ConstraintLayout) rootView, background, close, code,
          element1, element2, title, titleImage);
    }
    // id still holds the last lookup attempted. A missing close view therefore gives a message
    // ending in the resource name in package:type/entry form, such as ...:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
