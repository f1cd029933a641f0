/*
 * Stand-in for androidx.viewbinding (not served by the registries this project reaches): the type
 * that every generated binding in databinding/ implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
