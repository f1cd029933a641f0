/*
 * Empty class with no members, so only its type distinguishes instances.
 */
package com.albelio.education;

public class LogoutEvent {
}
