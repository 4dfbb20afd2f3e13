/*
 * Edits one Shape at a time over the RenderView's painting through draggable handles, then hands
 * the result to the painting. createShape builds the shape in the middle of the painting along
 * with a list of ControlPoint handles for its type. The overridden moveTo of each handle writes
 * back into the shape's fields. onTouchEvent maps each touch through the inverse of the matrix
 * given to setMatrix, so setMatrix has to be called first; it then drags the nearest handle or the
 * whole body and re-sends the shape with setShape. draw renders the handles, scaling painting
 * coordinates to the canvas and rotating about the shape centre. tempPoint is a shared scratch
 * pair: the mapping helpers write their result there and callers read it back.
 */
package org.welnovel.ui.components.Paint.paints;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.google.zxing.common.detector.MathUtils;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.components.Size;

public class ShapeEditor {


    /**
     * 点对象状态保存
     */
    class ControlPoint {

        //x,y坐标
        float x, y;
        /**
         * When true, the coordinates are in the shape's unrotated frame: touches are rotated into
         * that frame before comparison, and draw paints the point on the rotated canvas. When
         * false, the coordinates are already on screen.
         */
        boolean visible = true;
        boolean enabled = true;
        /**
         * Green points are filled with fillPaint; all others are filled with activeFillPaint.
         */
        boolean green;
        /**
         * update() is called from the constructor, so an overriding update runs before the
         * subclass's own fields are assigned.
         */
        public ControlPoint() {
            update();
        }

        public ControlPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public ControlPoint(float x, float y, boolean green) {
            this.x = x;
            this.y = y;
            this.green = green;
        }

        public ControlPoint(boolean green) {
            this.green = green;
            update();
        }

        /**
         * Subclasses override this to copy their position from the shape. The base point keeps
         * whatever coordinates it was given.
         */
        void update() {

        }

        /**
         * Stores the coordinates only. Unlike moveTo, subclasses do not override it, so update can
         * call it without changing the shape.
         */
        void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * The drag entry point; subclasses override it to write the new position into the shape.
         */
        protected void moveTo(float x, float y) {
            this.x = x;
            this.y = y;
        }

    }

    private Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//声明一个虚线画笔
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//声明一个填充画笔
    private Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//声明一个控制点外框画笔
    private Paint activeFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//声明一个非绿色控制点的填充画笔
    private Paint activeHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//声明一个非绿色控制点的边框画笔

    private RenderView renderView;

    Shape shape;

    /**
     * Both paints for a point draw a circle of the same 5dp radius: the fill paint colours the dot
     * and the white 1dp stroke rings it.
     */
    public ShapeEditor(RenderView renderView, Runnable invalidateCallback) {

        //为各个画笔设置属性参数
        this.renderView = renderView;
        //保存重绘回调
        this.invalidateCallback = invalidateCallback;

        fillPaint.setColor(0xff2cd058);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(0xffffffff);
        handlePaint.setStrokeWidth(AndroidUtilities.dp(1.0f));

        activeFillPaint.setColor(0xff007aff);
        activeHandlePaint.setStyle(Paint.Style.STROKE);
        activeHandlePaint.setColor(0xffffffff);
        activeHandlePaint.setStrokeWidth(AndroidUtilities.dp(1.0f));

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(0xffffffff);
        dashPaint.setStrokeWidth(AndroidUtilities.dp(0.8f));
        // Dashes and gaps are 8dp each. The soft shadow keeps the white dash visible on light
        // backgrounds.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{AndroidUtilities.dp(8.0f), AndroidUtilities.dp(8.0f)}, 0.0f));
        dashPaint.setShadowLayer(4f, 0f, 1.5f, 0x40000000);
    }

    /**
     * Returns the signed distance of (x, y) from the line through (ww, hh) with direction angle a,
     * as the cross product of the unit direction with the offset. Example: a = 0, origin (0, 0),
     * point (5, 3) gives cos 0 · 3 − sin 0 · 5 = 3.
     */
    final float rotatedOffset(float ww, float hh, float x, float y, double a) {
        return (float) (Math.cos(a) * (y - hh) - Math.sin(a) * (x - ww));
    }

    /**
     * 求点到线段的距离
     */
    private float distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
        // Projects P onto AB and clamps the parameter to [0, 1], so points beyond either end
        // measure to that endpoint. Example: segment (0,0)-(10,0) and P (15,5) give t = 1.5,
        // clamped to 1; the nearest point is (10,0) and the distance is √50 ≈ 7.07.
        float ABx = x2 - x1;
        float ABy = y2 - y1;
        float magnitudeAB = ABx * ABx + ABy * ABy;
        float ABAPproduct = ABx * (px - x1) + ABy * (py - y1);
        float t = ABAPproduct / magnitudeAB;
        t = Math.max(Math.min(t, 1), 0);
        float x = x1 + ABx * t, y = y1 + ABy * t;
        x -= px;
        y -= py;
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * 绘制点坐标（同时绘制两个 内部实心圆 和 外部空心圆）
     */
    private void drawPoint(Canvas canvas, Size size, ControlPoint point) {
        //根据点所指定不同状态画笔（每个点独立）
        canvas.drawCircle(point.x / size.width * canvas.getWidth(), point.y / size.height * canvas.getHeight(), AndroidUtilities.dp(5.0f), point.green ? fillPaint : activeFillPaint);
        // Same centre and radius as the fill call above, so the stroke rings the filled dot.
        canvas.drawCircle(point.x / size.width * canvas.getWidth(), point.y / size.height * canvas.getHeight(), AndroidUtilities.dp(5.0f), point.green ? handlePaint : activeHandlePaint);
    }

    /**
     * Takes a point already in painting coordinates, and already rotated into the shape frame by
     * the caller, and says whether a touch there grabs the shape body.
     */
    private boolean hitTest(float x, float y) {
        if (shape == null) {
            return false;
        }
        if (shape.getType() == 0 || shape.getType() == 2) {//类型0、2：按到中心的距离判断
            double rx = Math.pow(x - shape.centerX, 2), ry = Math.pow((y - shape.centerY), 2);

            double a = Math.sqrt(rx + ry);
            // Distance from the outline of the smaller radius, widened by half the stroke. Points
            // inside the shape give a negative value and so always hit.
            double b = a - Math.min(shape.radiusX, shape.radiusY) - shape.thickness / 2;

            return b < AndroidUtilities.dp(30);
        } else if (shape.getType() == 3 ||
                shape.getType() == 1) {
            // Bounding box widened by half the stroke on every side.
            float left = shape.centerX - shape.radiusX - shape.thickness / 2;
            float top = shape.centerY - shape.radiusY - shape.thickness / 2;
            float right = shape.centerX + shape.radiusX + shape.thickness / 2;
            float bottom = shape.centerY + shape.radiusY + shape.thickness / 2;

            // Stays 0 when the point is inside the box. Beside an edge it is the distance to that
            // edge; in a corner region it is the distance to the nearest corner.
            float distance = 0f;
            if (y > top && y < bottom) {
                if (x < left) {
                    distance = left - x;
                } else if (x > right) {
                    distance = x - right;
                }
            } else if (x > left && x < right) {
                if (y < top) {
                    distance = top - y;
                } else if (y > bottom) {
                    distance = y - bottom;
                }
            } else {
                distance = (float) Math.sqrt(Math.min(
                        Math.min(
                                Math.min(Math.pow(x - left, 2) + Math.pow(y - top, 2), Math.pow(x - right, 2) + Math.pow(y - top, 2)
                                ), Math.pow(x - left, 2) + Math.pow(y - bottom, 2)
                        ), Math.pow(x - right, 2) + Math.pow(y - bottom, 2)
                ));
            }

            // For type 3 the segment from the centre to the middle point also counts, so the arrow
            // line can be grabbed as well.
            if (shape.getType() == 3) {
                distance = Math.min(distance, distanceToSegment(x, y, shape.centerX, shape.centerY, shape.middleX, shape.middleY));
            }
            return distance < AndroidUtilities.dp(30);
        } else if (shape.getType() == 4) {
            // Type 4 uses radiusX/radiusY as its end point and tests both segments start→middle
            // and end→middle.
            Size pixelSize = renderView.getPainting().getSize();
            float distance = distanceToSegment(x, y, shape.centerX, shape.centerY, shape.middleX, shape.middleY);
            distance = Math.min(distance, distanceToSegment(x, y, shape.radiusX, shape.radiusY, shape.middleX, shape.middleY));
            // The tolerance is 10% of the smaller painting side. For a 1000×800 painting a touch
            // hits within 80 units.
            distance -= shape.thickness / 2;

            return distance < (Math.min(pixelSize.width, pixelSize.height) * 0.1f);
        }
        return false;
    }

    /**
     * Null until setMatrix runs; onTouchEvent dereferences it on every event.
     */
    private Matrix inverseMatrix;
    float pivotX;
    float pivotY;

    /**
     * 数据转换，将坐标点先平移+再旋转
     */
    private void mapPointToShape(float x, float y, boolean invert) {
        // Loads the scratch pair so the rotation below works on it. With no shape or zero rotation
        // the input comes back unchanged in tempPoint.
        tempPoint[0] = x;
        tempPoint[1] = y;

        if (shape != null && shape.rotation != 0) {
            rotatePoints(invert);
        }
    }

    /**
     * 根据角度旋转所有坐标点
     */
    private void rotatePoints(boolean reverse) {
        // Rotates tempPoint about the shape centre, by −rotation when reverse is set. Example:
        // centre (0,0), rotation π/2, point (1,0) gives (0,1), or (0,−1) reversed.
        if (shape != null && shape.rotation != 0) {
            //计算前平移
            tempPoint[0] -= shape.centerX;
            tempPoint[1] -= shape.centerY;

            //根据需要，以相反方向旋转shape及所有点
            float x = (float) (tempPoint[0] * Math.cos(shape.rotation * (reverse ? -1 : 1)) - tempPoint[1] *
                    Math.sin(shape.rotation * (reverse ? -1 : 1)));
            float y = (float) (tempPoint[0] * Math.sin(shape.rotation * (reverse ? -1 : 1)) + tempPoint[1] *
                    Math.cos(shape.rotation * (reverse ? -1 : 1)));
            tempPoint[0] = x + shape.centerX;
            tempPoint[1] = y + shape.centerY;

        }
    }


    /**
     * Handles are drawn in two passes so that screen-space points stay unrotated while shape-frame
     * points turn with the shape.
     */
    public void draw(Canvas canvas) {
        //如果renderView为空或 painting为空 直接返回
        if (renderView == null || renderView.getPainting() == null) {
            return;
        }
        Size pixelSize = renderView.getPainting().getSize();

        for (int i = 0; i < points.size(); i++) {
            ControlPoint point = points.get(i);
            // First pass: enabled points whose coordinates are already on screen, drawn before the
            // canvas is rotated.
            if (point.enabled && !point.visible) {
                drawPoint(canvas, pixelSize, point);
            }
        }

        //根据旋转角度 做canvas旋转变化
        if (shape != null && shape.rotation != 0) {
            canvas.save();
            // Turns radians into degrees with the opposite sign, around the centre in canvas
            // pixels. Example: rotation π/4 becomes −45°.
            canvas.rotate((float) (-shape.rotation / Math.PI * 180), shape.centerX / pixelSize.width * canvas.getWidth(), shape.centerY / pixelSize.height * canvas.getHeight());
        }

        //曲线：画出起点、终点到中点的虚线
        if (shape != null && shape.getType() == 4) {
            canvas.drawLine(
                    shape.centerX / pixelSize.width * canvas.getWidth(),
                    shape.centerY / pixelSize.height * canvas.getHeight(),
                    shape.middleX / pixelSize.width * canvas.getWidth(),
                    shape.middleY / pixelSize.height * canvas.getHeight(),
                    dashPaint
            );

            canvas.drawLine(
                    shape.radiusX / pixelSize.width * canvas.getWidth(),
                    shape.radiusY / pixelSize.height * canvas.getHeight(),
                    shape.middleX / pixelSize.width * canvas.getWidth(),
                    shape.middleY / pixelSize.height * canvas.getHeight(),
                    dashPaint
            );
        }

        // Second pass: shape-frame points, drawn on the rotated canvas. The restore below uses the
        // same condition, and nothing changes the shape in between, so save and restore stay
        // paired.
        for (int i = 0; i < points.size(); i++) {
            ControlPoint point = points.get(i);
            if (point.enabled && point.visible) {
                drawPoint(canvas, pixelSize, point);
            }
        }

        //取消旋转
        if (shape != null && shape.rotation != 0) {
            canvas.restore();
        }
    }
    /**
     * Re-sends the unchanged shape so the painting redraws it.
     */
    public void refresh(){
        if(shape != null){
            renderView.getPainting().setShape(shape,null);
        }
    }
    //画笔粗细变化时同步到形状，重新进行渲染
    public void syncColor() {
        // Despite the name, this compares and copies the stroke thickness, not a colour, and
        // pushes the shape only when the weight has changed.
        if (shape != null && shape.thickness != renderView.getCurrentWeight()) {
            shape.thickness = renderView.getCurrentWeight();

            renderView.getPainting().setShape(shape, null);
        }
    }

    /**
     * The handle under the finger since the last down, or null for a body drag.
     */
    private ControlPoint activePoint;
    /**
     * A sentinel kept at −100000, far outside any 40dp reach, so it is never the nearest point.
     * Its offset tracks body drags.
     */
    private ControlPoint fallbackPoint;
    /**
     * Every handle, searched on touch-down and drawn. Earlier entries win ties, because only a
     * strictly smaller distance replaces the nearest.
     */
    private ArrayList<ControlPoint> points = new ArrayList<>();
    /**
     * The points that a body drag moves together.
     */
    private ArrayList<ControlPoint> controlPoints = new ArrayList<>();
    private Runnable invalidateCallback;

    private float[] tempPoint = new float[2];
    /**
     * Handle position minus finger position at touch-down, so a dragged handle keeps its grab
     * point instead of jumping under the finger.
     */
    private float dragOffsetX;
    private float dragOffsetY;

    public void onTouchEvent(MotionEvent ev, float scale) {
        if (renderView == null || renderView.getPainting() == null || shape == null) {
            return;
        }

        int action = ev.getActionMasked();

        float x = ev.getX();
        // Flips Y to a bottom-up origin before the inverse matrix brings the touch into painting
        // coordinates.
        float y = renderView.getHeight() - ev.getY();

        //通过逆矩阵将触摸坐标转换到绘制坐标系
        tempPoint[0] = x;
        tempPoint[1] = y;
        inverseMatrix.mapPoints(tempPoint);
        float px = tempPoint[0], py = tempPoint[1];
        // Runs on every event, including the one that ends editing.
        invalidateCallback.run();

        //监听动作事件
        if (action == MotionEvent.ACTION_DOWN) {
            ControlPoint nearestPoint = null;
            double nearestDist = Double.MAX_VALUE;
            // tempPoint is reset for each point because mapPointToShape overwrites it.
            for (int i = 0; i < points.size(); i++) {
                ControlPoint point = points.get(i);
                if (point.enabled) {
                    tempPoint[0] = px;
                    tempPoint[1] = py;

                    //只有显示的点才进行数据转换
                    if (point.visible) {
                        // Shape-frame points are compared with the touch rotated into that frame;
                        // screen points are compared with the raw touch.
                        mapPointToShape(px, py, false);
                    }

                    //当前点距离手指落点的距离小于40的点设置成nearestPoint
                    double dist = MathUtils.distance(point.x, point.y, tempPoint[0], tempPoint[1]);
                    if (dist < AndroidUtilities.dp(40) && (nearestPoint == null || dist < nearestDist)) {
                        nearestPoint = point;
                        nearestDist = dist;
                    }
                }
            }

            tempPoint[0] = px;
            tempPoint[1] = py;
            mapPointToShape(px, py, false);
            // A tap that is neither near a handle nor on the body commits the shape and ends
            // editing.
            if (nearestPoint == null && !hitTest(tempPoint[0], tempPoint[1])) {
                //按下的点离所有点都不位于一个范围 就停止编辑。
                finishEditing();
                return;
            }

            tempPoint[0] = px;
            tempPoint[1] = py;
            //将nearest赋值给激活点
            activePoint = nearestPoint;
            //如果激活点不为空 根据激活点移动
            if (activePoint != null) {
                if (activePoint.visible) {
                    mapPointToShape(px, py, false);
                }
                //计算距离
                dragOffsetX = activePoint.x - tempPoint[0];
                dragOffsetY = activePoint.y - tempPoint[1];
                //若激活点为空 根据默认点移动
            } else if (fallbackPoint != null) {
                if (fallbackPoint.visible) {
                    mapPointToShape(px, py, false);
                }
                //计算距离
                dragOffsetX = fallbackPoint.x - tempPoint[0];
                dragOffsetY = fallbackPoint.y - tempPoint[1];
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            //如果激活点为空
            if (activePoint == null) {
                if (fallbackPoint != null) {
                    if (fallbackPoint.visible) {
                        mapPointToShape(px, py, false);
                    }
                    //计算手指移动的位移
                    float dx = (tempPoint[0] + dragOffsetX) - fallbackPoint.x;
                    float dy = (tempPoint[1] + dragOffsetY) - fallbackPoint.y;
                    //移动所有点
                    for (int i = 0; i < controlPoints.size(); i++) {
                        ControlPoint point = controlPoints.get(i);
                        point.moveTo(point.x + dx, point.y + dy);
                    }
                }
            } else {
                if (activePoint.visible) {
                    rotatePoints(false);
                }
                //添加dragOffsetX/Y使移动时能跟着手指径直移动，不然移动点时会有一定的小偏移
                activePoint.moveTo(tempPoint[0] + dragOffsetX, tempPoint[1] + dragOffsetY);
            }

            renderView.getPainting().setShape(shape, null);
            invalidateCallback.run();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only the active handle is cleared; a later move without a new down falls back to the
            // body branch.
            activePoint = null;
        }
    }

    /**
     * Keeps only the inverse, because touches need the painting-from-screen direction.
     */
    public void setMatrix(Matrix matrix) {
        inverseMatrix = new Matrix();
        matrix.invert(inverseMatrix);
    }

    /**
     * Replaces any shape in progress without committing it; the old handles are discarded.
     */
    public void createShape(int shapeProp) {
        if (renderView == null || renderView.getPainting() == null) {
            return;
        }
        points.clear();
        controlPoints.clear();
        //创建shape
        shape = new Shape(NetworkCheckLog.ShapeFactory.create(shapeProp));
        //获取绘制区域的尺寸
        Size size = renderView.getPainting().getSize();
        shape.centerX = size.width / 2;
        shape.centerY = size.height / 2;
        // Example: for a 1000×800 painting the centre is (500,400) and both radii are 160.
        shape.radiusX = shape.radiusY = Math.min(size.width, size.height) / 5;
        //为shape设置画笔粗细
        shape.thickness = renderView.getCurrentWeight();
        //设置每个形状的大小
        shape.baseSize = AndroidUtilities.dp(32);
        shape.style = ThemeManager.getInstance(UserConfig.selectedAccount).getShapeStyle();

        if (shape.getType() == 4) {
            // For type 4, centre is the start point, radius is the end point and middle is the
            // bend handle. Example, 1000×800: start (500,266.7), end (500,533.3), middle
            // (501,400).
            shape.centerX = shape.radiusX = shape.middleX = size.width / 2;
            shape.middleX += 1;
            shape.centerY = size.height / 3 * 1.0f;
            shape.middleY = size.height / 2;
            shape.radiusY = size.height / 3 * 2.0f;
            // The ends start vertically aligned, so the starting bend is just the vertical gap
            // between start and middle.
            shape.bendHeight = Math.abs(shape.centerY - shape.middleY);

            //中点控制点，决定曲线的弯曲
            final ControlPoint bendPoint = new ControlPoint() {
                @Override
                void update() {
                    setPosition(shape.middleX, shape.middleY);
                }

                @Override
                protected void moveTo(float cx, float cy) {
                    super.moveTo(cx, cy);
                    shape.middleX = cx;
                    shape.middleY = cy;
                    //中点到起点终点连线的垂直距离
                    double angle = Math.atan2(shape.radiusY - shape.centerY, shape.radiusX - shape.centerX);
                    // Perpendicular distance of the bend handle from the start→end line. Example:
                    // start (0,0), end (10,0), handle (5,4) gives angle 0 and a bend of 4.
                    shape.bendHeight = Math.abs(rotatedOffset(shape.centerX, shape.centerY, cx, cy, angle));
                }
            };
            points.add(bendPoint);

            //起点
            ControlPoint startPoint = new ControlPoint() {
                @Override
                void update() {
                    setPosition(shape.centerX, shape.centerY);
                }

                @Override
                protected void moveTo(float cx, float cy) {
                    //中点随两端点各移动一半
                    shape.middleX += (cx - shape.centerX) / 2;
                    shape.middleY += (cy - shape.centerY) / 2;
                    super.moveTo(cx, cy);
                    shape.centerX = cx;
                    shape.centerY = cy;
                    // Re-syncs the bend handle's stored position with the middle it just changed.
                    bendPoint.update();
                }
            };
            points.add(startPoint);
            this.controlPoints.add(startPoint);

            //终点
            ControlPoint endPoint = new ControlPoint() {
                @Override
                void update() {
                    setPosition(shape.radiusX, shape.radiusY);
                }

                @Override
                protected void moveTo(float cx, float cy) {
                    shape.middleX += (cx - shape.radiusX) / 2;
                    shape.middleY += (cy - shape.radiusY) / 2;
                    super.moveTo(cx, cy);
                    shape.radiusX = cx;
                    shape.radiusY = cy;
                    bendPoint.update();
                }
            };
            points.add(endPoint);
            this.controlPoints.add(endPoint);
        }

        if (shape.getType() == 0) {
            points.add(new ControlPoint() {
                @Override
                void update() {
                    setPosition(shape.centerX + shape.radiusX, shape.centerY);
                }
            });
        }

        if (shape.getType() == 2) {
            points.add(new ControlPoint() {
                @Override
                void update() {
                    setPosition(shape.centerX - shape.radiusX, shape.centerY);
                }
            });
        }

        if (shape.getType() == 1 || shape.getType() == 3) {
            //四个角的控制点
            points.add(new ShapeHandle(shape, false, false));
            points.add(new ShapeHandle(shape, true, false));
            points.add(new ShapeHandle(shape, false, true));
            points.add(new ShapeHandle(shape, true, true));

            // Green centre marker. It has no moveTo override, so dragging it moves only the
            // marker.
            points.add(new ControlPoint(true) {
                @Override
                void update() {
                    setPosition(shape.centerX, shape.centerY);
                }
            });
        }

        //如果需要画箭头形状
        if (shape.getType() == 3) {
            // Example: centre (500,400), radii 160 and thickness 10 put the arrow point at
            // (628,602).
            shape.middleX = shape.centerX + shape.radiusX * 0.8f;
            shape.middleY = shape.centerY + shape.radiusY * 1.2f + shape.thickness;
            //添加ah1调整箭头角度（由调整箭头的角度以及长度决定shape.middleX和shape.middleY）
            ControlPoint ah1 = new ControlPoint() {
                @Override
                void update() {
                    setPosition(shape.middleX, shape.middleY);
                }

                @Override
                protected void moveTo(float cx, float cy) {
                    super.moveTo(cx, cy);
                    shape.middleX = cx;
                    shape.middleY = cy;
                }
            };
            points.add(ah1);

            // Shape-frame coordinates are left unrotated for this point, so it is tested and drawn
            // in screen space.
            ah1.visible = false;
            controlPoints.add(ah1);
        }

        //构建确定可移动范围的点（任意大点保证能覆盖范围） 允许从任意处移动
        fallbackPoint = new ControlPoint(true) {
            @Override
            void update() {
                setPosition(-100000, -100000);
            }
        };
        // Only type 4 lets the fallback take part in the touch-down search.
        if (shape.getType() != 4) {
            fallbackPoint.enabled = false;
        }
        fallbackPoint.visible = false;
        controlPoints.add(fallbackPoint);
        points.add(fallbackPoint);

        renderView.getPainting().setShape(shape, null);
    }
    /**
     * Drops the shape from the painting without committing it, unlike finishEditing.
     */
    public void clear(){
        if (renderView == null || renderView.getPainting() == null || shape == null) {
            return;
        }
        renderView.getPainting().clearShape();
        points.clear();
        controlPoints.clear();
        shape = null;
    }
    /**
     * 完成编辑，提交当前形状
     */
    public void finishEditing() {
        if (renderView == null || renderView.getPainting() == null || shape == null) {
            return;
        }
        // Takes the current weight again so the committed stroke matches the brush, whether or not
        // syncColor ran.
        shape.thickness = renderView.getCurrentWeight();
        renderView.getPainting().commitShape(shape, renderView.getCurrentColor());

        points.clear();
        controlPoints.clear();
        shape = null;
        renderView.onShapeFinished();
    }

    /**
     * Corner handle for types 1 and 3. sideX and sideY pick the corner as ±1 multiples of the
     * radii.
     */
    class ShapeHandle extends ControlPoint {
        public Shape shape;
        public float sideX;
        public float sideY;

        /**
         * The shape field is still null while super() runs update, hence the null guard there and
         * the explicit update() once the field is set.
         */
        public ShapeHandle(Shape shape, boolean left, boolean top) {
            super();
            visible = false;
            this.shape = shape;
            this.sideX = left ? -1 : 1;
            this.sideY = top ? -1 : 1;
            update();
        }

        @Override
        void update() {
            if (shape != null) {
                // Corner in the unrotated frame, rotated back by −rotation to its on-screen place.
                float x = shape.centerX + this.sideX * shape.radiusX;
                float y = shape.centerY + this.sideY * shape.radiusY;
                mapPointToShape(x, y, true);
                setPosition(tempPoint[0], tempPoint[1]);
            }
        }


        @Override
        protected void moveTo(float cx, float cy) {
            // Resizes with the opposite corner held fixed; the new centre and radii come from the
            // diagonal between the two corners.
            super.moveTo(cx, cy);

            //对角点
            float x = shape.centerX + -this.sideX * shape.radiusX;
            float y = shape.centerY + -this.sideY * shape.radiusY;
            mapPointToShape(cx, cy, false);
            mapPointToShape(x, y, true);

            x = tempPoint[0];
            y = tempPoint[1];

            // Angle of the diagonal, measured in the shape's own frame.
            double a1 = Math.PI - Math.atan2(cy - y, cx - x) - shape.rotation;

            double sw = Math.cos(a1) * MathUtils.distance(cx, cy, x, y);
            double sh = Math.sin(a1) * MathUtils.distance(cx, cy, x, y);

            // Example, rotation 0: dragged corner (300,200), opposite (100,100); diagonal 223.6 at
            // a1 ≈ 2.678 gives sw −200 and sh 100, so radii 100 and 50 and centre (200,150). The
            // absolute values keep radii positive when a corner crosses its opposite.
            shape.radiusX = (float) Math.abs(sw) / 2;
            shape.radiusY = (float) Math.abs(sh) / 2;
            shape.centerX = (cx + x) / 2;
            shape.centerY = (cy + y) / 2;

            // Every handle is re-synced, including this one, because all corner and centre
            // positions depend on the new centre and radii.
            for (int i = 0; i < points.size(); i++) {
                points.get(i).update();
            }
        }
    }
}
