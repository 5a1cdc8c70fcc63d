/*
 * Holds the views of a login screen layout, exposing the agreement checkbox, the privacy policy
 * and user agreement texts, the title bar and the login text. bind looks up nine children by id,
 * including the agree text, app icon, app name and app text, and throws on the first one that is
 * absent. Only when every lookup succeeds does it build the binding around the root. Both inflate
 * overloads produce the root from the layout resource and then call bind, so both entry points
 * apply the same checks.
 */
package com.talsavan.daily.baitao.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.htt.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.talsavan.daily.baitao.view.TitleBarView;

public final class ActivityWechatLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox isAgree;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView weChatLogin;

  private ActivityWechatLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeText, @NonNull ShapeableImageView appIcon, @NonNull TextView appName,
      @NonNull TextView appText, @NonNull CheckBox isAgree, @NonNull TextView privacyPolicy,
      @NonNull TitleBarView titleBar, @NonNull TextView userAgreement,
      @NonNull TextView weChatLogin) {
    this.rootView = rootView;
    this.isAgree = isAgree;
    this.privacyPolicy = privacyPolicy;
    this.titleBar = titleBar;
    this.userAgreement = userAgreement;
    this.weChatLogin = weChatLogin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params of the inflated root; passing false keeps the
    // inflater from attaching it, so attachment happens once, below.
    View root = inflater.inflate(R.layout.activity_wechat_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the Nullable annotation only covers calls where
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read which
    // lookup failed; each step overwrites it before its lookup.
    int id;
    missingId: {
      id = R.id.agree_text;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ShapeableImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_text;
      TextView appText = rootView.findViewById(id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.is_agree;
      CheckBox isAgree = rootView.findViewById(id);
      if (isAgree == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.we_chat_login;
      TextView weChatLogin = rootView.findViewById(id);
      if (weChatLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be one or this
      // line throws ClassCastException.
      return new ActivityWechatLoginBinding((ConstraintLayout) rootView, agreeText, appIcon,
          appName, appText, isAgree, privacyPolicy, titleBar, userAgreement, weChatLogin);
    }
    // getResourceName gives a full name in package:type/entry form, so a missing is_agree is
    // reported with a name ending in id/is_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
