/*
 * Holds a service id, a status code and label, a raw output string and two untyped values, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same four String fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecificBillerResult implements Parcelable {

  private String ServiceId;
  private String StatusCode;
  private String StatusLabel;
  private String ParamOut;
  /**
   * Typed as Object, so it holds whatever value was set. It is not written to the parcel, so a
   * copy rebuilt through CREATOR has it null.
   */
  private Object ParamOutJson;
  /**
   * Like ParamOutJson, this is left out of writeToParcel and reads back as null after a parcel
   * round trip.
   */
  private Object SessionId;

  public SpecificBillerResult() {

  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.ServiceId);
    dest.writeString(this.StatusCode);
    dest.writeString(this.StatusLabel);
    dest.writeString(this.ParamOut);
  }

  public SpecificBillerResult(Parcel in) {
    ServiceId = in.readString();
    StatusCode = in.readString();
    StatusLabel = in.readString();
    ParamOut = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<SpecificBillerResult> CREATOR = new Creator<SpecificBillerResult>() {
    @Override
    public SpecificBillerResult createFromParcel(Parcel in) {
      return new SpecificBillerResult(in);
    }

    @Override
    public SpecificBillerResult[] newArray(int size) {
      return new SpecificBillerResult[size];
    }
  };

  public String getParamOut() {
    return ParamOut;
  }

  public Object getParamOutJson() {
    return ParamOutJson;
  }

  public String getServiceId() {
    return ServiceId;
  }

  public Object getSessionId() {
    return SessionId;
  }

  public String getStatusCode() {
    return StatusCode;
  }

  public String getStatusLabel() {
    return StatusLabel;
  }

  public void setParamOut(String paramOut) {
    ParamOut = paramOut;
  }

  public void setParamOutJson(Object paramOutJson) {
    ParamOutJson = paramOutJson;
  }

  public void setServiceId(String serviceId) {
    ServiceId = serviceId;
  }

  public void setSessionId(Object sessionId) {
    SessionId = sessionId;
  }

  public void setStatusCode(String statusCode) {
    StatusCode = statusCode;
  }

  public void setStatusLabel(String statusLabel) {
    StatusLabel = statusLabel;
  }
}
