// Stand-in for the BokeCC live SDK (com.bokecc.sdk.mobile.live): live error.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) { super(message); }
}
