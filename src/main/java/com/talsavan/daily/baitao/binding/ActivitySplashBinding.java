/*
 * Wraps the splash layout's view tree so callers can reach its progress bar without repeated
 * lookups. Each inflate overload turns the layout resource into a view tree and hands its root to
 * bind, and bind can also be called on a root that is already inflated. bind resolves each
 * required child by id and throws if one is absent, so a returned binding holds no null views.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.view.LinearProgressBar;

public final class ActivitySplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressBar progressBar;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressBar progressBar, @NonNull ImageView top) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies the root's layout params and
    // the addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      LinearProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, progressBar, top);
    }
    // This point is reached only through a break, so id still holds the first id whose lookup
    // returned null, for example one ending in id/top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
