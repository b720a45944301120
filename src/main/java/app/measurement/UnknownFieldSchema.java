/*
 * Declares the operations on a message's unknown fields, where T is the field-set type and B is
 * its builder. Subclasses decide how fields are read from, stored on, merged, sized and written
 * for a message object.
 */
package app.measurement;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B> {
    public abstract void addLongField(B b, int i, long j);

    public abstract void setFields(Object obj, T t);

    public abstract B newBuilder();

    public abstract T getFields(Object obj);

    public abstract void makeImmutable(Object obj);

    public abstract T merge(T t, T t2);

    public abstract int getSerializedSize(T t);

    public abstract int getSerializedSizeAsSet(T t);

    public abstract void writeTo(T t, CodedWriter codedWriter) throws IOException;
}
