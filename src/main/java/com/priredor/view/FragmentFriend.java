/*
 * Declares an empty class with no fields or methods.
 */
package com.priredor.view;

public class FragmentFriend {
}
