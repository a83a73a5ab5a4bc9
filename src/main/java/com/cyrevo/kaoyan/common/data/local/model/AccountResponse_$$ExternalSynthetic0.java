/*
 * Declares a public class in the local model package that holds no state or behavior.
 */
package com.cyrevo.kaoyan.common.data.local.model;

/**
 * Has no declared members, so it offers only the implicit default constructor.
 */
public class AccountResponse_$$ExternalSynthetic0 {
}
