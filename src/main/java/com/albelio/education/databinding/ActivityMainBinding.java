/*
 * Binds the activity_main layout: a LinearLayout root holding four Buttons that callers reach as
 * public final fields. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and hand the root to bind. bind looks up each button by id in a fixed order and builds
 * the binding only when all four exist.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albelio.education.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btActionWy;

  @NonNull
  public final Button btActionYy;

  @NonNull
  public final Button btFmpWy;

  @NonNull
  public final Button btFmpYy;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btActionWy,
      @NonNull Button btActionYy, @NonNull Button btFmpWy, @NonNull Button btFmpYy) {
    this.rootView = rootView;
    this.btActionWy = btActionWy;
    this.btActionYy = btActionYy;
    this.btFmpWy = btFmpWy;
    this.btFmpYy = btFmpYy;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; for example, if bt_action_yy is absent, bt_fmp_wy and bt_fmp_yy are never looked up.
    missingId: {
      id = R.id.bt_action_wy;
      Button btActionWy = ViewBindings.findChildViewById(rootView, id);
      if (btActionWy == null) {
        break missingId;
      }

      id = R.id.bt_action_yy;
      Button btActionYy = ViewBindings.findChildViewById(rootView, id);
      if (btActionYy == null) {
        break missingId;
      }

      id = R.id.bt_fmp_wy;
      Button btFmpWy = ViewBindings.findChildViewById(rootView, id);
      if (btFmpWy == null) {
        break missingId;
      }

      id = R.id.bt_fmp_yy;
      Button btFmpYy = ViewBindings.findChildViewById(rootView, id);
      if (btFmpYy == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, btActionWy, btActionYy, btFmpWy,
          btFmpYy);
    }
    // Turns the int id into its full resource name so the exception names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
