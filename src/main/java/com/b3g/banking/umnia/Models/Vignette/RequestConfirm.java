/*
 * Bundles a ParamIn and a ServiceContext into one Parcelable request, built either from both parts
 * at once or through setters after the empty constructor. When parcelled, each part is written
 * with writeParcelable and read back with readParcelable using that part's class loader, paramIn
 * first and then serviceContext.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.ServiceContext;

public class RequestConfirm implements Parcelable {
    private ParamIn paramIn ;
    private ServiceContext serviceContext ;

    public RequestConfirm(){

    }

    /**
     * The order must match writeToParcel, with paramIn first. Each class loader lets the Parcel
     * find that class's CREATOR, and a part written as null is read back as null.
     */
    public RequestConfirm(Parcel in) {
        paramIn = in.readParcelable(ParamIn.class.getClassLoader());
        serviceContext = in.readParcelable(ServiceContext.class.getClassLoader());
    }

    /**
     * Stores the given references as they are; either one may be null.
     */
    public RequestConfirm(ParamIn paramIn, ServiceContext serviceContext) {
        this.paramIn = paramIn;
        this.serviceContext = serviceContext;
    }

    public static final Creator<RequestConfirm> CREATOR = new Creator<RequestConfirm>() {
        @Override
        public RequestConfirm createFromParcel(Parcel in) {
            return new RequestConfirm(in);
        }

        @Override
        public RequestConfirm[] newArray(int size) {
            return new RequestConfirm[size];
        }
    };

    public ParamIn getParamIn() {
        return paramIn;
    }

    public void setParamIn(ParamIn paramIn) {
        this.paramIn = paramIn;
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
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
        // writeParcelable also records the class name, so the matching readParcelable can pick the
        // right CREATOR.
        dest.writeParcelable(paramIn,flags);
        dest.writeParcelable(serviceContext,flags);
    }
}
