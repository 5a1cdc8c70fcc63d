/*
 * Holds the views of the web view screen layout: a container frame, a title bar and a progress
 * bar. The constructor is private, so a binding comes only from inflate or bind. inflate builds
 * the view tree from the layout resource and passes the root to bind. bind looks up the three
 * children in a fixed order and either builds the binding or throws, naming the first missing id.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.TitleBarView;

public final class ActivityWebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ProgressBar webProgress;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TitleBarView titleBar,
      @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.container = container;
    this.titleBar = titleBar;
    this.webProgress = webProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; if both container and title_bar were
      // absent, only container would be named in the exception.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = rootView.findViewById(id);
      if (webProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, container, titleBar,
          webProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
