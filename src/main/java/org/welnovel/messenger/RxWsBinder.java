/*
 * Maps every item of an Observable through MomentsProtoController.mapResult with the given
 * controller.
 */
package org.welnovel.messenger;

import io.reactivex.Observable;

public final class RxWsBinder {
    public static Observable bindWs(MomentsProtoController controller, Observable s) {
        return s.map(item -> MomentsProtoController.mapResult(controller, item));
    }
}
