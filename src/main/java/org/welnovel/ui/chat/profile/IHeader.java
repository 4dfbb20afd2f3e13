/*
 * Declares two no-argument callbacks, edit and done, for header implementations.
 */
package org.welnovel.ui.chat.profile;

public interface IHeader {
    void edit();
    void done();
}
