/*
 * Single-method callback receiving a DialogInterface and an int which value.
 */
package com.albelio.education;

import android.content.DialogInterface;

public interface OnClickListener  {
    void onClick(DialogInterface dialog, int which);

}
