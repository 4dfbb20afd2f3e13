/*
 * Empty class whose only role is carrying the data-binding build-info annotation.
 */
package org.welnovel.messenger;

@androidx.databinding.BindingBuildInfo
public class DataBindingStub {
}
