package com.veldenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.lang3.StringUtils;

/**
 * Generic file utilities
 */
public class FileUtils {

    /**
     * compress the source file into the given format, use BitmapFactory.Options to optimize size
     * @param source
     * @param destination
     * @param format
     * @param options decoding options; the decoded bitmap is stored in options.inBitmap
     * @throws IOException
     */
    public static File compressImage(File source, File destination, Bitmap.CompressFormat format,
                                         BitmapFactory.Options options) throws IOException {
        String path = source.getAbsolutePath();
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (IllegalArgumentException exc) {
            //try without options
        }
        // This runs both when the decode with options threw and when it returned null, falling
        // back to a plain decode.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }

        if (bitmap == null) {
            throw new IOException("Can't load " + path);
        }

        //after loading we can release the options bitmap (but not if it is the current one!)
        final Bitmap bitmapInOptions = options.inBitmap;
        // The old options bitmap is recycled only when the decode did not reuse it; recycling the
        // bitmap just returned would break the compress step below.
        if (bitmapInOptions != null && bitmapInOptions != bitmap) {
            bitmapInOptions.recycle();
        }
        // The decoded bitmap is left in options so a later call can decode into it as a reusable
        // buffer.
        options.inBitmap = bitmap;

        FileOutputStream os = new FileOutputStream(destination);
        bitmap.compress(format, 95, os); //TODO hardcoded quality, configure?
        os.close();

        //if destination location is the same as source location, delete the source file
        //(unless it is the very file that was just written)
        if (source.getParent().equals(destination.getParent()) && !source.equals(destination)) {
            source.delete();
        }

        return destination;
    }

    /**
     * Copy the given path - the source directory or file - to the given destination.
     * A directory is copied to destinationFolder itself; a file is placed inside destinationFolder.
     * @param source
     * @param destinationFolder
     * @param move If true, will move the path (deleting the source directory or file) rather than copy.
     * @throws IOException
     */
    public static void copyPath(File source, File destinationFolder, boolean move) throws IOException {
        if (move) {
            if (source.isDirectory()) {
                org.apache.commons.io.FileUtils.moveDirectory(source, destinationFolder);
            } else {
                org.apache.commons.io.FileUtils.moveFileToDirectory(source, destinationFolder, true);
            }
        } else {
            if (source.isDirectory()) {
                org.apache.commons.io.FileUtils.copyDirectory(source, destinationFolder);
            } else {
                org.apache.commons.io.FileUtils.copyFileToDirectory(source, destinationFolder, true);
            }
        }
    }//copyPath


    /**
     * Recursively copies a file or directory at source into destination;
     * if there is missing  structure in destination, it will be created in order to
     * replicate the source structure.
     * Does not perform any validation, so source might equal destination,
     * destination might "contain" source etc.
     *
     * If any FileTransformers are provided, they will be invoked for every copied file
     * until one of them reports the file as handled.
     * If no transformer handles the file, it is simply copied to destination
     * (unless source and destination are the same file).
     *
     * @param source
     * @param destination
     * @param transformers What changes will be applied when copying files. Transformers closer to the
     *                     array start are given more weight, i.e. only the first
     *                     handling transformation will be applied.
     * @throws IOException
     */
    public static void copyPathWithTransformations(File source, File destination,
                                                   FileTransformer[] transformers) throws IOException {

        //TODO the copyFile() will re-copy the same file every time; investigate whether
        // the copy can be skipped when the destination is already up to date.
        if (source.isDirectory()) {
            destination.mkdir();
            String[] names = source.list();
            // list() returns null when the directory cannot be read; the destination directory has
            // already been created and stays empty.
            if (names == null) {
                return;
            }//if
            for (String file : names) {
                copyPathWithTransformations(new File(source, file), new File(destination, file),
                        transformers);
            }
        } else {
            boolean handled = false;
            // Transformers run in array order, and the first one that returns true stops the rest;
            // an empty array means every file is a plain copy.
            for (FileTransformer transformer : transformers) {
                handled = transformer.transform(source, destination);
                if (handled) {
                    break;
                }
            }
            // A file that no transformer handled is copied as is, unless source and destination
            // are one file, which would be a copy onto itself.
            if (!handled && !source.equals(destination)) {
                org.apache.commons.io.FileUtils.copyFile(source, destination);
            }
        }//else
    }//copyPathWithTransformations()


    /**
     * @param file
     * @return The first four bytes of the file.
     * Will return zeros if we are unable to read!
     */
    public static byte[] getFileHeader(File file) {
        byte[] header = new byte[4]; //todo revisit if we need more bytes from the header
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(file);
            // A single read may fill fewer than four bytes; any unread bytes, or all four on
            // failure, stay zero.
            reader.read(header);
        } catch (IOException e) {
            //ignore
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return header;
    }



    /**
     * @param parentFolder
     * @return A list containing all files from the folder, sorted by increasing path depth
     */
    public static LinkedList<File> getSortedFiles(File parentFolder) {
        // The cast relies on listFiles returning a LinkedList; directories are not included in the
        // result, only files at every depth.
        LinkedList<File> files = (LinkedList<File>) org.apache.commons.io.FileUtils
                .listFiles(parentFolder, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
        //we sort by file separator count
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                String lhsString = lhs.toString();
                String separator = File.separator;
                int lhsCount = StringUtils.countMatches(lhsString, separator);
                int rhsCount = StringUtils.countMatches(rhs.toString(), separator);

                // Paths of equal depth fall back to string order, so files at one depth come out
                // sorted alphabetically, giving a total order.
                if (lhsCount == rhsCount) {
                    //alphabetical sorting for the same depth
                    return lhs.toString().compareTo(rhs.toString());
                } else if (lhsCount < rhsCount) {
                    return -1;
                }
                return 1;
            }//compare()
        });
        return files;
    }//getSortedFiles


    /**
     * Null and empty parts are skipped, so {"a", null, "b"} gives "a/b" on a "/" system; all-empty
     * input returns "".
     */
    public static String joinPaths(String[] paths) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String path : paths) {
            if (path != null && !path.isEmpty()) {
                stringBuilder.append(path).append(File.separator);
            }
        }//for paths
        if (stringBuilder.length() > 0) {
            // Each kept part was followed by a separator, so exactly one trailing separator is
            // removed.
            stringBuilder.setLength(stringBuilder.length() - 1); //cut down last separator
        }
        return stringBuilder.toString();
    }//joinPaths


    /**
     * Unzip the provided input stream to the destination folder.
     * Throws a SecurityException for paths outside of destination.
     * @param zipStream
     * @param zipDestination
     * @throws IOException
     */
    public static void unzipToFolder(InputStream zipStream, File zipDestination) throws IOException {
        File canonicalDestination = zipDestination.getCanonicalFile();
        //entries must lie inside the destination folder, not merely share its path prefix
        String destinationPrefix = canonicalDestination.toString().endsWith(File.separator)
                ? canonicalDestination.toString() : canonicalDestination.toString() + File.separator;
        ZipInputStream zipInputStream = new ZipInputStream(zipStream);
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {

            // Resolving to a canonical path collapses "..", so an entry name like "../x" yields a
            // path outside the folder and fails the check below.
            File unzippedEntry = new File(canonicalDestination, zipEntry.getName()).getCanonicalFile();

            //check if unzipped file is withing boundaries of destination folder
            if (!unzippedEntry.equals(canonicalDestination)
                    && !unzippedEntry.toString().startsWith(destinationPrefix)) {
                throw new SecurityException();
            }

            if (zipEntry.isDirectory()) {
                //nothing to do, we will create folders as we unzip files.
                //KNOWN MINOR BUG: unzipping an empty folder will not result in an unzipped empty folder.
            } else {
                //TODO optimize this, currently we have too many IO calls when it comes to building the directory structure
                unzippedEntry.getParentFile().mkdirs();
                FileOutputStream unzippedFile = null;
                Exception failure = null;
                try {
                    unzippedFile = new FileOutputStream(unzippedEntry);
                    IOUtils.copy(zipInputStream, unzippedFile);
                } catch (Exception e) {
                    failure = e;
                    throw e;
                } finally {
                    // The original failure is passed along so that closing the stream does not
                    // hide the exception already being thrown.
                    StreamUtils.closeStream(unzippedFile, failure);
                }
            }
        }//while has more zip entries
    }

    /**
     * @param zipFile
     * @param folder
     */
    public static void unzipToFolder(File zipFile, File folder) throws java.io.IOException {
        final File destinationFolder = folder.getCanonicalFile();
        //entries must lie inside the destination folder, not merely share its path prefix
        final String destinationPrefix = destinationFolder.toString().endsWith(File.separator)
                ? destinationFolder.toString() : destinationFolder.toString() + File.separator;
        ZipFile zip = null;

        try {
            zip = new ZipFile(zipFile);
            final Enumeration zipFileEntries = zip.entries();
            while (zipFileEntries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                // Each entry is resolved to a canonical path and must equal the destination or
                // start with the prefix, or a SecurityException aborts the whole extraction.
                final File destinationEntry = new File(destinationFolder, entry.getName()).getCanonicalFile();
                if (!destinationEntry.equals(destinationFolder)
                        && !destinationEntry.toString().startsWith(destinationPrefix)) {
                    throw new SecurityException();
                }
                if (!entry.isDirectory()) {
                    //TODO optimize this, currently we have too many IO calls when it comes to building
                    // the directory structure
                    destinationEntry.getParentFile().mkdirs();
                    InputStream input = zip.getInputStream(entry);
                    FileOutputStream unzippedFile = null;
                    IOException failure = null;
                    try {
                        unzippedFile = new FileOutputStream(destinationEntry);
                        IOUtils.copy(input, unzippedFile);
                    } catch (IOException e) {
                        failure = e;
                        throw e;
                    } finally {
                        // The entry stream and the output stream are both closed even when the
                        // copy fails, with the copy's exception given as the primary failure.
                        StreamUtils.closeStream(input, failure);
                        StreamUtils.closeStream(unzippedFile, failure);
                    }
                }
            }
        } finally {
            // Null here means the ZipFile constructor threw, so there is nothing to close.
            if (zip != null) {
                zip.close();
            }
        }

    }


    /**
     * Append string to the file's name
     * @param file
     * @param appendedName
     * @return
     */
    public static File appendName(File file, String appendedName) {
        // The text is appended after any extension, so "a.jpg" with "_x" becomes "a.jpg_x".
        return new File(file.getParentFile(), file.getName() + appendedName); //TODO ext?
    }

    /**
     * @param compressFormat
     * @return
     */
    public static String compressFormatToExtension(Bitmap.CompressFormat compressFormat) {
        // Formats other than JPEG and PNG map to an empty extension.
        switch (compressFormat) {
            case JPEG:
                return ".jpg";
            case PNG:
                return ".png";
            default:
                return "";
        }//switch
    }

    /**
     * @param target
     * @throws IOException via Apache FileUtils.deleteDirectory()
     */
    public static void deleteDirectory(File target) throws IOException {
        org.apache.commons.io.FileUtils.deleteDirectory(target);
    }


    /**
     * Returns the relative path going from basePath to target
     * @param basePath
     * @param target
     * @return
     */
    public static File relativize(File basePath, File target) {
        // The result is a path relative to basePath only when target lies under it; otherwise
        // URI.relativize returns the target unchanged.
        File relativePath = new File(basePath.toURI().relativize(target.toURI()).getPath());
        return relativePath;
    }

    /**
     * Used to transform a file while it is copied
     */
    public static interface FileTransformer {
        /**
         * @see FileUtils#copyPathWithTransformations(File, File, FileTransformer[])
         * @param source
         * @param destination
         * @return true if handled, false to let the following transformers try
         */
        public boolean transform(File source, File destination) throws IOException;
    }//FileTransformer

}//FileUtils
