/*
 * Pairs a PaymentParamIn with a ServiceContext into one Parcelable payment request. writeToParcel
 * nests both objects with writeParcelable, and the Parcel constructor reads them back in the same
 * order, paramIn first.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestPayment implements Parcelable {
    private PaymentParamIn paramIn;
    private ServiceContext serviceContext;





    public RequestPayment() {
    }



    public RequestPayment(Parcel in) {
        // readParcelable uses the given class loader to find the class named in the stream; each
        // class's own loader is passed here.
        paramIn = in.readParcelable(PaymentParamIn.class.getClassLoader());
        serviceContext = in.readParcelable(ServiceContext.class.getClassLoader());
    }



    public static final Creator<RequestPayment> CREATOR = new Creator<RequestPayment>() {
        @Override
        public RequestPayment createFromParcel(Parcel in) {
            return new RequestPayment(in);
        }

        @Override
        public RequestPayment[] newArray(int size) {
            return new RequestPayment[size];
        }
    };

    public PaymentParamIn getParamIn() {
        return paramIn;
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    public void setParamIn(PaymentParamIn paramIn) {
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
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the object's data, and a null field is
        // written so that it reads back as null. The flags are passed on to the nested writes.
        dest.writeParcelable(paramIn, flags);
        dest.writeParcelable(serviceContext, flags);
    }
}
