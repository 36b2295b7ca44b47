package com.belvatix;

/**
 * Holds the app's own permission names as string constants, so code can refer to them without
 * repeating the literal.
 */
public final class Manifest {
    public static final class permission {
        
		/**
		 * Permission to receive Google Cloud Messaging.
		 */
		public static final String C2D_MESSAGE = "com.belvatix.permission.C2D_MESSAGE";
    }
}
