/*
 * Binds the views of the activity_advice layout. inflate builds the layout, and bind looks up
 * commit, input_content, input_number, number and title_bar in that order. If one is missing, bind
 * throws with the resource name of the first missing id. number must be present but no field keeps
 * it, and the commit view is exposed as commitButton.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.google.android.material.button.MaterialButton;
import com.talsavan.daily.baitao.view.TitleBarView;

public final class ActivityAdviceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton commitButton;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final EditText inputNumber;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * The parameter commit is stored in commitButton; number is received but not stored.
   */
  private ActivityAdviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton commit, @NonNull EditText inputContent,
      @NonNull EditText inputNumber, @NonNull TextView number, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.commitButton = commit;
    this.inputContent = inputContent;
    this.inputNumber = inputNumber;
    this.titleBar = titleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; passing false to inflate makes the result
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // After any break, id still holds the id that failed, which the throw turns into a resource
    // name.
    int id;
    missingId: {
      id = R.id.commit;
      MaterialButton commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.input_content;
      EditText inputContent = rootView.findViewById(id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_number;
      EditText inputNumber = rootView.findViewById(id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityAdviceBinding((ConstraintLayout) rootView, commit, inputContent,
          inputNumber, number, titleBar);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
