/*
 * Declares AppManager as an empty class with no fields or methods.
 */
package com.dl.hdfish.utils;

public class AppManager {
}
