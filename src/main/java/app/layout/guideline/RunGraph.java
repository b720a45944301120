/*
 * Holds a WidgetRun and offers recursive walks over the solver's dependency nodes. clearTerminal
 * spreads the clearing of isTerminalWidget for one orientation along runs reachable through start
 * and end dependents. minPosition and maxPosition search a node's dependents for the smallest and
 * largest position reachable from a starting value. They shift the position by each node's c along
 * the way and step across a run's wrap size when moving between its end and start.
 */
package app.layout.guideline;

import androidx.constraintlayout.solver.widgets.analyzer.ChainRun;
import androidx.constraintlayout.solver.widgets.analyzer.Dependency;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;
import androidx.constraintlayout.solver.widgets.analyzer.b;

import java.util.ArrayList;

public final class RunGraph {
    public WidgetRun run = null;
    public ArrayList<WidgetRun> runs = new ArrayList<>();

    public RunGraph(WidgetRun run) {
        this.run = run;
    }

    public final void clearTerminal(WidgetRun run, int orientation) {
        // Only widgets still marked terminal for this orientation are walked; anything else
        // returns at once.
        if (!run.a_4.isTerminalWidget[orientation]) return;
        for (Dependency dependency : (ArrayList<Dependency>) run.start.f) {
            if (!(dependency instanceof DependencyNode)) continue;
            DependencyNode node = (DependencyNode) dependency;
            // Dependents whose a is this same run are skipped, as are nodes that are not the start
            // node of their own run.
            if (node.a == run || node != node.a.start) {
                continue;
            }
            // A ChainRun recurses into each of its member runs in e instead of clearing itself. A
            // run of type b is left as it is. Any other run loses its flag before the walk moves
            // on to the dependent's run.
            if (run instanceof ChainRun) {
                for (WidgetRun run2 : ((ChainRun) run).e) {
                    clearTerminal(run2, orientation);
                }
            } else if (!(run instanceof b)) {
                run.a_4.isTerminalWidget[orientation] = false;
            }
            clearTerminal(node.a, orientation);
        }
        // The same walk repeats over the dependents of the end node.
        for (Dependency dependency : (ArrayList<Dependency>) run.end.f) {
            if (!(dependency instanceof DependencyNode)) continue;
            DependencyNode node = (DependencyNode) dependency;
            if (node.a == run || node != node.a.start) {
                continue;
            }
            if (run instanceof ChainRun) {
                for (WidgetRun run2 : ((ChainRun) run).e) {
                    clearTerminal(run2, orientation);
                }
            } else if (!(run instanceof b)) {
                run.a_4.isTerminalWidget[orientation] = false;
            }
            clearTerminal(node.a, orientation);
        }
    }

    public final long minPosition(DependencyNode node, long position) {
        WidgetRun run = node.a;
        // Runs of type b return the position unchanged, ending that branch of the search.
        if (run instanceof b) {
            return position;
        }
        int count = node.f.size();
        long max = position;
        for (int i = 0; i < count; i++) {
            Dependency dep = (Dependency) node.f.get(i);
            if (dep instanceof DependencyNode) {
                DependencyNode depNode = (DependencyNode) dep;
                if (depNode.a == run) {
                    continue;
                }
                // Each dependent on another run is explored from the position shifted by its c,
                // keeping the smallest result: from 100, dependents with c 8 and -20 are explored
                // from 108 and 80.
                max = Math.min(max, minPosition(depNode, position + depNode.c));
            }
        }
        // From an end node the search also steps back across the run. With position 300 and wrap
        // size 120, value is 180. That value is explored from the run's start and also compared
        // after subtracting start.c.
        if (node == run.end) {
            long width = run.getWrapDimension();
            long value = position - width;
            max = Math.min(max, minPosition(run.start, value));
            max = Math.min(max, value - run.start.c);
        }
        return max;
    }

    public final long maxPosition(DependencyNode node, long position) {
        WidgetRun run = node.a;
        if (run instanceof b) {
            return position;
        }
        int count = node.f.size();
        long max = position;
        for (int i = 0; i < count; i++) {
            Dependency dep = (Dependency) node.f.get(i);
            if (dep instanceof DependencyNode) {
                DependencyNode depNode = (DependencyNode) dep;
                if (depNode.a == run) {
                    continue;
                }
                max = Math.max(max, maxPosition(depNode, position + depNode.c));
            }
        }
        // Mirror of the step in minPosition: from a start node at 100 with wrap size 120, value
        // 220 is explored from the end node and compared after subtracting end.c, keeping the
        // largest.
        if (node == run.start) {
            long width = run.getWrapDimension();
            long value = position + width;
            max = Math.max(max, maxPosition(run.end, value));
            max = Math.max(max, value - run.end.c);
        }
        return max;
    }
}
