/*
 * Holds typed references to the seven id-bearing views of the bind_number layout and its
 * ConstraintLayout root. inflate builds the layout with no parent and passes the result to bind.
 * bind looks each view up under the root and either builds the holder in one step or throws for
 * the first id it cannot find. Callers read the public fields directly, and the instance keeps no
 * other state.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.EditTextWithClear;
import com.talsavan.daily.baitao.view.TitleBarView;

/**
 * Instances come only from bind, whose checks ensure every public field refers to a view under
 * rootView.
 */
public final class BindNumberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView laterBindText;

  @NonNull
  public final EditTextWithClear numberInput;

  @NonNull
  public final TitleBarView titleBar;

  private BindNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindButton,
      @NonNull EditText codeInput, @NonNull TextView countdownText, @NonNull TextView getCodeText,
      @NonNull TextView laterBindText, @NonNull EditTextWithClear numberInput,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.codeInput = codeInput;
    this.countdownText = countdownText;
    this.getCodeText = getCodeText;
    this.laterBindText = laterBindText;
    this.numberInput = numberInput;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same view that bind received, which is the view to place on screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent container.
    View root = inflater.inflate(R.layout.bind_number, null, false);
    return bind(root);
  }

  @NonNull
  public static BindNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked in the order listed. A layout lacking both code_input and title_bar reports
    // only code_input, since the block exits at the first null.
    missingId: {
      id = R.id.bind_button;
      // findViewById also matches the root itself, and with a repeated id it returns the first
      // matching view met in the search.
      TextView bindButton = rootView.findViewById(id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.get_code_text;
      TextView getCodeText = rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.later_bind_text;
      TextView laterBindText = rootView.findViewById(id);
      if (laterBindText == null) {
        break missingId;
      }

      id = R.id.number_input;
      EditTextWithClear numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new BindNumberBinding((ConstraintLayout) rootView, bindButton, codeInput,
          countdownText, getCodeText, laterBindText, numberInput, titleBar);
    }
    // getResourceName gives the package:type/entry form, so a missing bind_button yields a message
    // ending in id/bind_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
