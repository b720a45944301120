/*
 * Bundles the two parts of an unpaid-bills request, a RequestParamIn and a ServiceContext, so they
 * can travel together in a Parcel.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class RootRequestUnpaid implements Parcelable{
    private RequestParamIn paramIn;
    private ServiceContext serviceContext;

    public RootRequestUnpaid() {
    }

    public RootRequestUnpaid(Parcel in) {
        // writeParcelable stores each object's class name, so readParcelable needs a class loader
        // that can find that class; a null written field reads back as null.
        paramIn = in.readParcelable(RequestParamIn.class.getClassLoader());
        serviceContext = in.readParcelable(ServiceContext.class.getClassLoader());
    }

    public static final Creator<RootRequestUnpaid> CREATOR = new Creator<RootRequestUnpaid>() {
        @Override
        public RootRequestUnpaid createFromParcel(Parcel in) {
            return new RootRequestUnpaid(in);
        }

        @Override
        public RootRequestUnpaid[] newArray(int size) {
            return new RootRequestUnpaid[size];
        }
    };

    public RequestParamIn getParamIn() {
        return paramIn;
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    public void setParamIn(RequestParamIn paramIn) {
        this.paramIn = paramIn;
    }

    public void setServiceContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The incoming flags are passed on unchanged to both nested writes, and paramIn must
        // precede serviceContext to match the reader.
        parcel.writeParcelable(paramIn, i);
        parcel.writeParcelable(serviceContext, i);
    }
}
