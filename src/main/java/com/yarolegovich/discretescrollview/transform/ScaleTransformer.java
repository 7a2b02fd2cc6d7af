/*
 * Scales each scroll item by its distance from the centre position, shrinking it linearly from the
 * maximum scale at 0 to minScale at distance 1, around configurable pivots. The Builder sets up a
 * single transformer instance in place and derives the scale range from min and max only in
 * build().
 */
package com.yarolegovich.discretescrollview.transform;

import android.support.annotation.FloatRange;
import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private Pivot pivotX = Pivot.HorizontalPivot.CENTER.create();
    private Pivot pivotY = Pivot.VerticalPivot.CENTER.create();
    private float minScale = 0.8f;
    private float scaleRange = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        pivotX.applyPivot(item);
        pivotY.applyPivot(item);

        // With the defaults 0.8 and 0.2, position 0 gives 1.0, ±0.5 gives 0.9 and ±1 gives 0.8;
        // the value is not clamped, so ±2 gives 0.6.
        float scale = minScale + (1 - Math.abs(position)) * scaleRange;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private ScaleTransformer transformer;
        /**
         * This is kept on the builder because the transformer stores only the difference from
         * minScale, so setMinScale and setMaxScale can be called in either order.
         */
        private float maxScale = 1;

        public Builder() {
            transformer = new ScaleTransformer();
        }

        public Builder setMinScale(@FloatRange(from = .01) float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(@FloatRange(from = .01) float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public Builder setPivotX(Pivot.HorizontalPivot pivot) {
            return setPivotX(pivot.create());
        }

        public Builder setPivotX(Pivot pivot) {
            checkAxis(pivot, Pivot.AXIS_HORIZONTAL);
            transformer.pivotX = pivot;
            return this;
        }

        public Builder setPivotY(Pivot.VerticalPivot pivot) {
            return setPivotY(pivot.create());
        }

        public Builder setPivotY(Pivot pivot) {
            checkAxis(pivot, Pivot.AXIS_VERTICAL);
            transformer.pivotY = pivot;
            return this;
        }

        public ScaleTransformer build() {
            // build() returns the same instance the setters changed, so calling setMinScale after
            // build() changes minScale without recomputing the range.
            transformer.scaleRange = maxScale - transformer.minScale;
            return transformer;
        }

        private void checkAxis(Pivot pivot, int axis) {
            if (pivot.getAxis() != axis) {
                throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
            }
        }

    }

}
