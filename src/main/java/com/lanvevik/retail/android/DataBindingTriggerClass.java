/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanvevik.retail.android;

public class DataBindingTriggerClass {
}
