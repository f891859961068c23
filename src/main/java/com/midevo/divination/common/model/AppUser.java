package com.midevo.divination.common.model;

import com.avos.avoscloud.AVUser;

/**
 * The app's cloud user, the _User class.
 */
public class AppUser extends AVUser {
}
