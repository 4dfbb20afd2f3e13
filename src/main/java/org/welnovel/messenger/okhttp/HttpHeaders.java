/*
 * Ordered map of header names to string values, kept in insertion order.
 */
package org.welnovel.messenger.okhttp;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> implements Serializable {
}
