/*
 * Callback pair: a click with view and position, a long click with view only.
 */
package com.albelio.education;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
    void onItemLongClick(View view);
}
