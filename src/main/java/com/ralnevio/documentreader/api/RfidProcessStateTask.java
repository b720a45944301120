/*
 * Forwards an RFID process state to the reader's client notification, skipping states whose action
 * is 1; any other action is passed on with the state's results and error.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.internal.viewmodel.rfid.RfidProcessState;

public final class RfidProcessStateTask implements Runnable {
    public final RfidProcessState state;

    public RfidProcessStateTask(RfidProcessState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.getAction().intValue() != 1) {
            DocumentReader.Instance().notifyClient(state.getAction().intValue(), state.getResults(), state.getError());
        }
    }
}
