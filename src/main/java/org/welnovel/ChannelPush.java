/*
 * Subclasses IPush without adding any fields or methods of its own.
 */
package org.welnovel;

import org.welnovel.push.IPush;

public class ChannelPush extends IPush {

}
