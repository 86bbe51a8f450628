/**
 * Written by hand in the form the Android build generates (buildConfigField adsOpen).
 */
package com.bratetec.module_welfare;

public final class BuildConfig {
  // Field from build type: release
  public static final boolean adsOpen = true;
}
