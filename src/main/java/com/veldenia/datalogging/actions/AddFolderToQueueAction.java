/*
 * Handles AddFolderToQueue intents by copying or moving each listed source path into a staging
 * directory. Each staged file is then copied into a per-queue directory, where .bmp images are
 * recompressed and zip or encrypted archives are unpacked, and a JSON manifest of the result is
 * written into it. Before anything is added, the queue is trimmed to its size limit, and each
 * removed entry is announced through the service. Static helpers read the intent extras and supply
 * defaults, and every intent ends by asking the service to continue uploading, whether or not
 * logging is enabled.
 */
package com.veldenia.datalogging.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veldenia.datalogging.AbstractDataLoggingService;
import com.veldenia.encryptor.Encryptor;
import com.veldenia.service.AbstractActionServiceAction;
import com.veldenia.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.AbstractCollection;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddFolderToQueueAction extends AbstractActionServiceAction<AbstractDataLoggingService> {

	public static final byte[] ZIP_HEADER = {0x50, 0x4b, 0x3, 0x4};	// Zip local file header signature "PK\3\4"

	/**
	 * Limit on the existing entries of one queue, checked before new files are added.
	 */
	public int _maxQueue = 10;

	public AddFolderToQueueAction(AbstractDataLoggingService parentService) {
		super(parentService);
	}

	/**
	 * Passes both transformers to FileUtils; the compressor may hold a reusable bitmap, so it is
	 * recycled in finally even when the copy throws.
	 */
	public static void copyPathWithTransformations(File from, File to, Bitmap.CompressFormat compressFormat, Encryptor encryptor) throws IOException {
		ImageCompressTransformer imageCompresser = new ImageCompressTransformer(compressFormat);

		try {
			FileUtils.copyPathWithTransformations(from, to, new FileUtils.FileTransformer[]{
					imageCompresser,
					new UnzipTransformer(encryptor)
			});
		} finally {
			imageCompresser.recycle();
		}
	}

	public static Bitmap.CompressFormat getCompressFormat(Intent intent, Bitmap.CompressFormat defaultVal) {
		Serializable val = intent.getSerializableExtra(AbstractDataLoggingService.IntentExtra.CompressFormat.toString());
		// A missing extra gives the default; a present one is cast back from Serializable.
		return val != null ? (Bitmap.CompressFormat)val : defaultVal;
	}

	public static Encryptor getEncryptor(Intent intent) {
		return intent.getParcelableExtra(AbstractDataLoggingService.IntentExtra.Encryptor.toString());
	}

	public static String[] getFromPaths(Intent intent) {
		return intent.getStringArrayExtra(AbstractDataLoggingService.IntentExtra.FilePaths.toString());
	}

	public static boolean getMove(Intent intent, boolean defaultVal) {
		return intent.getBooleanExtra(AbstractDataLoggingService.IntentExtra.Move.toString(), defaultVal);
	}

	public static String getToName(Intent intent) {
		return intent.getStringExtra(AbstractDataLoggingService.IntentExtra.ToName.toString());
	}

	public static String getUploadQueueName(Intent intent, String defaultVal) {
		String val = intent.getStringExtra(AbstractDataLoggingService.IntentExtra.UploadQueue.toString());
		// Both null and empty strings fall back to the default queue name.
		return val == null || val.isEmpty() ? defaultVal : val;
	}

	/**
	 * Writes .manifest.json inside destination, listing the files found there as paths relative to
	 * destination; failures are only logged, and the file is returned either way.
	 */
	public File makeManifest(File destination) {
		File manifestFile = new File(destination, ".manifest.json");

		try {
			JSONObject manifest = new JSONObject();
			// The empty manifest is written before the listing, so the file already exists when
			// destination is scanned.
			org.apache.commons.io.FileUtils.write(manifestFile, manifest.toString(3));

			AbstractCollection<File> files = FileUtils.getSortedFiles(destination);
			JSONArray filesJson = new JSONArray();

			for (File f : files)
				filesJson.put(FileUtils.relativize(destination, f).toString());

			manifest.put("files", filesJson);

			org.apache.commons.io.FileUtils.write(manifestFile, manifest.toString(3));
		}
		catch(Exception e) {
			_logger.error("{}", e);
		}

		return manifestFile;
	}

	@Override
	public void onHandleIntent(Intent intent) throws Exception {
		String[] fromPaths =  getFromPaths(intent);
		Bitmap.CompressFormat compressFormat = getCompressFormat(intent, Bitmap.CompressFormat.JPEG);
		String uploadQueueName = getUploadQueueName(intent, "main");
		String toName = getToName(intent);
		boolean move = getMove(intent, false);
		Encryptor encryptor = getEncryptor(intent);

		// When disabled, nothing is staged or queued, but continueUpload still runs below.
		if (_parentService.isEnabled()) {
			File queuesDir = _parentService.getQueuesDir();
		
			queuesDir.mkdirs();
		
			File queueDir = new File(queuesDir, uploadQueueName);
		
			// listFiles returns null when the queue directory does not exist yet, so trimming is
			// skipped on first use.
			File[] queueFiles = queueDir.listFiles();

			if (queueFiles != null) {
				Arrays.sort(queueFiles);

				// E.g. 12 entries and a limit of 10 delete the first 2 after sorting by name; with
				// 10 or fewer the count is zero or negative and nothing is removed.
				int numToRemove = queueFiles.length - _maxQueue;

				for (int i = 0; i < numToRemove; ++i) {
					_parentService.onSessionIgnored(queueFiles[i].getName());
					FileUtils.deleteDirectory(queueFiles[i]);
				}
			}

			// Every source uses the same toName, so the paths of one intent are copied into one
			// staging and queue entry.
			for (String fromPath : fromPaths) {
				// copy/move to staging
		
				File toFile;
		
				{
					File stagingDir = new File(_parentService.getStagingDir(), uploadQueueName);
				
					stagingDir.mkdirs();
			
					toFile = new File(stagingDir, toName);
		
					_logger.debug("staging \"{}\" {} => {}", uploadQueueName, fromPath, toFile);
				
					// move decides whether the source is kept; staging goes under the queue name,
					// so different queues do not share a staging folder.
					FileUtils.copyPath(new File(fromPath), toFile, move);
				}
				
				File queueOutFile = new File(queueDir, toName);
					
				queueDir.mkdirs();
				
				_logger.debug("queueing \"{}\" with format {}: {} => {}", uploadQueueName, compressFormat, toFile, queueOutFile);
				
				// The queue entry is built from the staged copy, which is deleted once it is no
				// longer needed.
				copyPathWithTransformations(toFile, queueOutFile, compressFormat, encryptor);
		
				FileUtils.deleteDirectory(toFile);	// remove staging file
		
				// Written after the transformed output exists, so it lists the final files.
				makeManifest(queueOutFile);
				
				_logger.debug("done queueing");
			}
		}
		
		// Runs after every intent, so entries already in the queues are also offered for upload.
		_parentService.continueUpload();
	}
	
	/**
	 * Unpacks zip files into a folder; given an encryptor, it first decrypts files that start with
	 * its encryption header, and decrypted data that is not a zip is written out as a single file.
	 */
	public static class UnzipTransformer implements FileUtils.FileTransformer {

		public Encryptor _encryptor;

		public UnzipTransformer(Encryptor encryptor) {
			_encryptor = encryptor;
		}

		public byte[] decrypt(byte[] data) throws IOException {
			try {
				return _encryptor.decrypt(data);
			} catch (GeneralSecurityException e) {
				// transform may throw only IOException, so crypto failures are wrapped in an
				// unchecked exception.
				throw new RuntimeException(e);
			}
		}

		@Override
		public boolean transform(File from, File to) throws IOException {
			// Encrypted input is recognised only by comparing its leading bytes with the
			// encryptor's header.
			if (_encryptor != null && Arrays.equals(FileUtils.getFileHeader(from), _encryptor.getEncryptHeader())) {
				byte[] decryptedData = decrypt(org.apache.commons.io.FileUtils.readFileToByteArray(from));

				// Checks the first four bytes of the plaintext for the zip signature; shorter data
				// gives a shorter subarray and never matches.
				if (Arrays.equals(ArrayUtils.subarray(decryptedData, 0, ZIP_HEADER.length), ZIP_HEADER)) {
					FileUtils.unzipToFolder(new ByteArrayInputStream(decryptedData), to);
				}
				else
					org.apache.commons.io.FileUtils.writeByteArrayToFile(to, decryptedData);

				return true;
			}
			else if (Arrays.equals(FileUtils.getFileHeader(from), ZIP_HEADER)) {
				FileUtils.unzipToFolder(from, to);

				return true;
			}
			else
				return false;
		}
	}

	/**
	 * Rewrites .bmp files in the chosen compressed format and returns false for every other file,
	 * leaving it untouched.
	 */
	public static class ImageCompressTransformer implements FileUtils.FileTransformer {

		public Bitmap.CompressFormat format;
		public BitmapFactory.Options options;

		public ImageCompressTransformer(Bitmap.CompressFormat format) {
			this.format = format;

			this.options = new BitmapFactory.Options();
			// Decoded bitmaps must be mutable for Android to reuse them through inBitmap, which
			// recycle releases at the end.
			this.options.inMutable = true;
		}

		public void recycle() {
			if (options.inBitmap != null) {
				options.inBitmap.recycle();
			}
		}

		@Override
		public boolean transform(File from, File to) throws IOException {
			// The match is exact and lowercase, so a file named x.BMP is not compressed.
			if (FilenameUtils.getExtension(from.getName()).equals("bmp")) {
				// The output keeps the target path but swaps its extension for the one
				// compressFormatToExtension gives for format.
				File toAdj = new File(FilenameUtils.removeExtension(to.getAbsolutePath()) + FileUtils.compressFormatToExtension(format));

				FileUtils.compressImage(from, toAdj, format, options);

				return true;
			}
			else
				return false;
		}
	}

}
