package org.welnovel.ui.userguidance

/**
 * The name the stored guidance progress goes by in SharedPreferencesUtilities and
 * UserGuidanceManager: the steps recorded for one guidance type.
 */
typealias GuidanceRecord = UserGuidanceTypeResult
