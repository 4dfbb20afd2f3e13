/*
 * Holds a BaseFragment reference given at construction and defines no other members or behavior.
 */
package org.welnovel.ui.knockknock.viewModel

import org.welnovel.ui.ActionBar.BaseFragment

class MatchViewModel(val context: BaseFragment) {

}
