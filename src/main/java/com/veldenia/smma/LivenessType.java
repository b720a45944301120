package com.veldenia.smma;

/**
 * Types of liveness.
 */
public final class LivenessType {
  /**
   * Constant for no liveness provided.
   */
  public static final int LIVENESS_TYPE_NONE = 0;
  /**
   * Constant representing the type for passive liveness detection.
   */
  public static final int LIVENESS_TYPE_PASSIVE = 1;
  /**
   * Constant representing the type for FLC liveness detection.
   */
  public static final int LIVENESS_TYPE_FLC = 2;
}
