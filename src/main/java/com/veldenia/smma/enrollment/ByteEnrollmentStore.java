/*
 * Holds enrollment data as an in-memory byte array and makes it Parcelable. The first parcel field
 * is a flag. When it is set, the array travels through DataCache instead of being written into the
 * parcel itself. The reading constructor checks the same flag to pick the matching read call.
 */
package com.veldenia.smma.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldenia.util.DataCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteEnrollmentStore implements EnrollmentStore
{
    public static final Parcelable.Creator<ByteEnrollmentStore> CREATOR = new Parcelable.Creator<ByteEnrollmentStore>()
    {
        @Override
        public ByteEnrollmentStore createFromParcel(Parcel in)
        {
            return new ByteEnrollmentStore(in);
        }

        @Override
        public ByteEnrollmentStore[] newArray(int size)
        {
            return new ByteEnrollmentStore[size];
        }
    };

    @NonNull
    public Logger logger = LoggerFactory.getLogger(ByteEnrollmentStore.class);

    @Nullable
    public byte[] bytes;
    /**
     * Chooses the parcel encoding. It is written first so the reading side knows how the array
     * that follows was stored.
     */
    public boolean parcelToDataCache = false;

    public ByteEnrollmentStore(@Nullable byte[] bytes, boolean parcelToDataCache)
    {
        this.bytes = bytes;
        this.parcelToDataCache = parcelToDataCache;
    }

    public ByteEnrollmentStore(@Nullable byte[] bytes)
    {
        this(bytes, false);
    }

    public ByteEnrollmentStore()
    {
        this(new byte[0], false);
    }

    public ByteEnrollmentStore(Parcel in)
    {
        // Read before anything else because it decides whether the array comes from DataCache or
        // from the parcel body.
        parcelToDataCache = in.readInt() != 0;

        if (parcelToDataCache)
        {
            bytes = (byte[]) DataCache.getParcelField(in);
        }
        else
        {
            bytes = in.createByteArray();
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(parcelToDataCache ? 1 : 0);

        if (parcelToDataCache)
        {
            DataCache.putParcelField(dest, bytes);
        }
        else
        {
            dest.writeByteArray(bytes);
        }
    }

    @Override
    @Nullable
    public byte[] getBytes()
    {
        return bytes;
    }

    @Override
    public void setBytes(@Nullable byte[] bytes)
    {
        this.bytes = bytes;
    }

    @Override
    public void delete()
    {
        // An empty array rather than null, so after delete getBytes returns zero bytes.
        bytes = new byte[0];
    }

    @Override
    public String toString()
    {
        // Shows only the length, e.g. "byte[16]{...}" for a 16-byte array, never the contents.
        return "byte[" + bytes.length + "]{...}";
    }
}
