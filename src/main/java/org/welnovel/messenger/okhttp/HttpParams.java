/*
 * Ordered map of parameter names to values of any type, kept in insertion order.
 */
package org.welnovel.messenger.okhttp;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> implements Serializable {
}
