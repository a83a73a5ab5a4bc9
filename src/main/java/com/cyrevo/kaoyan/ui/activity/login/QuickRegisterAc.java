/*
 * Reuses RegisterActivity's behaviour unchanged under a separate class name.
 */
package com.cyrevo.kaoyan.ui.activity.login;

public class QuickRegisterAc extends RegisterActivity {
}
