/*
 * Wraps a single TiersInfo in a Parcelable container. writeToParcel writes it as a nested
 * Parcelable. The Parcel constructor, reached through CREATOR, reads it back using TiersInfo's
 * class loader.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TiersInfoViewModel implements Parcelable {

  /**
   * This starts as null, and a null value is written and read back as null. getTiersInfo can
   * therefore return null even after unparceling.
   */
  private TiersInfo TiersInfo = null;

  public TiersInfoViewModel() {
  }

  public TiersInfoViewModel(Parcel in) {
    TiersInfo = in.readParcelable(TiersInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(TiersInfo, flags);
  }

  public static final Creator<TiersInfoViewModel> CREATOR = new Creator<TiersInfoViewModel>() {
    @Override
    public TiersInfoViewModel createFromParcel(Parcel in) {
      return new TiersInfoViewModel(in);
    }

    @Override
    public TiersInfoViewModel[] newArray(int size) {
      return new TiersInfoViewModel[size];
    }
  };

  public TiersInfo getTiersInfo() {
    return TiersInfo;
  }

  public void setTiersInfo(TiersInfo tiersInfo) {
    TiersInfo = tiersInfo;
  }
}
