/*
 * Declares an empty final class with no members.
 */
package org.welnovel.messenger;

public final class EmptyHolder2 {
}
