/*
 * Wraps a mutable list of Quote items in a data class that extends BaseResponse.
 */
package org.welnovel.ui.wallet.model

import java.util.ArrayList

data class Quotes(var quotes: ArrayList<Quote>) : BaseResponse()
