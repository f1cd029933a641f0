package com.albelio.education.widget;

import android.app.Dialog;
import android.content.Context;

import com.albelio.education.R;

/**
 * The dialog that shows a caller's view. Made without a theme it can't be cancelled by the user.
 */
public class ViewDialog extends Dialog {

    public ViewDialog(Context context) {
        this(context, R.style.AlterCustomDialog);
        setCancelable(false);
    }

    public ViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
