/*
 * Starts every data provider with the session as data listener and exits once each has reported
 * ready. A provider that reports UNAVAILABLE either ends the session with MediaUnavailable or,
 * when exitOnUnavailable is false, is counted as ready so the others can still finish. Entry is
 * skipped when an exit reason is already set or the list is empty.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.HashSet;
import java.util.List;

public class StartDataProviders<T extends MultiRecognizer,P extends SmmaParams<T>,C extends RecognizerSession<T,P,?,C>> extends RecognizerSessionState<T, P, C> {

    public HashSet readyProviders = new HashSet();  // Data providers that have reported ready; the state exits once all have.
    public boolean exitOnUnavailable;

    public StartDataProviders(C recSess, List<RecognizerDataProvider> dataProviders) {
        // Defaults to ending the session on the first unavailable provider.
        this(recSess, dataProviders, true);
    }

    public StartDataProviders(C recSess, List<RecognizerDataProvider> dataProviders, boolean exitOnUnavailable){
        super(recSess, dataProviders);
        this.exitOnUnavailable = exitOnUnavailable;
    }

    public void entered() {
        // Cleared on entry so that readiness from an earlier pass is not counted again.
        readyProviders.clear();
        if (_lastExitReason != ExitReason.None || _dataProviders.size() == 0) {
            exit(_lastExitReason);
            return;
        }

        for (RecognizerDataProvider dataProvider : _dataProviders) {
            dataProvider.addDataListener(_recognitionSession);
            dataProvider.start();
        }
    }

    @Override
    public void onDataProviderErrored(RecognizerDataProvider dataProvider, RecognizerDataProvider.DataProviderError errorCode) {
        if (errorCode == RecognizerDataProvider.DataProviderError.UNAVAILABLE) {
            // Mode 2 providers feed face data and mode 1 providers feed voice, the same codes
            // Running uses.
            if(dataProvider.getMode() == 2) {
                _recognitionSession.onFaceUnavailable();
            } else if (dataProvider.getMode() == 1) {
                _recognitionSession.onVoiceUnavailable();
            }
            if(exitOnUnavailable) {
                _recognitionSession.setErrorCode(RecognizerDataProvider.DataProviderError.FAILED);
                _logger.error("{} exiting", _recognitionSession.getErrorCode());
                exit(ExitReason.MediaUnavailable);
            } else {
                onDataProviderReady(dataProvider);
            }
        } else {
            super.onDataProviderErrored(dataProvider, errorCode);
        }
    }

    @Override
    public void onDataProviderReady(RecognizerDataProvider dataProvider) {
        readyProviders.add(dataProvider);
        // Because this is a set, a provider reporting ready twice counts once; with two providers,
        // the state exits on the second distinct one.
        if (readyProviders.size() == _dataProviders.size()) {
            exit(_lastExitReason);
        }
    }
}
