/*
 * Exposes one permission-name string constant through a nested permission class.
 */
package com.dl.hdfish;

@SuppressWarnings("all")
public final class Manifest {
  public static final class permission {
    public static final String hdfish="getui.permission.GetuiService.com.dl.hdfish";
  }
}
