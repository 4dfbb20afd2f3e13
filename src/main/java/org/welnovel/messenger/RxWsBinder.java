package org.welnovel.messenger;

import io.reactivex.b0_2;

public final class RxWsBinder {
    /**
     * Each item is passed to MomentsProtoController.mapResult along with the given controller.
     */
    public static b0_2 bindWs(MomentsProtoController controller, b0_2 s) {
        return s.r0(item -> MomentsProtoController.mapResult(controller, item));
    }
}
