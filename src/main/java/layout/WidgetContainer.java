/*
 * Widget that holds an ordered list of child widgets and keeps each child's parent link in step as
 * children are added or removed. It also passes visitors and hierarchy updates down the tree.
 */
package layout;

import java.util.ArrayList;

public class WidgetContainer extends Widget {
    public ArrayList<Widget> children = new ArrayList<Widget>();

    public ArrayList<Widget> getChildren() {
        return children;
    }

    public void addChild(Widget widget) {
        // The child is appended before it leaves its old parent, which must be a WidgetContainer
        // for the cast. If that parent is this container, its first matching entry is removed, so
        // the child ends up last. The parent is set to this only after removeChild has cleared it.
        children.add(widget);
        if(widget.getParent() != null) {
            WidgetContainer container = (WidgetContainer) widget.getParent();
            container.removeChild(widget);
        }
        widget.setParent(this);
    }

    public void updateHierarchy() {
        if(children == null) {
            return;
        }
        int childSize = children.size();
        for(int i = 0; i < childSize; i++) {
            Widget widget = children.get(i);
            if(widget instanceof WidgetContainer) {
                WidgetContainer container = (WidgetContainer) widget;
                container.updateHierarchy();
            }
        }
    }

    public void removeChild(Widget widget) {
        children.remove(widget);
        widget.setParent(null);
    }

    public void removeAllChildren() {
        // Clears the list only; setParent is not called on the removed children.
        children.clear();
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public void accept(solver.Visitor visitor) {
        // Visits this widget before its children, in list order, recursing through nested
        // containers.
        super.accept(visitor);
        int childrenSize = children.size();
        for (int i = 0; i < childrenSize; i++) {
            children.get(i).accept(visitor);
        }
    }
}
