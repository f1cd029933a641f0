/*
 * Entries are plain holders whose public fields the caller reads by kind. buildLoad fills only the
 * kind and text, and buildCastom only the kind and view, so every other field keeps its default:
 * null, 0 or false.
 */
package com.albelio.education.entry;

import android.view.View;

/**
 * One entry of BaseActivity's dialog queue.
 */
public class DialogDataEntry {

    public enum Kind { LOADING, ALTER, CASTOM }

    public Kind kind;
    public String text;
    public String title;
    public String sureBtn;
    public String cancelBtn;
    public View view;
    public int gravity;
    public boolean cancelable;
    public View.OnClickListener[] listener;

    public static DialogDataEntry buildLoad(String text) {
        DialogDataEntry entry = new DialogDataEntry();
        entry.kind = Kind.LOADING;
        entry.text = text;
        return entry;
    }

    public static DialogDataEntry buildCastom(View view) {
        DialogDataEntry entry = new DialogDataEntry();
        entry.kind = Kind.CASTOM;
        entry.view = view;
        return entry;
    }
}
