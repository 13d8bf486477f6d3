/*
 * Permission name constants: a platform cross-user permission and this app's push-message
 * permission.
 */
package com.galmelio;

public  final class Manifest {

	public  static final class permission {
		public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
		public static final String JPUSH_MESSAGE = "com.galmelio.permission.JPUSH_MESSAGE";
	}
}
