/*
 * Stops every data provider and exits once each has reported release, detaching the session as
 * data listener from each released provider. Entry exits at once when the list is empty or the
 * exit reason is Perms.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.HashSet;
import java.util.List;

public class StopDataProviders<T extends MultiRecognizer,P extends SmmaParams<T>,C extends RecognizerSession<T,P,?,C>> extends RecognizerSessionState<T, P, C> {

    public HashSet releasedProviders = new HashSet();

    public StopDataProviders(C recSess, List<RecognizerDataProvider> dataProviders) {
        super(recSess, dataProviders);
    }

    public void entered() {
        releasedProviders.clear();
        if (_lastExitReason == ExitReason.Perms || _dataProviders.size() == 0) {
            exit(_lastExitReason);
            return;
        }

        // Every provider is still asked to stop even if an earlier one throws; only the last
        // exception is passed to exit.
        Exception lastException = null;
        for (RecognizerDataProvider dataProvider : _dataProviders) {
            try {
                _logger.debug("Stopping " + dataProvider.getClass().getSimpleName());
                dataProvider.stop();
            } catch (Exception e) {
                lastException = e;
                _logger.error("{}", lastException);
            }
        }

        if (lastException != null) {
            exit(lastException);
        }
    }

    public void onDataProviderReleased(RecognizerDataProvider dataProvider) {
        releasedProviders.add(dataProvider);
        dataProvider.removeDataListener(_recognitionSession);
        // Counts distinct released providers, and the state exits when that count reaches the list
        // size.
        if (releasedProviders.size() == _dataProviders.size()) {
            exit(_lastExitReason);
        }
    }
}
