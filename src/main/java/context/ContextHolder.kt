/*
 * Holds an ActionBarFragment so it can be passed around as one value.
 */
package context

import org.welnovel.ui.ActionBar.ActionBarFragment

class ContextHolder constructor(val context: ActionBarFragment)
