/*
 * Downloads and installs the recognition database for an ID. It fetches a JSON descriptor and
 * passes it to the native core, together with the reader's paths, so the core can decide whether a
 * download is needed and from which URL. It then streams the file into temp/, publishing percent
 * progress, and checks its SHA-256 against the hash the core returned. On a match it copies the
 * file into the update or main folder. Every outcome becomes a DatabaseResult that deliverResult
 * turns into one onPrepareCompleted call, whether the task finished or was cancelled.
 */
package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONObject;

public final class DatabaseDownloadTask extends AsyncTask<Void, Integer, DatabaseDownloadTask.DatabaseResult> {
    /**
     * Built from the base URL, the database ID and "/db.json", joined by Common.concat.
     */
    public final String descriptorUrl;
    public IDocumentReaderPrepareCompletion completion;
    /**
     * Set to true by the only constructor. It selects update/db.dat over the root db.dat and makes
     * an empty core answer count as success.
     */
    public final boolean useUpdateFolder;

    public DatabaseDownloadTask(@NonNull String databaseID, @NonNull IDocumentReaderPrepareCompletion completion)
    {
        // The base URL can be overridden through the "umnia.docreader_db_url" system property.
        descriptorUrl = Common.concat(System.getProperty("umnia.docreader_db_url", "https://db.example/mobile_sdk_db/"), databaseID, "/db.json");
        this.completion = completion;
        this.useUpdateFolder = true;
    }

    @Override
    public final DatabaseResult doInBackground(Void... voids)
    {
        HttpURLConnection descriptorConnection = null;
        HttpURLConnection dataConnection = null;
        BufferedReader reader = null;
        File receivedDatabase = null;
        InputStream input = null;
        FileOutputStream output = null;

        try
        {
            URL url = new URL(descriptorUrl);
            descriptorConnection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 for the descriptor ends the task as a failure.
            if (descriptorConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                reader = new BufferedReader(new InputStreamReader(descriptorConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null)
                {
                    stringBuilder.append(line);
                }

                JSONObject json = new JSONObject(stringBuilder.toString());
                // The core receives the reader's external and internal paths under "initParam"
                // next to the descriptor fields.
                JsonUtil.safePutKeyValue(json, "initParam", new InitParam(DocumentReader.Instance().externalRegulaPath, DocumentReader.Instance().internalRegulaPath).toJson());
                // The core checks the description and tells whether and where to download the database
                String responseStr = CoreWrapper.instance.processImageBytes(null, 0x2f4d, null, json.toString());

                if (responseStr != null && !responseStr.isEmpty())
                {
                    JSONObject response = new JSONObject(responseStr);
                    // Only an explicit false skips the download; when the key is absent the task
                    // goes on to download.
                    if (response.has("downloadDbJson") && !response.optBoolean("downloadDbJson"))
                    {
                        return new DatabaseResult(true, "Database is ready");
                    }

                    // optString gives "" for a missing key, and new URL("") then throws, which
                    // lands in the catch block as a failure.
                    String url_str = response.optString("url");
                    String hashSHA = response.optString("hash_sha");
                    File tempDir = new File(DocumentReader.Instance().internalRegulaPath + "/temp/");
                    tempDir.mkdirs();

                    url = new URL(url_str);
                    dataConnection = (HttpURLConnection) url.openConnection();
                    dataConnection.connect();
                    // Progress is bytes so far divided by this length; a 2048-byte file read in
                    // full 1024-byte chunks publishes 50 and then 100.
                    int lengthOfFile = dataConnection.getContentLength();
                    receivedDatabase = new File(DocumentReader.Instance().internalRegulaPath + "/temp/", "db.dat");
                    output = new FileOutputStream(receivedDatabase);
                    input = dataConnection.getInputStream();
                    byte data[] = new byte[1024];
                    int counter = 0;
                    double total = 0;
                    // The loop ends when read returns 0 or -1.
                    while ((counter = input.read(data)) > 0)
                    {
                        total += counter;
                        publishProgress((int) ((total / (double) lengthOfFile) * 100));
                        output.write(data, 0, counter);
                    }

                    // The temp file is read back from disk so the hash covers exactly the bytes
                    // written.
                    input = new FileInputStream(DocumentReader.Instance().internalRegulaPath + "/temp/db.dat");
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    int bytesCount = 0;
                    while (bytesCount != -1) {
                        bytesCount = input.read(data);
                        if (bytesCount > 0) {
                            md.update(data, 0, bytesCount);
                        }
                    }

                    byte[] byteData = md.digest();
                    StringBuilder hexString = new StringBuilder();
                    for (byte aByteData : byteData) {
                        // Adding 0x100 and dropping the first character gives two lowercase hex
                        // digits: byte 0x0a becomes "10a", then "0a".
                        String hex = Integer.toString((aByteData & 0xff) + 0x100, 16).substring(1);
                        hexString.append(hex);
                    }

                    // Case-insensitive comparison with the core's hash. A missing hash is "",
                    // which never equals the 64-character digest.
                    if(hashSHA.equalsIgnoreCase(hexString.toString()))
                    {
                        File outputDbFile;
                        if (useUpdateFolder)
                        {
                            new File(DocumentReader.Instance().internalRegulaPath + "/update/").mkdirs();
                            outputDbFile = new File(DocumentReader.Instance().internalRegulaPath + "/update/db.dat");
                        }
                        else
                        {
                            outputDbFile = new File(DocumentReader.Instance().internalRegulaPath + "/db.dat");
                        }

                        FileOutputStream dbOutput = new FileOutputStream(outputDbFile);
                        input = new FileInputStream(DocumentReader.Instance().internalRegulaPath + "/temp/db.dat");

                        while ((counter = input.read(data)) > 0)
                        {
                            dbOutput.write(data, 0, counter);
                        }

                        return new DatabaseResult(true, null);
                    } else
                    {
                        return new DatabaseResult(false, "Error during downloading database, incorrect checksum value");
                    }
                } else
                {
                    // A null or empty core answer means success with an empty message while
                    // useUpdateFolder is set.
                    if (useUpdateFolder)
                    {
                        return new DatabaseResult(true, "");
                    }
                    else
                    {
                        return new DatabaseResult(false, "Can't find compatible database with input ID for this Core");
                    }
                }
            } else
            {
                return new DatabaseResult(false, "Couldn't find any database description for this ID");
            }
        } catch (Exception e)
        {
            RegulaLog.d(e);
            // The exception is kept so deliverResult can wrap it instead of building a coded
            // error.
            DatabaseResult result = new DatabaseResult(false, e.getMessage());
            result.exception = e;
            return result;
        } finally
        {
            // The temp db.dat is deleted on every path, including after a successful copy.
            if (receivedDatabase != null)
            {
                receivedDatabase.delete();
            }

            if (descriptorConnection != null)
            {
                descriptorConnection.disconnect();
            }

            if (dataConnection != null)
            {
                dataConnection.disconnect();
            }

            if (output != null)
            {
                try
                {
                    output.close();
                } catch (IOException exception)
                {
                    RegulaLog.d(exception);
                }
            }

            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException exception)
                {
                    RegulaLog.d(exception);
                }
            }

            if (input != null)
            {
                try
                {
                    input.close();
                } catch (IOException exception)
                {
                    RegulaLog.d(exception);
                }
            }
        }
    }

    /**
     * A null result yields error 1 "No results". A failed result wraps its exception if it has
     * one, otherwise error 301 with its message. Success passes a null error. The completion is
     * cleared after the single call.
     */
    public final void deliverResult(DatabaseResult result)
    {
        boolean success = result != null && result.success;
        DocumentReaderException error = null;
        if (result != null)
        {
            if (!result.success)
            {
                if (result.exception != null)
                    error = new DocumentReaderException(result.exception);
                else
                    error = new DocumentReaderException(301, result.message);
            }
        } else
        {
            error = new DocumentReaderException(1, "No results");
        }

        completion.onPrepareCompleted(success, error);
        completion = null;
    }

    @Override
    public final void onCancelled(DatabaseResult result) {
        super.onCancelled(result);
        deliverResult(result);
    }

    @Override
    public final void onPostExecute(DatabaseResult result) {
        super.onPostExecute(result);
        deliverResult(result);
    }

    @Override
    public final void onProgressUpdate(Integer... params) {
        completion.onPrepareProgressChanged(params[0]);
    }

    /**
     * The message can be set even on success, as in "Database is ready" or "", and is null after a
     * verified install.
     */
    public static final class DatabaseResult {
        @Nullable
        public String message;

        public boolean success;
        public Exception exception;

        public DatabaseResult(boolean success, @Nullable String message) {
            this.success = success;
            this.message = message;
        }
    }
}
