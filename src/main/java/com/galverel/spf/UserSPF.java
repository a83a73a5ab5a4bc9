package com.galverel.spf;

/** The galverel screens read the app's one user store (getInstance() returns it). */
public class UserSPF extends com.cyrevo.kaoyan.spf.UserSPF {
}
