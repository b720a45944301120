/*
 * Dependency-graph run for a Guideline widget in the constraint layout solver. The constructor
 * calls b() on both of the widget's runs and records its orientation. a() hangs the guideline's
 * start node off the parent's start or end node on the matching axis and links the widget's own
 * start and end nodes to it. update() later resolves start from a percentage of that parent node's
 * value, and applyToWidget() copies the solved value back as x or y.
 */
package app.layout.guideline;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.Guideline;
import androidx.constraintlayout.solver.widgets.analyzer.Dependency;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public final class GuidelineRun extends WidgetRun {
    public GuidelineRun(ConstraintWidget widget) {
        super(widget);
        widget.horizontalRun.b();
        widget.verticalRun.b();
        orientation = ((Guideline) widget).getOrientation();
    }

    @Override
    public final void a() {
        Guideline guideline = (Guideline) a_4;
        int relativeBegin = guideline.getRelativeBegin();
        int relativeEnd = guideline.getRelativeEnd();
        guideline.getRelativePercent();
        // Orientation 1 uses horizontal runs and any other value uses vertical ones. A relative
        // begin of -1 counts as unset here, and so does an end of -1. A set begin ties start to
        // the parent's start with start.c = begin. Otherwise a set end ties it to the parent's end
        // with start.c = -end (an end of 40 gives -40). With neither set, start is flagged
        // delegateToWidgetRun and tied to the parent's end.
        if (guideline.getOrientation() == 1) {
            if (relativeBegin != -1) {
                start.g.add(a_4.mParent.horizontalRun.start);
                a_4.mParent.horizontalRun.start.f.add(start);
                start.c = relativeBegin;
            } else if (relativeEnd != -1) {
                start.g.add(a_4.mParent.horizontalRun.end);
                a_4.mParent.horizontalRun.end.f.add(start);
                start.c = -relativeEnd;
            } else {
                start.delegateToWidgetRun = true;
                start.g.add(a_4.mParent.horizontalRun.end);
                a_4.mParent.horizontalRun.end.f.add(start);
            }
            linkTo(a_4.horizontalRun.start);
            linkTo(a_4.horizontalRun.end);
        } else {
            if (relativeBegin != -1) {
                start.g.add(a_4.mParent.verticalRun.start);
                a_4.mParent.verticalRun.start.f.add(start);
                start.c = relativeBegin;
            } else if (relativeEnd != -1) {
                start.g.add(a_4.mParent.verticalRun.end);
                a_4.mParent.verticalRun.end.f.add(start);
                start.c = -relativeEnd;
            } else {
                start.delegateToWidgetRun = true;
                start.g.add(a_4.mParent.verticalRun.end);
                a_4.mParent.verticalRun.end.f.add(start);
            }
            linkTo(a_4.verticalRun.start);
            linkTo(a_4.verticalRun.end);
        }
    }

    @Override
    public final void applyToWidget() {
        if (((Guideline) a_4).getOrientation() == 1) {
            a_4.setX(start.value);
        } else {
            a_4.setY(start.value);
        }
    }

    /**
     * Links both ways: node goes into start.f and start into node.g, the reverse of the pairing
     * a() builds with the parent node.
     */
    public final void linkTo(DependencyNode node) {
        start.f.add(node);
        node.g.add(start);
    }

    @Override
    public final void update(Dependency dependency) {
        if (!start.readyToSolve) {
            return;
        }
        if (start.resolved) {
            return;
        }
        // Reads the first entry of start.g, which is the parent node that a() added.
        DependencyNode node = (DependencyNode) start.g.get(0);
        Guideline guideline = (Guideline) a_4;
        float f = node.value;
        // Adding 0.5 before truncating rounds half up for non-negative values: a parent value of
        // 301 at percent 0.5 gives (int)(151.0) = 151.
        int i = (int) (f * guideline.getRelativePercent() + 0.5f);
        start.resolve(i);
    }

    @Override
    public final void b() {
        start.clear();
    }

    @Override
    public final boolean c() {
        return false;
    }
}
