/*
 * Declares an empty final holder class with no members yet.
 */
package com.priredor.tool;

public final class Constants {
}
