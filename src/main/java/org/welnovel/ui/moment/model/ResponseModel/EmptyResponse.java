/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class EmptyResponse {
}
