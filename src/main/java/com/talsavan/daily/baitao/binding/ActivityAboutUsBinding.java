/*
 * Binds the views of the activity_about_us layout so callers get typed references instead of
 * looking each id up. inflate builds the layout and hands it to bind. bind finds each required
 * child by id and fails with the id's resource name if one is missing. It keeps only the root and
 * five item views as fields; the app icon, app name and log-off button are checked but not stored.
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
import com.google.android.material.button.MaterialButton;
import com.talsavan.daily.baitao.view.MeItemView;
import com.talsavan.daily.baitao.view.TitleBarView;

public final class ActivityAboutUsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MeItemView email;

  @NonNull
  public final MeItemView privacyPolicy;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final MeItemView userAgreement;

  @NonNull
  public final MeItemView version;

  /**
   * Receives every required view, but stores only those that have fields.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull MeItemView email, @NonNull MaterialButton logOff,
      @NonNull MeItemView privacyPolicy, @NonNull TitleBarView titleBar,
      @NonNull MeItemView userAgreement, @NonNull MeItemView version) {
    this.rootView = rootView;
    this.email = email;
    this.privacyPolicy = privacyPolicy;
    this.titleBar = titleBar;
    this.userAgreement = userAgreement;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent by hand, so the returned root is
    // always the layout's own root, which bind casts; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view for the error
    // message.
    int id;
    // The labeled block lets each failed lookup jump past the return to the one shared throw.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.email;
      MeItemView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.log_off;
      MaterialButton logOff = rootView.findViewById(id);
      if (logOff == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MeItemView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      MeItemView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      MeItemView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a root of another type
      // throws ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appIcon, appName, email,
          logOff, privacyPolicy, titleBar, userAgreement, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
