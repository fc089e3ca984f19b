/*
 * Layout helper that resolves MATCH_PARENT children against the parent's size, one axis at a time.
 * For each axis it pins both edge anchors through the measurer and then sets the widget's span.
 */
package layout;

public class ConstraintMeasurer {

    static boolean[] flags = new boolean[3];

    // Pins MATCH_PARENT children to the parent's edges on each axis where the parent does not wrap its content
    static void matchParentMeasure(ParentWidget parentWidget, solver.Measurer measurer, Widget widget) {

        // Both resolution markers are reset first, so an axis that does not qualify below is left
        // at -1.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        if (parentWidget.dimensionBehaviors[0] != Widget.DimensionBehavior.WRAP_CONTENT
                && widget.dimensionBehaviors[0] == Widget.DimensionBehavior.MATCH_PARENT) {
            // The edges come from the margins and the parent width: in a 400-wide parent with
            // margins 16 and 24, left is 16 and right is 376.
            int left = widget.leftAnchor.margin;
            int right = parentWidget.getWidth() - widget.rightAnchor.margin;

            // Each anchor is first turned into a resolved value by the measurer, and that value is
            // then pinned to the computed position. The span is set only after both edges are
            // pinned.
            widget.leftAnchor.resolvedValue = measurer.resolve(widget.leftAnchor);
            widget.rightAnchor.resolvedValue = measurer.resolve(widget.rightAnchor);

            measurer.setResolved(widget.leftAnchor.resolvedValue, left);
            measurer.setResolved(widget.rightAnchor.resolvedValue, right);

            widget.horizontalResolution = 2;
            widget.setHorizontalDimension(left, right);
        }

        if (parentWidget.dimensionBehaviors[1] != Widget.DimensionBehavior.WRAP_CONTENT
                && widget.dimensionBehaviors[1] == Widget.DimensionBehavior.MATCH_PARENT) {
            int top = widget.topAnchor.margin;
            int bottom = parentWidget.getHeight() - widget.bottomAnchor.margin;

            widget.topAnchor.resolvedValue = measurer.resolve(widget.topAnchor);
            widget.bottomAnchor.resolvedValue = measurer.resolve(widget.bottomAnchor);

            measurer.setResolved(widget.topAnchor.resolvedValue, top);
            measurer.setResolved(widget.bottomAnchor.resolvedValue, bottom);

            // The baseline is pinned only on this branch, offset from top by baselineDistance:
            // with top 10 and a distance of 12, it sits at 22.
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baselineAnchor.resolvedValue = measurer.resolve(widget.baselineAnchor);
                measurer.setResolved(widget.baselineAnchor.resolvedValue, widget.baselineDistance + top);
            }

            widget.verticalResolution = 2;
            widget.setVerticalDimension(top, bottom);
        }
    }

    /**
     * True only when every bit of flag is present. With flags 6, flag 2 gives true; flag 3 gives 6
     * & 3 = 2, not 3, so false.
     */
    public static final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
