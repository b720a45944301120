/*
 * Observes changes in RFID process state. Each non-null state is handed to its own new
 * single-thread executor. When the state's action is 1 or 2, the request cache's latches and
 * responses are also cleared.
 */
package com.ralnevio.documentreader.api;

import androidx.lifecycle.Observer;

import com.ralnevio.documentreader.api.internal.viewmodel.rfid.RfidProcessState;

import java.util.concurrent.Executors;

public final class RfidStateObserver implements Observer<RfidProcessState> {

    public static final RfidStateObserver INSTANCE = new RfidStateObserver();

    @Override
    public void onChanged(RfidProcessState state) {
        if (state != null) {
            Executors.newSingleThreadExecutor().execute(new RfidProcessStateTask(state));
            switch (state.getAction()) {
                case 1:
                case 2:
                    RequestCache cache = RequestCache.getInstance();
                    cache.latches.clear();
                    cache.responses.clear();
                    break;
            }
        }
    }

}
