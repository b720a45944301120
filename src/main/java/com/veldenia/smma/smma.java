package com.veldenia.smma;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** \nosubgrouping
 * This class provides static methods for creating smma objects such as AudioContainers, ImageContainers, and ImageSequences.
 * Methods to call SMMA methods are also provided, such as enums to/from string and initialization.
 *
 * In order to load the native library, init() must be called prior to creating other
 * smma objects.
 */
public class smma implements smmaConstants {

	/// Expected native library version.
	public static String version = "4.1.2";

  /**
   * Check that the CPU supports the features needed.
   */
	public static void assertCpuSupported() {
		// Only the arm NEON extensions are checked.
		// On non-arm systems, return silently since arm-specific features are
		//  irrelevant.
		if (Build.CPU_ABI.equals("armeabi-v7a")) {
			// An empty result, from a missing file, a read error or no matching line, is treated
			// the same as a CPU without NEON.
			String features = getCpuInfo("Features");
			// Splits on single spaces, so an empty string, or one holding neither a "neon" nor an
			// "asimd" token, counts as having no NEON and leads to the throw below.
			List<String> tokens = Arrays.asList(features.trim().split(" "));
			boolean neon = tokens.contains("neon") || tokens.contains("asimd");
			if (!neon) {
				throw new RuntimeException("Unsupported CPU (ARM without NEON)");
			}
		}
	}

  /**
   * Parses lines from /proc/cpuinfo and returns the value corresponding to
   * the label 'key'. It assumes the line has the form "key : value".
   * @param key is the label to find, e.g. "Features"
   * @return the string value or the empty string on error.
   */
	public static String getCpuInfo(String key) {
		File cpuFile = new File("/proc/cpuinfo");
		if (!cpuFile.exists()) {
			return "";
		}
		BufferedReader br = null;
		String line;
		try {
			br = new BufferedReader(new FileReader(cpuFile));
			while ((line = br.readLine()) != null) {
				// Line should be of the form: "key : value"
        // Check that line begins with key AND contains :, making it likely
        //  a match.
				if (line.indexOf(key) != 0) continue;
				if (!line.contains(":")) continue;

				// Extract value from the key : value line
				String[] properties = line.split(":");
				// Only the text between the first and second colon is kept. Leading whitespace is
				// not trimmed here, so callers trim it themselves.
				String value = properties[1];
				// Closing here and again in finally is harmless, because closing a BufferedReader
				// twice has no effect.
				br.close();
				return value;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Read errors are printed and turned into "", so callers cannot tell them apart from a
			// missing key.
			return "";
		} finally { // ensure clean-up if an exception occurs.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) { }
			}
		}
		// Reached when no line matches the key, including when the file is empty.
		return "";
	}

  /**
   * Native directory listing filtered by the given patterns.
   * @param basePath is the directory to search
   * @return the array of filenames
   */
	public static String[] getFilteredDirListing(String basePath, String inclusive, String exclusive) {
		return smmaJNI.getFilteredDirListing__SWIG_0(basePath, inclusive, exclusive);
	}

  /**
   * Native directory listing filtered by the given patterns.
   * @param basePath is the directory to search
   * @return the array of filenames
   */
	public static String[] getFilteredDirListing(String basePath, String inclusive, String exclusive, String tempDir) {
		return smmaJNI.getFilteredDirListing__SWIG_1(basePath, inclusive, exclusive, tempDir);
	}
	/**
	 * Public and non-volatile, so a write from one thread is not guaranteed to be visible to
	 * another without other synchronization.
	 */
	public static boolean isInitialized;

	public static void init(Context context, String javaLibraryPath) {
		// System.load takes an absolute path to the library file, while init(Context) resolves the
		// short name "smma" through the default library path.
		System.load(javaLibraryPath);
		onInit(context);
	}
	public static void init(Context context) {
		// The library must be loaded before onInit, since every step after it calls into native
		// methods.
		System.loadLibrary("smma");
		onInit(context);
	}

  /**
   * <b>FOR INTERNAL USE ONLY</b>
   * <br>
   * Signals native libraries that the static initializers have completed.
   */
	public static void onInit() {
    // Ensure the native library matches the expected version.
		if (!version.equals(getSmmaVersion())) {
			// The native version is read a second time here just to build the message; this line
			// is reached only on a mismatch.
			throw new RuntimeException("Expected library version '" + version + "' but found '" + getSmmaVersion() + "'");
		}
		// Set only after the version strings match exactly; a mismatch throws and leaves the flag
		// unchanged.
		isInitialized = true;
	}
	
	static public AudioContainer readAudio(String fileName, int bitDepth, boolean drop, long firstMsec) {
		long cPtr = smmaJNI.readAudio__SWIG_0(fileName, bitDepth, drop, firstMsec);
    // A zero native pointer means the read failed and maps to null. true gives the wrapper
    // ownership of the native object, so callers must null-check.
    return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public AudioContainer readAudio(String[] fileNames, int bitDepth, int sampleRate) {
		long cPtr = smmaJNI.readAudio__SWIG_4(fileNames, bitDepth, sampleRate);
		return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public AudioContainer readAudio(String fileName, int bitDepth, boolean drop) {
		long cPtr = smmaJNI.readAudio__SWIG_1(fileName, bitDepth, drop);
		return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public byte[] saveBitmap(ImageContainer image) {
		// Throws NullPointerException on a null image, because image is dereferenced here; the
		// Java object is passed along with its pointer.
		return smmaJNI.saveBitmap(ImageContainer.getCPtr(image), image);
	}

	static public ImageSequence makeCameraSequence(int cameraId, int option) {
		long cPtr = smmaJNI.makeCameraSequence__SWIG_0(cameraId, option);
		return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}

	static public ImageSequence makeCameraSequence(int cameraId) {
		long cPtr = smmaJNI.makeCameraSequence__SWIG_1(cameraId);
		return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}

	static public AudioContainer readAudio(String[] fileNames, int bitDepth) {
		long cPtr = smmaJNI.readAudio__SWIG_5(fileNames, bitDepth);
		return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public AudioContainer readAudio(String[] fileNames) {
		long cPtr = smmaJNI.readAudio__SWIG_6(fileNames);
		return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}


	static public ImageSequence readImageSequence(String basePath) {
		long cPtr = smmaJNI.readImageSequence__SWIG_0(basePath);
		return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}

	static public AudioContainer makeReferenceAudioContainer(long sourceID, byte[] buffer, AudioDescriptor descriptor) {
	  // The descriptor is passed along with its pointer so the Java object stays reachable for the
	  // length of the native call.
	  long cPtr = smmaJNI.makeReferenceAudioContainer(sourceID, buffer, AudioDescriptor.getCPtr(descriptor), descriptor);
	  return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public ImageSequence readImageSequence(String[] fileArray) {
		long cPtr = smmaJNI.readImageSequence__SWIG_1(fileArray);
		return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}

	static public ImageSequence readImageSequence(String basePath, String inclusive, String exclusive) {
		long cPtr = smmaJNI.readImageSequence__SWIG_2(basePath, inclusive, exclusive);
		return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}

	static public ImageSequence readImageSequence(String list, String base, String inclusive, String exclusive) {
		long cPtr = smmaJNI.readImageSequence__SWIG_3(list, base, inclusive, exclusive);
		return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}

	static public ImageContainer readImage(String fileName, boolean setAlphaToZero, long filterMask) {
		long cPtr = smmaJNI.readImage__SWIG_0(fileName, setAlphaToZero, filterMask);
		return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}

	static public ImageContainer readImage(String fileName, boolean setAlphaToZero) {
		long cPtr = smmaJNI.readImage__SWIG_1(fileName, setAlphaToZero);
		return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}

	static public ImageContainer readImage(String fileName) {
		long cPtr = smmaJNI.readImage__SWIG_2(fileName);
		return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}

	static public ImageContainer readImage(SWIGTYPE_p_std__vectorT_unsigned_char_t encodedMessage, String fileName, long filterMask, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t metadata) {
		long cPtr = smmaJNI.readImage__SWIG_3(SWIGTYPE_p_std__vectorT_unsigned_char_t.getCPtr(encodedMessage), fileName, filterMask, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t.getCPtr(metadata));
		return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}

	static public ImageContainer readImage(SWIGTYPE_p_std__vectorT_unsigned_char_t encodedMessage, String fileName, long filterMask) {
		long cPtr = smmaJNI.readImage__SWIG_4(SWIGTYPE_p_std__vectorT_unsigned_char_t.getCPtr(encodedMessage), fileName, filterMask);
		return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}

	static public AudioContainer readAudio(String fileName, int bitDepth) {
	  long cPtr = smmaJNI.readAudio__SWIG_2(fileName, bitDepth);
	  return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public AudioContainer readAudio(String fileName) {
	  long cPtr = smmaJNI.readAudio__SWIG_3(fileName);
	  return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}
	
	static public ImageSequence makeCameraSequence() {
	  long cPtr = smmaJNI.makeCameraSequence__SWIG_2();
	  return (cPtr == 0) ? null: new ImageSequence(cPtr, true);
	}
	
	/**
	 * Each wrapper takes ownership of a newly made native vector.
	 */
	static public SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t getAllCombinationMethods() { return new SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t(smmaJNI.getAllCombinationMethods(), true); }
	static public SWIGTYPE_p_std__vectorT_sensory__ImageType_t getAllImageTypes() { return new SWIGTYPE_p_std__vectorT_sensory__ImageType_t(smmaJNI.getAllImageTypes(), true); }
	static public SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t getAllLivenessResults() { return new SWIGTYPE_p_std__vectorT_sensory__LivenessResult_t(smmaJNI.getAllLivenessResults(), true); }
	static public SWIGTYPE_p_std__vectorT_sensory__LivenessType_t getAllLivenessTypes() { return new SWIGTYPE_p_std__vectorT_sensory__LivenessType_t(smmaJNI.getAllLivenessTypes(), true); }
	static public SWIGTYPE_p_std__vectorT_sensory__LoadCompatibility_t getAllLoadCompatibilities() { return new SWIGTYPE_p_std__vectorT_sensory__LoadCompatibility_t(smmaJNI.getAllLoadCompatibilities(), true); }
	static public SWIGTYPE_p_std__vectorT_sensory__Mode_t getAllModes() { return new SWIGTYPE_p_std__vectorT_sensory__Mode_t(smmaJNI.getAllModes(), true); }
	static public int[] getAllSecurityLevels() { return smmaJNI.getAllSecurityLevels(); }
	static public String getSmmaCopyright() { return smmaJNI.getSmmaCopyright(); }
	static public long getSmmaExpiration() { return smmaJNI.getSmmaExpiration(); }
	static public String getSmmaVersion() { return smmaJNI.getSmmaVersion(); }
	static public String getSmmamVersion() { return smmaJNI.getSmmamVersion(); }
	static public boolean isSingleMode(int v) { return smmaJNI.isSingleMode(v); }
	static public boolean isSmmaExpired() { return smmaJNI.isSmmaExpired(); }
	
	/**
	 * The int results and parameters hold native enum values, as laid out by the native library.
	 */
	static public int modeFromString(String str) { return smmaJNI.modeFromString(str); }
	static public String modeToString(int v) { return smmaJNI.modeToString(v); }
	
	static public int imageTypeFromString(String str) {	return smmaJNI.imageTypeFromString(str); }
	static public String imageTypeToString(int v) { return smmaJNI.imageTypeToString(v); }
	
	static public int securityLevelFromString(String str) { return smmaJNI.securityLevelFromString(str); }
	static public String securityLevelToString(int v) {	return smmaJNI.securityLevelToString(v); }
	
	static public int loadCompatibilityFromString(String str) { return smmaJNI.loadCompatibilityFromString(str); }
	static public String loadCompatibilityToString(int v) { return smmaJNI.loadCompatibilityToString(v); }
	
	static public int combinationMethodFromString(String str) { return smmaJNI.combinationMethodFromString(str); }
	static public String combinationMethodToString(int v) {	return smmaJNI.combinationMethodToString(v); }
	
	static public int livenessResultFromString(String str) { return smmaJNI.livenessResultFromString(str); }
	static public String livenessResultToString(int v) { return smmaJNI.livenessResultToString(v); }
	
	static public int livenessTypeFromString(String str) { return smmaJNI.livenessTypeFromString(str); }
	static public String livenessTypeToString(int v) { return smmaJNI.livenessTypeToString(v); }

	/**
	 * Called from onInit(Context); calling it again afterwards replaces the temp directory used by
	 * native code.
	 */
	static public void overrideTempDir(String path) { smmaJNI.overrideTempDir(path); }
	static public void saveAssetManager(AssetManager manager) { smmaJNI.saveAssetManager(manager); }
	
	static public AudioContainer makeAudioContainer(long sourceID, byte[] buffer, AudioDescriptor descriptor) {
	  long cPtr = smmaJNI.makeAudioContainer(sourceID, buffer, AudioDescriptor.getCPtr(descriptor), descriptor);
	  return (cPtr == 0) ? null: new AudioContainer(cPtr, true);
	}

	static public ImageContainer makeImageContainer(long sourceID, byte[] data, ImageDescriptor descriptor, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t metadata) {
	  long cPtr = smmaJNI.makeImageContainer__SWIG_0(sourceID, data, ImageDescriptor.getCPtr(descriptor), descriptor, SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t.getCPtr(metadata));
	  return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}

	static public ImageContainer makeImageContainer(long sourceID, byte[] data, ImageDescriptor descriptor) {
	  long cPtr = smmaJNI.makeImageContainer__SWIG_1(sourceID, data, ImageDescriptor.getCPtr(descriptor), descriptor);
	  return (cPtr == 0) ? null: new ImageContainer(cPtr, true);
	}
	
	static public void onInit(Context context) {
		// UnsatisfiedLinkError is an Error, not an Exception, so it has to be named here; any
		// RuntimeException from the CPU check passes through uncaught.
		try {
			assertCpuSupported();
			// The cache directory path is handed to native code as its temp directory, so this
			// needs a Context with a usable cache dir.
			overrideTempDir(context.getCacheDir().toString());
			saveAssetManager(context.getAssets());
		} catch(UnsatisfiedLinkError e) {
			// Calling a native method will throw this exception if the
			//  library hasn't been loaded. It is rethrown only on Android.
			if (System.getProperty("java.vendor.url").equals("http://www.android.com")) {
				// Off Android the error is dropped, so onInit() still runs and will call into
				// native code again to read the version.
				throw e;
			}
		}
		// Runs last so the version check happens only after the CPU check and the temp dir and
		// asset manager hand-off; isInitialized becomes true only if every earlier step passes, or
		// if the link error was swallowed off Android.
		onInit();
	}

}
