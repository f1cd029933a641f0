/*
 * Single callback that receives an untyped Object event to handle.
 */
package com.albelio.education;

public interface OnMessageEvent {

    void onGetEvent(Object event);
}
