/*
 * Converts between the integer result codes carried in protobuf messages and named enum constants,
 * in both directions. forNumber maps 0 through 11 to a constant and returns null for anything
 * else. getNumber returns the stored number but refuses UNRECOGNIZED. The value map and the
 * verifier both delegate to forNumber, so they agree on which numbers exist. When adding a code,
 * keep the constructor argument, the *_VALUE constant and the switch case in step.
 */
package com.google.android.horologist.data;

/**
 * Result codes from AppHelper calls.
 */
public enum AppHelperResultCode implements com.google.protobuf.Internal.EnumLite {
  /** <code>APP_HELPER_RESULT_UNSPECIFIED = 0;</code> */
  APP_HELPER_RESULT_UNSPECIFIED(0),
  /** <code>APP_HELPER_RESULT_SUCCESS = 1;</code> */
  APP_HELPER_RESULT_SUCCESS(1),
  /** <code>APP_HELPER_RESULT_UNKNOWN_REQUEST = 2;</code> */
  APP_HELPER_RESULT_UNKNOWN_REQUEST(2),
  /** <code>APP_HELPER_RESULT_ACTIVITY_NOT_FOUND = 3;</code> */
  APP_HELPER_RESULT_ACTIVITY_NOT_FOUND(3),
  /** <code>APP_HELPER_RESULT_INVALID_COMPONENT = 4;</code> */
  APP_HELPER_RESULT_INVALID_COMPONENT(4),
  /** <code>APP_HELPER_RESULT_NO_COMPANION_FOUND = 5;</code> */
  APP_HELPER_RESULT_NO_COMPANION_FOUND(5),
  /** <code>APP_HELPER_RESULT_TIMEOUT = 6;</code> */
  APP_HELPER_RESULT_TIMEOUT(6),
  /** <code>APP_HELPER_RESULT_ERROR_STARTING_ACTIVITY = 7;</code> */
  APP_HELPER_RESULT_ERROR_STARTING_ACTIVITY(7),
  /** <code>APP_HELPER_RESULT_CANNOT_DETERMINE_DEVICE_TYPE = 8;</code> */
  APP_HELPER_RESULT_CANNOT_DETERMINE_DEVICE_TYPE(8),
  /** <code>APP_HELPER_RESULT_UNAVAILABLE = 9;</code> */
  APP_HELPER_RESULT_UNAVAILABLE(9),
  /** <code>APP_HELPER_RESULT_TEMPORARILY_UNAVAILABLE = 10;</code> */
  APP_HELPER_RESULT_TEMPORARILY_UNAVAILABLE(10),
  /** <code>APP_HELPER_RESULT_INVALID_COMPANION = 11;</code> */
  APP_HELPER_RESULT_INVALID_COMPANION(11),
  /**
   * UNRECOGNIZED stores -1. No forNumber case maps back to it, so forNumber(-1) returns null
   * rather than this constant.
   */
  UNRECOGNIZED(-1),
  ;

  /** <code>APP_HELPER_RESULT_UNSPECIFIED = 0;</code> */
  public static final int APP_HELPER_RESULT_UNSPECIFIED_VALUE = 0;
  /** <code>APP_HELPER_RESULT_SUCCESS = 1;</code> */
  public static final int APP_HELPER_RESULT_SUCCESS_VALUE = 1;
  /** <code>APP_HELPER_RESULT_UNKNOWN_REQUEST = 2;</code> */
  public static final int APP_HELPER_RESULT_UNKNOWN_REQUEST_VALUE = 2;
  /** <code>APP_HELPER_RESULT_ACTIVITY_NOT_FOUND = 3;</code> */
  public static final int APP_HELPER_RESULT_ACTIVITY_NOT_FOUND_VALUE = 3;
  /** <code>APP_HELPER_RESULT_INVALID_COMPONENT = 4;</code> */
  public static final int APP_HELPER_RESULT_INVALID_COMPONENT_VALUE = 4;
  /** <code>APP_HELPER_RESULT_NO_COMPANION_FOUND = 5;</code> */
  public static final int APP_HELPER_RESULT_NO_COMPANION_FOUND_VALUE = 5;
  /** <code>APP_HELPER_RESULT_TIMEOUT = 6;</code> */
  public static final int APP_HELPER_RESULT_TIMEOUT_VALUE = 6;
  /** <code>APP_HELPER_RESULT_ERROR_STARTING_ACTIVITY = 7;</code> */
  public static final int APP_HELPER_RESULT_ERROR_STARTING_ACTIVITY_VALUE = 7;
  /** <code>APP_HELPER_RESULT_CANNOT_DETERMINE_DEVICE_TYPE = 8;</code> */
  public static final int APP_HELPER_RESULT_CANNOT_DETERMINE_DEVICE_TYPE_VALUE = 8;
  /** <code>APP_HELPER_RESULT_UNAVAILABLE = 9;</code> */
  public static final int APP_HELPER_RESULT_UNAVAILABLE_VALUE = 9;
  /** <code>APP_HELPER_RESULT_TEMPORARILY_UNAVAILABLE = 10;</code> */
  public static final int APP_HELPER_RESULT_TEMPORARILY_UNAVAILABLE_VALUE = 10;
  /** <code>APP_HELPER_RESULT_INVALID_COMPANION = 11;</code> */
  public static final int APP_HELPER_RESULT_INVALID_COMPANION_VALUE = 11;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED has no real wire number, so calling getNumber on it throws
    // IllegalArgumentException instead of leaking the -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Kept as a deprecated alias that behaves exactly like forNumber, including returning null for
   * unknown numbers.
   */
  @java.lang.Deprecated
  public static AppHelperResultCode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Lookup is a plain switch, so any number outside 0 through 11 falls to default and returns
   * null. For example, forNumber(12) and forNumber(-1) both give null, and callers must check for
   * it.
   */
  public static AppHelperResultCode forNumber(int value) {
    switch (value) {
      case 0: return APP_HELPER_RESULT_UNSPECIFIED;
      case 1: return APP_HELPER_RESULT_SUCCESS;
      case 2: return APP_HELPER_RESULT_UNKNOWN_REQUEST;
      case 3: return APP_HELPER_RESULT_ACTIVITY_NOT_FOUND;
      case 4: return APP_HELPER_RESULT_INVALID_COMPONENT;
      case 5: return APP_HELPER_RESULT_NO_COMPANION_FOUND;
      case 6: return APP_HELPER_RESULT_TIMEOUT;
      case 7: return APP_HELPER_RESULT_ERROR_STARTING_ACTIVITY;
      case 8: return APP_HELPER_RESULT_CANNOT_DETERMINE_DEVICE_TYPE;
      case 9: return APP_HELPER_RESULT_UNAVAILABLE;
      case 10: return APP_HELPER_RESULT_TEMPORARILY_UNAVAILABLE;
      case 11: return APP_HELPER_RESULT_INVALID_COMPANION;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AppHelperResultCode>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Protobuf runtime lookups go through this map. findValueByNumber simply calls forNumber, so
   * unknown numbers yield null here too.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AppHelperResultCode> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AppHelperResultCode>() {
          @java.lang.Override
          public AppHelperResultCode findValueByNumber(int number) {
            return AppHelperResultCode.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return AppHelperResultCodeVerifier.INSTANCE;
  }

  /**
   * Lets the protobuf runtime check whether a number is a known code without building the enum
   * constant itself.
   */
  public static final class AppHelperResultCodeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          /**
           * The single shared verifier. The private constructor on the next line stops other
           * instances from being made.
           */
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppHelperResultCodeVerifier();
          private AppHelperResultCodeVerifier() {}
          @java.lang.Override
          public boolean isInRange(int number) {
            // In range means forNumber found a constant, so this is true exactly for 0 through 11
            // and false for -1 and 12.
            return AppHelperResultCode.forNumber(number) != null;
          }
        };

  /**
   * The number passed to the enum constructor. It is set once and read by getNumber.
   */
  private final int value;

  private AppHelperResultCode(int value) {
    this.value = value;
  }
}
