/*
 * Binds the dlg_ios_style_progressdialog layout: a LinearLayout root holding a TextView,
 * idTvLoadingmsg, and a ProgressBar, loadingImageView. inflate returns the root detached unless
 * asked to attach it. bind looks up the TextView first and the ProgressBar second, throwing when
 * either is missing.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albelio.education.R;

public final class DlgIosStyleProgressdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvLoadingmsg;

  @NonNull
  public final ProgressBar loadingImageView;

  private DlgIosStyleProgressdialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvLoadingmsg, @NonNull ProgressBar loadingImageView) {
    this.rootView = rootView;
    this.idTvLoadingmsg = idTvLoadingmsg;
    this.loadingImageView = loadingImageView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIosStyleProgressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIosStyleProgressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params come from parent while the explicit addView
    // controls attachment.
    View root = inflater.inflate(R.layout.dlg_ios_style_progressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIosStyleProgressdialogBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      // Order matters for the error text: if both views are missing, the exception names
      // id_tv_loadingmsg, because the first break stops the search.
      id = R.id.id_tv_loadingmsg;
      TextView idTvLoadingmsg = ViewBindings.findChildViewById(rootView, id);
      if (idTvLoadingmsg == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      ProgressBar loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails with ClassCastException.
      return new DlgIosStyleProgressdialogBinding((LinearLayout) rootView, idTvLoadingmsg,
          loadingImageView);
    }
    // getResourceName turns the remembered int id into a readable name, so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
