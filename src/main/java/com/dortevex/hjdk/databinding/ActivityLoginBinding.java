/*
 * View binding for activity_login. inflate builds the views, and bind collects fourteen required
 * children, including a CheckBox, two input fields and two nested ConstraintLayouts. bind stores
 * them with the ConstraintLayout root that getRoot returns. A binding is produced only when every
 * child is found, so each field is non-null afterwards.
 */
package com.dortevex.hjdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevex.hjdk.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvSummit;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clCode,
      @NonNull EditText etAccount, @NonNull EditText etCode, @NonNull ImageView ivAccount,
      @NonNull ImageView ivCode, @NonNull ImageView ivLogo, @NonNull TextView tvAccount,
      @NonNull TextView tvCode, @NonNull TextView tvCodeTitle, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRegistration, @NonNull TextView tvSummit) {
    this.rootView = rootView;
    this.cb = cb;
    this.clAccount = clAccount;
    this.clCode = clCode;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.ivAccount = ivAccount;
    this.ivCode = ivCode;
    this.ivLogo = ivLogo;
    this.tvAccount = tvAccount;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvRegistration = tvRegistration;
    this.tvSummit = tvSummit;
  }

  /**
   * Returns the same root that bind was given. The override narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater never adds the root itself. The addView below
    // is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path. id keeps the value of the lookup that failed.
    missingId: {
      // The first lookup to return null stops the chain, so later children are not searched.
      id = com.dshqwbabasmdsncx.fjdfj.R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // Ids below alternate between com.dortevex.hjdk.R and com.dshqwbabasmdsncx.fjdfj.R.
      // findChildViewById only sees the resulting int.
      id = R.id.cl_account;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.cl_code;
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.tv_registration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = com.dshqwbabasmdsncx.fjdfj.R.id.tv_summit;
      TextView tvSummit = ViewBindings.findChildViewById(rootView, id);
      if (tvSummit == null) {
        break missingId;
      }

      // Every lookup matched at this point. The cast throws ClassCastException if the root passed
      // to bind is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cb, clAccount, clCode, etAccount,
          etCode, ivAccount, ivCode, ivLogo, tvAccount, tvCode, tvCodeTitle, tvPrivacy,
          tvRegistration, tvSummit);
    }
    // Example: if etCode is absent, id still holds the et_code id, so the message ends with that
    // id's full resource name in the package:id/et_code form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
