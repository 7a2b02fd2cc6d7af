/*
 * Places a view's transform pivot on one axis, either as a pixel offset or as a CENTER or END
 * sentinel that applyPivot resolves against the view's current width or height. The enums are
 * factories for the three common positions on each axis, while the public constructor accepts any
 * offset. A Pivot changes only its own axis, so one horizontal and one vertical instance are
 * needed to place a pivot fully.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Pivot {

    /**
     * The sentinels are negative so they cannot clash with ordinary offsets; as a result, offsets
     * of -1 and -2 cannot be expressed and are read as center and end.
     */
    private static final int POSITION_CENTER = -1;
    private static final int POSITION_END = -2;

    public static final int AXIS_HORIZONTAL = 0;
    public static final int AXIS_VERTICAL = 1;

    /**
     * SOURCE retention drops this annotation after compilation; it only marks ints meant to hold
     * AXIS_HORIZONTAL or AXIS_VERTICAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Axis {}

    public enum HorizontalPivot {
        LEFT {
            @Override
            public Pivot create() {
                return new Pivot(Pivot.AXIS_HORIZONTAL, 0);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(Pivot.AXIS_HORIZONTAL, Pivot.POSITION_CENTER);
            }
        },
        RIGHT {
            @Override
            public Pivot create() {
                return new Pivot(Pivot.AXIS_HORIZONTAL, Pivot.POSITION_END);
            }
        };

        public abstract Pivot create();

    }

    public enum VerticalPivot {
        TOP {
            @Override
            public Pivot create() {
                return new Pivot(Pivot.AXIS_VERTICAL, 0);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(Pivot.AXIS_VERTICAL, Pivot.POSITION_CENTER);
            }
        },
        BOTTOM {
            @Override
            public Pivot create() {
                return new Pivot(Pivot.AXIS_VERTICAL, Pivot.POSITION_END);
            }
        };

        public abstract Pivot create();

    }

    private @Axis int axis;
    private int value;

    public Pivot(@Axis int axis, int value) {
        this.axis = axis;
        this.value = value;
    }

    /**
     * Sizes are read when this is called, so it must run after layout: before layout getWidth() is
     * 0 and every preset yields 0. For a 200-pixel-wide view, CENTER gives pivotX 100, END gives
     * 200, and any other value is used as is. An axis other than the two constants leaves the view
     * unchanged.
     */
    public void applyPivot(View view) {
        if (axis == AXIS_HORIZONTAL) {
            switch (value) {
                case POSITION_CENTER:
                    view.setPivotX(view.getWidth() * .5f);
                    break;
                case POSITION_END:
                    view.setPivotX(view.getWidth());
                    break;
                default:
                    view.setPivotX(value);
            }
        } else if (axis == AXIS_VERTICAL) {
            switch (value) {
                case POSITION_CENTER:
                    view.setPivotY(view.getHeight() * .5f);
                    break;
                case POSITION_END:
                    view.setPivotY(view.getHeight());
                    break;
                default:
                    view.setPivotY(value);
            }
        }
    }

    public @Axis int getAxis() {
        return axis;
    }
}
