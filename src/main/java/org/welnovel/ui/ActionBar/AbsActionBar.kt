package org.welnovel.ui.ActionBar

/**
 * It has no members and serves only as a base type.
 */
abstract class AbsActionBar
