package com.veldenia.datalogging;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so queues can travel in Intents and Bundles.
 */
public class UploadQueue implements Parcelable {

	public String name, prefix;
	
	public UploadQueue(String name, String prefix) {
		this.name = name;
		this.prefix = prefix;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(prefix);
	}
	
	/**
	 * Static field used to regenerate object, individually or as arrays 
	 */
	public static final Creator<UploadQueue> CREATOR = new Creator<UploadQueue>() {
		public UploadQueue createFromParcel(Parcel in) {
			return new UploadQueue(in);
		}

		public UploadQueue[] newArray(int size) {
			return new UploadQueue[size];
		}
	};
	
	/**
	 * Ctor from Parcel, reads back fields IN THE ORDER they were written
	 */
	public UploadQueue(Parcel in) {
		name = in.readString();
		prefix = in.readString();
	}
	
}
