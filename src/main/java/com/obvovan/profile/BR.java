/*
 * Holds the numeric id of the viewModel binding variable, here 1.
 */
package com.obvovan.profile;

public class BR {
  public static final int viewModel = 1;
}
