/*
 * Three named int constants equal to 1, 2 and 3.
 */
package org.welnovel.messenger;

public final class ConstantsHolder {

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
}
