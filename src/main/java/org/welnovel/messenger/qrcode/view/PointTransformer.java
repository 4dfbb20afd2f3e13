/*
 * Maps ZXing result points from camera preview coordinates into the coordinates of the scaled
 * on-screen preview. The orientation chooses the mapping, and mirrorPreview flips one axis
 * afterwards. transformPoints applies the same mapping to each point of an array and keeps their
 * order.
 */
package org.welnovel.messenger.qrcode.view;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.zxing.ResultPoint;

public class PointTransformer {

    public PointF transformPoint(ResultPoint point,
                                 boolean mirrorPreview,
                                 Orientation orientation,
                                 Point viewScaledPreviewSize,
                                 Point cameraPreviewSize) {
        PointF newPoint = null;
        float width = cameraPreviewSize.x;
        float height = cameraPreviewSize.y;
        if (orientation == Orientation.PORTRAIT) {
            // In portrait the camera axes are swapped, so view x is scaled against the camera
            // height and view y against the camera width.
            float xScale = viewScaledPreviewSize.x / height;
            float yScale = viewScaledPreviewSize.y / width;
            // Take camera 640x480 and view 1080x1440: both scales are 2.25, so point (100, 80)
            // maps to ((480-80)*2.25, 100*2.25) = (900, 225).
            newPoint = new PointF((height - point.getY()) * xScale, point.getX() * yScale);
            if (mirrorPreview) {
                newPoint.y = viewScaledPreviewSize.y - newPoint.y;
            }
        } else if (orientation == Orientation.LANDSCAPE) {
            float xScale = viewScaledPreviewSize.x / width;
            float yScale = viewScaledPreviewSize.y / height;
            // In landscape both axes are flipped after scaling, which turns the point through 180
            // degrees inside the view.
            newPoint =
                    new PointF(viewScaledPreviewSize.x - point.getX() * xScale, viewScaledPreviewSize.y
                            - point.getY() * yScale);
            if (mirrorPreview) {
                newPoint.x = viewScaledPreviewSize.x - newPoint.x;
            }
        }

        // Null when orientation matches neither branch, for example when it is null.
        return newPoint;
    }

    public PointF[] transformPoints(ResultPoint[] points,
                                    boolean mirrorPreview,
                                    Orientation orientation,
                                    Point viewScaledPreviewSize,
                                    Point cameraPreviewSize) {
        PointF[] newPoints = new PointF[points.length];
        int i = 0;
        for (ResultPoint point : points) {
            newPoints[i] = transformPoint(point, mirrorPreview, orientation, viewScaledPreviewSize,
                    cameraPreviewSize);
            i++;
        }

        return newPoints;
    }
}
