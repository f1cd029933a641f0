/*
 * Binds the fragment_twk_web layout, which consists of a single WebView. bind casts the root to
 * WebView and stores that one object in both rootView and webView. No child lookup happens, and
 * getRoot returns the same view as webView.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.albelio.education.R;

public final class FragmentTwkWebBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private FragmentTwkWebBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  @Override
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwkWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwkWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; attachment happens through addView.
    View root = inflater.inflate(R.layout.fragment_twk_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwkWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WebView throws ClassCastException.
    WebView viewRoot = (WebView) rootView;
    return new FragmentTwkWebBinding(viewRoot, viewRoot);
  }
}
