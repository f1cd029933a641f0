package com.albelio.education.manager;

import android.content.Context;

/**
 * A manager that ManagerFactory creates once per class, with the context that first asked for it.
 */
public abstract class BaseManager {

    protected final Context context;

    public BaseManager(Context context) {
        this.context = context;
    }
}
