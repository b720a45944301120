/*
 * A ViewModelProvider factory that passes the stored Application to the RfidViewModel constructor.
 */
package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the RFID screen's view model with the application it needs.
 */
public class RfidViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public RfidViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: every call builds a new RfidViewModel, so the factory serves
        // only that class.
        return (T) new RfidViewModel(application);
    }
}
