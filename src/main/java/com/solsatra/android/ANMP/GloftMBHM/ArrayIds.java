/*
 * Holds five private static int fields with fixed values from 2130968576 to 2130968580, and has no
 * methods.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public final class ArrayIds {
    private static int array7f040000 = 2130968576;
    private static int array7f040001 = 2130968577;
    private static int array7f040002 = 2130968578;
    private static int array7f040003 = 2130968579;
    private static int array7f040004 = 2130968580;
}
