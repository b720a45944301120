/*
 * Thin subclass of a_2 that only passes the given WidgetRun to its superclass constructor and adds
 * nothing of its own.
 */
package app.layout.guideline;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;
import androidx.constraintlayout.solver.widgets.analyzer.a_2;

public final class GuidelineAnchorRun extends a_2 {
    public GuidelineAnchorRun(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
