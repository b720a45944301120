/*
 * Splits a notification's code and value into parts by bit masks.
 */
package com.ralnevio.documentreader.api.results;

public class DocumentReaderNotification {

    public int code;
    public int value;

    public int getProgress(){
        // Clears the low four bits: a value of 0x37 gives 0x30.
        return value & 0xFFFFFFF0;
    }

    public int getDataFileType(){
        // Keeps the low 16 bits: a code of 0x00020005 gives 5.
        return code & 0x0000FFFF;
    }

    public int getNotificationCode(){
        // Keeps the high 16 bits in place without shifting: a code of 0x00020005 gives 0x00020000.
        return code & 0xFFFF0000;
    }

}
