/*
 * Keeps enrollment data in a file on disk, so only the path travels through a parcel or a JSON
 * object. The bytes are read or written with Commons IO on each getBytes or setBytes call. IO
 * failures are rethrown as unchecked RuntimeException.
 */
package com.veldenia.smma.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link EnrollmentStore} that stores enrollment data on the filesystem.
 */
public class FileEnrollmentStore implements EnrollmentStore
{
    public static final Parcelable.Creator<FileEnrollmentStore> CREATOR = new Parcelable.Creator<FileEnrollmentStore>()
    {
        @Override
        public FileEnrollmentStore createFromParcel(Parcel in)
        {
            return new FileEnrollmentStore(in);
        }

        @Override
        public FileEnrollmentStore[] newArray(int size)
        {
            return new FileEnrollmentStore[size];
        }
    };

    @NonNull
    public File file;

    /**
     * Instantiate an {@link EnrollmentStore} which stores enrollment data in the given {@link File}.
     */
    public FileEnrollmentStore(@NonNull File file)
    {
        this.file = file;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof FileEnrollmentStore)
        {
            // Stores are equal when their File objects are equal, i.e. the same path; file
            // contents are not compared.
            return file.equals(((FileEnrollmentStore) o).getFile());
        }

        return false;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public FileEnrollmentStore(Parcel in)
    {
        // Reads back the path string that writeToParcel wrote.
        file = new File(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(file.toString());
    }

    @Override
    @Nullable
    public byte[] getBytes()
    {
        try
        {
            // A missing file reads as an empty array instead of an error, so a store that was
            // never written looks empty.
            return file.exists() ? FileUtils.readFileToByteArray(file) : new byte[0];
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setBytes(@Nullable byte[] bytes)
    {
        try
        {
            // With an empty path string the call does nothing and no file is created.
            if (this.file.toString().length() > 0)
            {
                // Commons IO creates any missing parent directories and replaces existing content.
                FileUtils.writeByteArrayToFile(this.file, bytes);
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void delete()
    {
        // deleteQuietly swallows failures, so deleting a missing file is a no-op.
        FileUtils.deleteQuietly(file);
    }

    public File getFile()
    {
        return file;
    }

    @Override
    public String toString()
    {
        return file.toString();
    }

    public JSONObject toJSON() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("file", file.toString());
        return json;
    }

    public void fromJSON(JSONObject json) throws JSONException
    {
        // Leaves the current file unchanged when the key is absent.
        if (json.has("file"))
        {
            file = new File(json.getString("file"));
        }
    }

}
