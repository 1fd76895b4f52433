/*
 * Holds a single static no-argument method whose body is empty.
 */
package com.galravex.pdftool.utils;

public class TestUtils {
    public static  void convert(){
    }
}
