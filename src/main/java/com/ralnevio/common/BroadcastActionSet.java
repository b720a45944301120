/*
 * Set of broadcast action strings that is created already holding CommonBaseActivity.FINISH.
 */
package com.ralnevio.common;

import java.util.HashSet;

@SuppressWarnings("CloneableClassWithoutClone")
public final class BroadcastActionSet extends HashSet<String> {
    public BroadcastActionSet() {
        super();
        add(CommonBaseActivity.FINISH);
    }
}
