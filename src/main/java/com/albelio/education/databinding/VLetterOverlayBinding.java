/*
 * Binds v_letter_overlay, a layout that is a single TextView, exposing it only through getRoot
 * because there are no child fields. Both inflate overloads end in bind, which rejects null and
 * casts the root.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.albelio.education.R;

public final class VLetterOverlayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VLetterOverlayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VLetterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VLetterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the false flag leaves attaching to addView, which needs
    // parent non-null.
    View root = inflater.inflate(R.layout.v_letter_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VLetterOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new VLetterOverlayBinding((TextView) rootView);
  }
}
