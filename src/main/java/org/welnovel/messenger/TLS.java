package org.welnovel.messenger;

/**
 * TLS settings of a datacenter connection. The connection takes the system's defaults, so there
 * is nothing to set here.
 */
public class TLS {
}
