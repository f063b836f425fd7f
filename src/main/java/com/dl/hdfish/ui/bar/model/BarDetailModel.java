/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dl.hdfish.ui.bar.model;

public class BarDetailModel {
}
