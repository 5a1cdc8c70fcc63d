/*
 * Binds the view_title_bar layout into a given parent. inflate adds the layout straight into
 * parent and then binds against parent itself, so the bound root is parent rather than a view from
 * the layout. bind requires left_icon, line_view, mid_text and right_text, and throws naming the
 * first one missing.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cy.htt.app.R;

import java.util.Objects;

public final class ViewTitleBarBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView midText;

  @NonNull
  public final TextView rightText;

  private ViewTitleBarBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull View lineView, @NonNull TextView midText, @NonNull TextView rightText) {
    this.leftIcon = leftIcon;
    this.lineView = lineView;
    this.midText = midText;
    this.rightText = rightText;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout is attached to parent and bind then searches
    // parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, since parent is non-null.
    inflater.inflate(R.layout.view_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mid_text;
      TextView midText = rootView.findViewById(id);
      if (midText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // rootView can be any View here; it is not cast and not stored.
      return new ViewTitleBarBinding(rootView, leftIcon, lineView, midText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
