/*
 * Mutable holder for upload settings: storage bucket, Cognito identity pool, region, key prefix,
 * named upload queues and the network types uploads may use. The service fills it through the
 * setters and reads it back when checking connectivity and building credentials. Getters return
 * the stored fields and arrays as they are, so callers share the same arrays.
 */
package com.veldenia.datalogging;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

public class UploadInfo {
	
	public String bucketName;
	
	public String identityPool;
	
	public String keyPrefix;
	
	public UploadQueue[] uploadQueues;
	
	public UploadInfo() {
	}
	
	/**
	 * Linear search that returns the prefix of the first queue with exactly that name;
	 * uploadQueues must be set first, and an unknown name throws instead of returning null.
	 */
	public String getUploadQueuePrefix(String name) {
		for (UploadQueue uploadQueue : uploadQueues) {
			if (uploadQueue.name.equals(name)) {
				return uploadQueue.prefix;
			}
		}
		
		throw new IllegalArgumentException("no UploadQueue named " + name);
	}

	public UploadInfo(String identityPool, String bucketName, String keyPrefix, UploadQueue[] uploadQueues) {
		setIdentityPool(identityPool);
		setBucketName(bucketName);
		setKeyPrefix(keyPrefix);
		setUploadQueues(uploadQueues);
	}

	/**
	 * @return the bucketName
	 */
	public String getBucketName() {
		return bucketName;
	}

	/**
	 * @return the credentialsProvider
	 */
	public AWSCredentialsProvider getCredentialsProvider(Context context) {
		// Builds a new caching Cognito provider on every call from the current identity pool and
		// region, so a later setRegion affects only later calls.
		return new CognitoCachingCredentialsProvider(context, identityPool, region);
	}
	
	public String getIdentityPool() {
		return identityPool;
	}

	/**
	 * @return the keyPrefix
	 */
	public String getKeyPrefix() {
		return keyPrefix;
	}

	/**
	 * Defaults to US East 1 unless setRegion is called.
	 */
	public Regions region = Regions.US_EAST_1;
	
	public Regions getRegion() {
		return region;
	}
	
	/**
	 * Starts empty, which canUpload reads as any connected network.
	 */
	public int[] requiredConnectivityTypes = new int[0];
	
	public int[] getRequiredConnectivityTypes() {
		return requiredConnectivityTypes;
	}

	public UploadQueue[] getUploadQueues() {
		return uploadQueues;
	}

	/**
	 * @param bucketName the bucketName to set
	 */
	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	/**
	 * @param identityPool the identityPool to set
	 */
	public void setIdentityPool(String identityPool) {
		this.identityPool = identityPool;
	}

	/**
	 * @param keyPrefix the keyPrefix to set
	 */
	public void setKeyPrefix(String keyPrefix) {
		this.keyPrefix = keyPrefix;
	}

	/**
	 * @param uploadQueues the uploadQueues to set
	 */
	public void setUploadQueues(UploadQueue[] uploadQueues) {
		this.uploadQueues = uploadQueues;
	}
	
	/**
	 * @param region the region to set
	 */
	public void setRegion(Regions region) {
		this.region = region;
	}

	/**
	 * @param requiredConnectivityTypes the requiredConnectivityTypes to set
	 */
	public void setRequiredConnectivityTypes(int[] requiredConnectivityTypes) {
		this.requiredConnectivityTypes = requiredConnectivityTypes;
	}
	
}
