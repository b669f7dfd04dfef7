package com.live.poundituser;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Holds the C2D_MESSAGE permission name, prefixed with the app's package name.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.live.poundituser.permission.C2D_MESSAGE";
  }
}
