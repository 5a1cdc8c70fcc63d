/*
 * Wraps the got-code dialog layout, checking that twenty-three named child views exist before
 * returning a binding that exposes only the root, the close image and the first step image.
 * Callers either use inflate, optionally attaching to a parent, or call bind on an already
 * inflated view, and both paths run the same ordered lookups. The order is add_btn, background,
 * bottom, close, code, count1 to count6, element1, element2, max_tip, progress, step1 to step6,
 * title and title_image. The first lookup that returns null stops the chain, and its id is named
 * in the thrown exception.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;

public final class CodeGotDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Kept alongside close. step2 through step6 are required to exist but are not stored, so code
   * that needs them must find them from the root.
   */
  @NonNull
  public final ImageView step1;

  private CodeGotDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addBtn,
      @NonNull ImageView background, @NonNull View bottom, @NonNull ImageView close,
      @NonNull TextView code, @NonNull TextView count1, @NonNull TextView count2,
      @NonNull TextView count3, @NonNull TextView count4, @NonNull TextView count5,
      @NonNull TextView count6, @NonNull ImageView element1, @NonNull ImageView element2,
      @NonNull TextView maxTip, @NonNull ProgressBar progress, @NonNull ImageView step1,
      @NonNull ImageView step2, @NonNull ImageView step3, @NonNull ImageView step4,
      @NonNull ImageView step5, @NonNull ImageView step6, @NonNull TextView title,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.close = close;
    this.step1 = step1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeGotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeGotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent, if any, only provides layout params for the new
    // root.
    View root = inflater.inflate(R.layout.dialog_code_got, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeGotDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Found as a plain View, so a widget of any type with this id passes the check.
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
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

      id = R.id.count1;
      TextView count1 = rootView.findViewById(id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = rootView.findViewById(id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count3;
      TextView count3 = rootView.findViewById(id);
      if (count3 == null) {
        break missingId;
      }

      id = R.id.count4;
      TextView count4 = rootView.findViewById(id);
      if (count4 == null) {
        break missingId;
      }

      id = R.id.count5;
      TextView count5 = rootView.findViewById(id);
      if (count5 == null) {
        break missingId;
      }

      id = R.id.count6;
      TextView count6 = rootView.findViewById(id);
      if (count6 == null) {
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

      id = R.id.max_tip;
      TextView maxTip = rootView.findViewById(id);
      if (maxTip == null) {
        break missingId;
      }

      id = R.id.progress;
      // Declared as ProgressBar, so a view with this id of an unrelated class fails here with a
      // ClassCastException rather than reaching the null check.
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      ImageView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      ImageView step4 = rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      ImageView step5 = rootView.findViewById(id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step6;
      ImageView step6 = rootView.findViewById(id);
      if (step6 == null) {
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

      // The cast assumes the layout root is a ConstraintLayout. A different root type throws
      // ClassCastException here, only after every lookup has passed.
      return new CodeGotDialogBinding((ConstraintLayout) rootView, addBtn, background, bottom,
          close, code, count1, count2, count3, count4, count5, count6, element1, element2, maxTip,
          progress, step1, step2, step3, step4, step5, step6, title, titleImage);
    }
    // Turns the failing id into its resource name for the message, so a missing step4 is reported
    // with a name ending in :id/step4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
