/*
 * Receives conversion results: success with the save path, failure with a state, and progress.
 */
package com.galravex.pdftool.upload;

public interface FileConvertListener {
    void convertSuccess(String savePath);

    void convertFail(String message, FileConvertState fileConvertState);

    void convertProcess(Double process);

    void convertServerProcess();
}
