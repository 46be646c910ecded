/*
 * Keeps a RelationshipLineView attached to its two endpoint views inside a CoordinatorLayout. The
 * line declares a dependency on its begin and end views, and whenever either one moves, the line
 * receives that view's new top-left position.
 */
package xing.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class RelationshipBehavior extends CoordinatorLayout.Behavior {
    public RelationshipBehavior() {

    }


    private Context context;

    public RelationshipBehavior(Context context){
        this.context=context;
    }

    public RelationshipBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context=context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only RelationshipLineView children take part. Begin and end must be set on the line
        // before layout, because a null endpoint never matches a real dependency.
        if(child instanceof RelationshipLineView){
            RelationshipLineView childLineView=(RelationshipLineView)child;
            if (dependency == childLineView.getBegin() || dependency == childLineView.getEnd()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(child instanceof RelationshipLineView){
            RelationshipLineView childLineView=(RelationshipLineView)child;
            if (dependency == childLineView.getBegin() ) {
                ((RelationshipLineView) child).setBeginXY(dependency.getX(), dependency.getY());
            }
            if(dependency == childLineView.getEnd()){
                ((RelationshipLineView) child).setEndXY(dependency.getX(), dependency.getY());
            }
        }
        // Returning true tells CoordinatorLayout that the child's position has changed.
        return true;
    }
}
