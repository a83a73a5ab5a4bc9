/*
 * Carries one boolean flag. The only constructor takes its initial value, and setUdapte can change
 * it later.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class RecordUpdateEntity {
    private boolean isUdapte;

    public RecordUpdateEntity(boolean b) {
        this.isUdapte=b;
    }

    public boolean isUdapte() {
        return isUdapte;
    }

    public void setUdapte(boolean udapte) {
        isUdapte = udapte;
    }
}
