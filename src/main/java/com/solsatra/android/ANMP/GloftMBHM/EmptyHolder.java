/*
 * A final class with no fields or methods beyond its default constructor.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public final class EmptyHolder
{
}
