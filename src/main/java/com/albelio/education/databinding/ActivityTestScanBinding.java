/*
 * Binds the activity_test_scan layout, whose RelativeLayout root holds a ZXingView from the
 * imported QR code library, exposed as zxingview. inflate builds the detached root and may add it
 * to a parent. bind then requires the zxingview id to be present under the root.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.albelio.education.R;

public final class ActivityTestScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZXingView zxingview;

  private ActivityTestScanBinding(@NonNull RelativeLayout rootView, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.zxingview = zxingview;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false resolves the root's layout params against parent without
    // attaching it twice.
    View root = inflater.inflate(R.layout.activity_test_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestScanBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      // If zxingview is missing, the break skips construction and id still holds R.id.zxingview
      // for the error message.
      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // here.
      return new ActivityTestScanBinding((RelativeLayout) rootView, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
