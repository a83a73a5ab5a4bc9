// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): SDK error.
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception {
    private final ErrorCode errorCode;

    public DreamwinException(ErrorCode errorCode, String... messages) {
        super(String.join(" ", messages));
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() { return errorCode; }
}
