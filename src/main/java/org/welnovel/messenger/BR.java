package org.welnovel.messenger;

/**
 * Ids of the variables of the data-binding layouts, as setVariable and notifyPropertyChanged take
 * them: the names in alphabetical order, after _all (a change of the whole object).
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int adVm = 2;
    public static final int btnText = 3;
    public static final int coin = 4;
    public static final int dividerColor = 5;
    public static final int itemViewModel = 6;
    public static final int itemVm = 7;
    public static final int list = 8;
    public static final int listViewModel = 9;
    public static final int listVm = 10;
    public static final int mainViewModel = 11;
    public static final int mainVm = 12;
    public static final int profile = 13;
    public static final int quoteViewModel = 14;
    public static final int self = 15;
    public static final int text = 16;
    public static final int token = 17;
    public static final int viewModel = 18;
    public static final int vm = 19;
    // Added after the sorted ids, whose values the binding classes use as literals.
    public static final int resources = 20;
}
