package com.veldenia.util;

import android.content.Intent;
import android.os.Parcel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a static container that lets you store any object with a String ID so that
 * you can reference that object anytime later on in the app. Keep the lifetime of
 * this cache in mind: objects are only held through weak references.
 */
public class DataCache
{
    /**
     * This lazy singleton has no synchronisation; it is meant for use from a single thread, such
     * as the UI thread.
     */
    public static DataCache instance;

    /**
     * Values are held only weakly, so a caller must keep its own strong reference for as long as
     * the key must resolve.
     */
    public Map<String, WeakReference> cache = new HashMap<String, WeakReference>();
    public int count = 0;

    public static DataCache getInstance()
    {
        if(instance == null) {
            instance = new DataCache();
        }

        return instance;
    }

    /**
     * Retrieve elements from Parcels and keep track of pointers through a DataCache
     * instead of copying the object data into the Parcel.
     */
    public static <T> T getParcelField(Parcel parcel)
    {
        T factory = null;
        String key = parcel.readString();

        // A null key stands for a null field written by putParcelField.
        if(key != null) {
            factory = DataCache.getInstance().get(key);
        }

        return factory;
    }

    /**
     * Put a field in a Parcel. This works with getParcelField
     * for writing objects to a parcel
     */
    public static <T> void putParcelField(Parcel parcel, T data)
    {
        if (data == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(DataCache.getInstance().put(data));
        }
    }

    /**
     * Get an object from the cache by its string ID
     * Returns null if the key is unknown or the object has been collected.
     */
    public <T> T get(String key)
    {
        WeakReference<T> wr = cache.get(key);
        if(wr == null) {
            return null;
        } else {
            return wr.get();
        }
    }

    /**
     * Remove all the cache keys that contain abandoned values
     */
    public void prune()
    {
        Iterator<Map.Entry<String, WeakReference>> it = cache.entrySet().iterator();

        while(it.hasNext()) {
            Map.Entry<String, WeakReference> entry = it.next();
            if(entry.getValue().get() == null) {
                // This object has been garbage collected. Remove it from our table.
                it.remove();
            }
        }
    }

    /**
     * Put a new object into the cache and return its key
     */
    public String put(Object o)
    {
        // The running counter keeps keys unique even when hash codes collide, e.g. "12345_0" and
        // "12345_1". A null object throws here.
        String key = Integer.toString(o.hashCode()) + "_" + count++;
        cache.put(key, new WeakReference(o));
        // Every put scans the whole map to drop collected entries, so the cost grows with the map
        // size.
        prune();
        return key;
    }

    public static <T> T getIntentExtra(Intent intent, String name)
    {
        // A missing extra gives a null key; HashMap then finds nothing and the method returns
        // null.
        return (T) DataCache.getInstance().get(intent.getStringExtra(name));
    }

    public static <T> void putIntentExtra(Intent intent, String name, T data)
    {
        intent.putExtra(name, DataCache.getInstance().put(data));
    }
}
