/*
 * Keeps a process-wide registry with one manager object per manager class. The first getManager
 * call for a class builds it by reflection, and each later call for that class returns the same
 * object.
 */
package com.albelio.education.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one manager per class; each is made on first request through its (Context) constructor.
 */
public class ManagerFactory {

    private static final ManagerFactory INSTANCE = new ManagerFactory();

    private final Map<Class<? extends BaseManager>, BaseManager> managers = new HashMap<>();

    public static ManagerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The method is synchronized so that two threads asking at once cannot both build a manager
     * for one class. The context of the first caller is stored in the manager, and contexts passed
     * on later calls are ignored.
     */
    public synchronized BaseManager getManager(Context context, Class<? extends BaseManager> clazz) {
        BaseManager manager = managers.get(clazz);
        if (manager == null) {
            try {
                manager = clazz.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                // Any reflective failure is rethrown unchecked with the cause attached: a missing
                // public (Context) constructor, an abstract class, or a constructor that throws.
                throw new IllegalArgumentException(clazz + " needs a public (Context) constructor", e);
            }
            managers.put(clazz, manager);
        }
        return manager;
    }
}
