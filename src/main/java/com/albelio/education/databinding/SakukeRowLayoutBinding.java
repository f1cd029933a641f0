/*
 * Binds sakuke_row_layout by inflating it straight into a required parent, then searching that
 * parent for a FrameLayout, first_item, and a RecyclerView, list_row. The parent becomes the
 * binding's root, so getRoot returns the caller's own ViewGroup rather than a new view.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albelio.education.R;

public final class SakukeRowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout firstItem;

  @NonNull
  public final RecyclerView listRow;

  private SakukeRowLayoutBinding(@NonNull View rootView, @NonNull FrameLayout firstItem,
      @NonNull RecyclerView listRow) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.listRow = listRow;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SakukeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attachToRoot flag the inflater attaches to the non-null parent, so no addView
    // step follows.
    inflater.inflate(R.layout.sakuke_row_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SakukeRowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      // first_item is checked before list_row; when both are missing, the error names first_item.
      id = R.id.first_item;
      FrameLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.list_row;
      RecyclerView listRow = ViewBindings.findChildViewById(rootView, id);
      if (listRow == null) {
        break missingId;
      }

      // rootView is not cast, so parents of any ViewGroup type work here.
      return new SakukeRowLayoutBinding(rootView, firstItem, listRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
