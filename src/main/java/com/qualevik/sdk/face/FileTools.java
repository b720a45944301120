/*
 * Utility functions for recursive file and directory deletion, whole-file byte reading and
 * writing, and Android storage paths. cleanDirectory, deleteDirectory and forceDelete call one
 * another to remove a tree depth-first. listFiles supplies the sorted entries they walk. The
 * storage writers build a path by joining a folder and a filename with "/", then hand the bytes to
 * write.
 */
package com.qualevik.sdk.face;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileTools {
    /**
     * Empties the directory but keeps the directory itself, sending subdirectories back through
     * forceDelete. It keeps going after a failed entry so every deletable entry is still removed,
     * and then rethrows only the last IOException, so earlier failures are not reported.
     */
    public static void cleanDirectory(File directory) throws IOException {
        File[] files = listFiles(directory);
        IOException exception = null;

        for (File file : files) {
            try {
                forceDelete(file);
            } catch (IOException ioe) {
                exception = ioe;
            }
        }
        if (exception != null)
            throw exception;

    }

    /**
     * Deletes without ever throwing. File.delete only removes empty directories, so a directory is
     * emptied first and errors from that step are ignored. It returns false for a null path or a
     * failed delete.
     */
    public static boolean delete(File path) {
        if (path == null)
            return false;

        try {
            if (path.isDirectory())
                cleanDirectory(path);

        } catch (Exception e) {

        }
        try {
          return path.delete();
        } catch (Exception e) {
          return false;
        }
    }


    /**
     * A missing directory is a no-op. Otherwise the contents are removed recursively, and failing
     * to delete the emptied directory raises an IOException.
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        cleanDirectory(directory);

        if (!directory.delete()) {
            String message =
                    "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);

        } else {
            // Existence is checked before the delete attempt so the error can tell a missing file
            // (FileNotFoundException) from one that could not be removed (IOException).
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                String message =
                        "Unable to delete file: " + file;
                throw new IOException(message);
            }
        }
    }


    /**
     * A missing path or a plain file is rejected with IllegalArgumentException, while
     * File.listFiles returning null signals an I/O failure and becomes an IOException.
     */
    public static File[] listFiles(File directory) throws IOException {

        if (!directory.exists()) {
            String message = directory + " does not exist";
            throw new IllegalArgumentException(message);
        }
        if (!directory.isDirectory()) {
            String message = directory + " is not a directory";
            throw new IllegalArgumentException(message);
        }
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }
        // Sorting by pathname makes the deletion order in cleanDirectory the same on every run.
        Arrays.sort(files);
        return files;
    }

    /**
     * Returns the whole file in one buffer, or null when the file does not exist. Exceptions from
     * opening or reading are caught and not rethrown, so only the close in the finally block can
     * throw.
     */
    public static byte[] read(String pathname) throws IOException {
        DataInputStream file = null;
        byte[] buffer = null;

        try {
            File file_s = new File(pathname);
            if(file_s.exists()) {
                file = new DataInputStream(new FileInputStream(file_s));
        
                // The length is cast to int, so a 10-byte file gets a 10-byte buffer and a single
                // read call must fill it.
                int size = (int)file_s.length();
                buffer = new byte[size];
                int readSize = file.read(buffer, 0, size);
        
                // a short read yields no data at all
                if (readSize < size) {
                    file.close();
                    // Clearing the reference stops the finally block from closing the stream a
                    // second time.
                    file = null;
                    return null;
                }
            }
        }
        catch (Exception e) {
            String message = e.getMessage();
        }
        finally {
            if(file != null) {
                file.close();
                file = null;
            }
        }
        
        return buffer;
    }

    
    /**
     * Truncates and overwrites any existing file; a failure while opening, writing or closing
     * is reported as an IOException.
     */
    public static void write(String pathname, byte[] buffer) throws IOException {
        FileOutputStream file = null;

        try {
            File file_s = new File(pathname);
            if(!file_s.exists()) {
                file_s.createNewFile();
            }
            file = new FileOutputStream(file_s, false);
            file.write(buffer);
            file.flush();
        }
        catch (Exception e) {
            String message = e.getMessage();
            // Non-IO exceptions are wrapped with their cause kept, so callers only have to handle
            // IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(message, e);
        }
        finally {
            if(file != null) {
                file.close();
                file = null;
            }
        }
    }
    
    /**
     * dirType is an Environment directory constant, such as Environment.DIRECTORY_PICTURES.
     */
    public static String getExternalStorageFolder(String dirType) {
        File path = Environment.getExternalStoragePublicDirectory(dirType);
        return path.getPath();
    }

    public static String getInternalStorageFolder(Context context) {
        // With a null context the folder is "", so writeInternalStorage would build the path "/" +
        // filename from the filesystem root.
        if (context == null)
            return "";

        File path = context.getFilesDir();
        return path.getAbsolutePath();
    }

    /**
     * Only the file is created, not missing parent folders, so a filename containing
     * subdirectories that do not exist fails with an IOException.
     */
    public static void writeExternalStorage(String dirType, String filename, byte[] buffer) throws IOException  {
        String directory = getExternalStorageFolder(dirType);
        String filepath = directory + "/" + filename;
        write(filepath, buffer);
    }

    public static void writeInternalStorage(Context context, String filename, byte[] buffer) throws IOException {
        String directory = getInternalStorageFolder(context);
        String filepath = directory + "/" + filename;
        write(filepath, buffer);
    }
    
}
