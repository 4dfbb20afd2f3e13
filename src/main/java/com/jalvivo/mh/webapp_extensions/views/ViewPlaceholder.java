/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.jalvivo.mh.webapp_extensions.views;

public final class ViewPlaceholder {
}
