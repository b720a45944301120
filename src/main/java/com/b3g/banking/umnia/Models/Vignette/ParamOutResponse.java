/*
 * Holds one entry of a response's output parameters: an unpaid count, a status code, a message, a
 * nested InfosVignette object and three string fields. ResultResponse keeps a list of these in its
 * ParamOut. The class is Parcelable so Android can pass it between components. The Parcel
 * constructor and writeToParcel work as a pair and must handle the seven fields in the same order
 * with matching types, or every later field is read from the wrong place. CREATOR is what the
 * framework calls to rebuild an instance.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamOutResponse  implements Parcelable {

    /**
     * A primitive, so it is never null and is 0 on an object made with the no-arg constructor;
     * unlike the other scalar fields it is parcelled with writeInt.
     */
    private int unpaidCount ;
    private String statusCode ;
    private String msg ;
    private InfosVignette InfosVignette ;
    private String SysPmtPart;
    private String ProviderPart;
    private String TotalFees;

    public ParamOutResponse() {
    }

    /**
     * Rebuilds an object written by writeToParcel; each read here mirrors one write there, in the
     * same position.
     */
    public ParamOutResponse(Parcel in) {
        unpaidCount = in.readInt();
        statusCode = in.readString();
        msg = in.readString();
        // The class loader lets the Parcel find InfosVignette's own CREATOR; a null written by
        // writeToParcel comes back as null.
        InfosVignette = in.readParcelable(InfosVignette.class.getClassLoader());
        SysPmtPart = in.readString();
        ProviderPart = in.readString();
        TotalFees = in.readString();
    }

    public static final Creator<ParamOutResponse> CREATOR = new Creator<ParamOutResponse>() {
        @Override
        public ParamOutResponse createFromParcel(Parcel in) {
            return new ParamOutResponse(in);
        }

        @Override
        public ParamOutResponse[] newArray(int size) {
            return new ParamOutResponse[size];
        }
    };

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public void setUnpaidCount(int unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public com.b3g.banking.umnia.Models.Vignette.InfosVignette getInfosVignette() {
        return InfosVignette;
    }

    public void setInfosVignette(com.b3g.banking.umnia.Models.Vignette.InfosVignette infosVignette) {
        InfosVignette = infosVignette;
    }

    public String getSysPmtPart() {
        return SysPmtPart;
    }

    public void setSysPmtPart(String sysPmtPart) {
        SysPmtPart = sysPmtPart;
    }

    public String getProviderPart() {
        return ProviderPart;
    }

    public void setProviderPart(String providerPart) {
        ProviderPart = providerPart;
    }

    public String getTotalFees() {
        return TotalFees;
    }

    public void setTotalFees(String totalFees) {
        TotalFees = totalFees;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the layout the Parcel constructor reads, so adding or reordering
        // a field means changing both methods together.
        dest.writeInt(unpaidCount);
        dest.writeString(statusCode);
        dest.writeString(msg);
        // flags is passed on so the nested object is written under the same conditions as this
        // one.
        dest.writeParcelable(InfosVignette,flags);
        dest.writeString(SysPmtPart);
        dest.writeString(ProviderPart);
        dest.writeString(TotalFees);

    }
}
