// Stand-in for the MSA OAID SDK (not served here): reports that no device ids are available.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();
    String getOAID();
    String getVAID();
    String getAAID();
}
