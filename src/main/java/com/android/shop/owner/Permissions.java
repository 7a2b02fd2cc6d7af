/*
 * Declares the app's custom permission name as a string constant.
 */
package com.android.shop.owner;

public final class Permissions {
  public static final class PushPermission {
    public static final String JPUSH_MESSAGE = "com.android.shop.owner.permission.JPUSH_MESSAGE";
  }
}
