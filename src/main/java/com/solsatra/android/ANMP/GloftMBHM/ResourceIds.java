/*
 * Holds drawable resource ids as private static int fields. Each field name is the hexadecimal
 * form of its decimal value. The fields are not final, so code inside this class could reassign
 * them, and the names would then no longer match. No method reads or exposes them here.
 */
package com.solsatra.android.ANMP.GloftMBHM;

// Drawable resource ids, named by their value
public final class ResourceIds {
	/**
	 * 2130837504 is 0x7f020000: 0x7f000000 (2130706432) plus 0x20000 (131072). Each later field is
	 * exactly one more than the field before it.
	 */
	private static int drawable7f020000 = 2130837504;
	private static int drawable7f020001 = 2130837505;
	private static int drawable7f020002 = 2130837506;
	private static int drawable7f020003 = 2130837507;
	private static int drawable7f020004 = 2130837508;
	private static int drawable7f020005 = 2130837509;
	private static int drawable7f020006 = 2130837510;
	private static int drawable7f020007 = 2130837511;
	private static int drawable7f020008 = 2130837512;
	private static int drawable7f020009 = 2130837513;
	/**
	 * Here the hexadecimal suffix passes 9 into a to f: 0x7f02000a is 2130837504 + 10 =
	 * 2130837514.
	 */
	private static int drawable7f02000a = 2130837514;
	private static int drawable7f02000b = 2130837515;
	private static int drawable7f02000c = 2130837516;
	private static int drawable7f02000d = 2130837517;
	private static int drawable7f02000e = 2130837518;
	private static int drawable7f02000f = 2130837519;
	/**
	 * After 0x7f02000f (…519) the value carries to 0x7f020010 (…520), so decimal and hexadecimal
	 * stay in step.
	 */
	private static int drawable7f020010 = 2130837520;
	private static int drawable7f020011 = 2130837521;
	private static int drawable7f020012 = 2130837522;
	private static int drawable7f020013 = 2130837523;
	private static int drawable7f020014 = 2130837524;
	private static int drawable7f020015 = 2130837525;
	private static int drawable7f020016 = 2130837526;
	private static int drawable7f020017 = 2130837527;
	private static int drawable7f020018 = 2130837528;
	private static int drawable7f020019 = 2130837529;
	private static int drawable7f02001a = 2130837530;
	private static int drawable7f02001b = 2130837531;
	private static int drawable7f02001c = 2130837532;
	private static int drawable7f02001d = 2130837533;
	private static int drawable7f02001e = 2130837534;
	private static int drawable7f02001f = 2130837535;
	private static int drawable7f020020 = 2130837536;
	private static int drawable7f020021 = 2130837537;
	private static int drawable7f020022 = 2130837538;
	private static int drawable7f020023 = 2130837539;
	private static int drawable7f020024 = 2130837540;
	private static int drawable7f020025 = 2130837541;
	private static int drawable7f020026 = 2130837542;
	private static int drawable7f020027 = 2130837543;
	private static int drawable7f020028 = 2130837544;
	private static int drawable7f020029 = 2130837545;
	private static int drawable7f02002a = 2130837546;
	private static int drawable7f02002b = 2130837547;
	private static int drawable7f02002c = 2130837548;
	private static int drawable7f02002d = 2130837549;
	private static int drawable7f02002e = 2130837550;
	private static int drawable7f02002f = 2130837551;
	private static int drawable7f020030 = 2130837552;
	private static int drawable7f020031 = 2130837553;
	private static int drawable7f020032 = 2130837554;
	private static int drawable7f020033 = 2130837555;
	private static int drawable7f020034 = 2130837556;
	private static int drawable7f020035 = 2130837557;
	private static int drawable7f020036 = 2130837558;
	private static int drawable7f020037 = 2130837559;
	private static int drawable7f020038 = 2130837560;
	private static int drawable7f020039 = 2130837561;
	private static int drawable7f02003a = 2130837562;
	private static int drawable7f02003b = 2130837563;
	private static int drawable7f02003c = 2130837564;
	private static int drawable7f02003d = 2130837565;
	private static int drawable7f02003e = 2130837566;
	private static int drawable7f02003f = 2130837567;
	/**
	 * 0x7f020040 is 2130837504 + 64, so the run from 0x7f020000 through 0x7f020040 holds 65
	 * consecutive ids.
	 */
	private static int drawable7f020040 = 2130837568;
}
