package org.welnovel.messenger;

/**
 * It is final and has no members, so it holds nothing.
 */
public final class ConstantsHolder {}
