/*
 * Declares only an empty nested Advertisement type with no fields or behaviour.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class AdvertisementEntity {

    public static class Advertisement {

    }
}
