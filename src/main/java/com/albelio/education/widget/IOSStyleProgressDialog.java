/*
 * A dialog themed with AlterCustomDialog whose layout is inflated through view binding. setMessage
 * changes the text shown under the spinner.
 */
package com.albelio.education.widget;

import android.app.Dialog;
import android.content.Context;

import com.albelio.education.R;
import com.albelio.education.databinding.DlgIosStyleProgressdialogBinding;

/**
 * The loading dialog: a spinner over a message.
 */
public class IOSStyleProgressDialog extends Dialog {

    private final DlgIosStyleProgressdialogBinding binding;

    public IOSStyleProgressDialog(Context context) {
        super(context, R.style.AlterCustomDialog);
        // The binding is inflated in the constructor, so setMessage works at any time after
        // construction, even before show.
        binding = DlgIosStyleProgressdialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void setMessage(String message) {
        binding.idTvLoadingmsg.setText(message);
    }
}
