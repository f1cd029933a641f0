/*
 * Binds sakuke_layout without a detached inflate: inflate always adds the layout's views into the
 * given parent, then binds against the parent itself, so getRoot returns that parent. bind
 * requires a SasukeRowView with id column_header and a RecyclerView with id list_content below the
 * parent, checked in that order.
 */
package com.albelio.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albelio.education.R;
import com.albelio.education.widget.sasuke.SasukeRowView;

public final class SakukeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SasukeRowView columnHeader;

  @NonNull
  public final RecyclerView listContent;

  private SakukeLayoutBinding(@NonNull View rootView, @NonNull SasukeRowView columnHeader,
      @NonNull RecyclerView listContent) {
    this.rootView = rootView;
    this.columnHeader = columnHeader;
    this.listContent = listContent;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SakukeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views have no other home and bind searches under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, since parent is non-null.
    inflater.inflate(R.layout.sakuke_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SakukeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.column_header;
      SasukeRowView columnHeader = ViewBindings.findChildViewById(rootView, id);
      if (columnHeader == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any parent type is accepted.
      return new SakukeLayoutBinding(rootView, columnHeader, listContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
