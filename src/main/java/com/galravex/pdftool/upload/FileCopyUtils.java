/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.galravex.pdftool.upload;

public class FileCopyUtils {
}
