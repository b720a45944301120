package com.veldenia.smma.session;

import com.veldenia.util.BoltsUtils;

import java.util.Collections;
import java.util.List;

// Picks the highest exit reason among the parallel results
public final class HighestExitReasonAggregator implements BoltsUtils.ResultAggregator {
    /**
     * Sorts the list passed in, in place and highest first, and returns the top element. An empty
     * list throws, and elements must be mutually comparable.
     */
    @Override
    public final Object getResult(List tasks) {
        Collections.sort(tasks, Collections.reverseOrder());
        return (ExitReason) tasks.get(0);
    }
}
