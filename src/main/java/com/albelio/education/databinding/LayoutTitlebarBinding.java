/*
 * Binds the layout_titlebar layout: a LinearLayout root plus three TextViews and a Toolbar found
 * by id. The root itself serves as titleContainer, so rootView and titleContainer are the same
 * object. inflate yields the root, optionally attached to a parent. bind resolves titleCenter,
 * title_right, titleleft and toolbar in that order and throws for the first one missing.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albelio.education.R;

public final class LayoutTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView titleleft;

  @NonNull
  public final Toolbar toolbar;

  private LayoutTitlebarBinding(@NonNull LinearLayout rootView, @NonNull TextView titleCenter,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleRight,
      @NonNull TextView titleleft, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleCenter = titleCenter;
    this.titleContainer = titleContainer;
    this.titleRight = titleRight;
    this.titleleft = titleleft;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.layout_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.titleCenter;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      // titleContainer needs no lookup because it is the root cast to LinearLayout; id is not
      // updated, and this step can only fail with a ClassCastException, never the missing-view
      // error.
      LinearLayout titleContainer = (LinearLayout) rootView;

      // The id is title_right while the field is titleRight; both refer to this same view.
      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.titleleft;
      TextView titleleft = ViewBindings.findChildViewById(rootView, id);
      if (titleleft == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutTitlebarBinding((LinearLayout) rootView, titleCenter, titleContainer,
          titleRight, titleleft, toolbar);
    }
    // For example, a layout lacking only the toolbar reaches here with id still set to
    // R.id.toolbar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
