/*
 * Root constraint container with padding, minimum and maximum sizes, layout bookkeeping fields and
 * a measurer state. All of these start at zero, false or a fresh state.
 */
package layout;

public class RootContainer extends ConstraintGroup {

    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private int minWidth = 0;
    private int minHeight = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;

    private boolean dirty = false;
    private int pendingCount = 0;
    private int revision = 0;

    protected measure.LayoutMeasure.LayoutState measurer = new measure.LayoutMeasure.LayoutState();
    measure.LayoutMeasure.LayoutListener listener = null;

    @Override
    public void updateLayout(ParentWidget parentWidget) {
        // Ignores the given parent and only invalidates this container's own children.
        layoutChildren();
    }

    public void layoutChildren() {
        // Walks the first childCount slots of children, skips null slots, and invalidates each
        // remaining child with true.
        for (int i = 0; i < this.childCount; i++) {
            Widget child = this.children[i];
            if (child != null) {
                child.invalidate(true);
            }
        }
    }

    public boolean isDirty() {
        return dirty;
    }
}
