package org.welnovel.ui.miniProgram

/**
 * The name the launch code uses for a mini program's description.
 */
typealias GameInfo = MiniProgramObject
