/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galravex.pdftool;

public class DataBindingTriggerClass {
}
