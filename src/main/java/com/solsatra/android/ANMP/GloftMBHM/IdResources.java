/*
 * Holds private static int fields with fixed values and no methods. The values lie between
 * 2131296256 and 2131296366 and are declared in no numeric order, so find a field by its name, not
 * by its place in the list. The fields are not final, so they are not compile-time constants and
 * javac does not inline them. The class offers no accessor for them.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public final class IdResources {
	private static int res7f090037 = 2131296311;
	private static int res7f09002c = 2131296300;
	private static int res7f090041 = 2131296321;
	private static int res7f090042 = 2131296322;
	private static int res7f090067 = 2131296359;
	private static int res7f090038 = 2131296312;
	private static int res7f09003e = 2131296318;
	private static int res7f09003a = 2131296314;
	private static int res7f090039 = 2131296313;
	private static int res7f09003f = 2131296319;
	private static int res7f090026 = 2131296294;
	private static int res7f090029 = 2131296297;
	private static int res7f090027 = 2131296295;
	private static int res7f090028 = 2131296296;
	private static int res7f090004 = 2131296260;
	private static int res7f09000a = 2131296266;
	private static int res7f090009 = 2131296265;
	private static int res7f09000c = 2131296268;
	private static int res7f090003 = 2131296259;
	private static int res7f090008 = 2131296264;
	private static int res7f090007 = 2131296263;
	private static int res7f09000f = 2131296271;
	private static int res7f09000d = 2131296269;
	private static int res7f09006b = 2131296363;
	private static int res7f09006c = 2131296364;
	private static int res7f09006d = 2131296365;
	private static int res7f09006a = 2131296362;
	private static int res7f090022 = 2131296290;
	private static int res7f09000b = 2131296267;
	private static int res7f09001a = 2131296282;
	private static int res7f090010 = 2131296272;
	private static int res7f09001b = 2131296283;
	private static int res7f09001f = 2131296287;
	private static int res7f09002b = 2131296299;
	private static int res7f090051 = 2131296337;
	private static int res7f090050 = 2131296336;
	private static int res7f090052 = 2131296338;
	private static int res7f09004a = 2131296330;
	private static int res7f09004c = 2131296332;
	private static int res7f090054 = 2131296340;
	private static int res7f090044 = 2131296324;
	private static int res7f090045 = 2131296325;
	private static int res7f090047 = 2131296327;
	private static int res7f090048 = 2131296328;
	private static int res7f090049 = 2131296329;
	private static int res7f09004f = 2131296335;
	private static int res7f09004b = 2131296331;
	private static int res7f090040 = 2131296320;
	private static int res7f09005e = 2131296350;
	private static int res7f090062 = 2131296354;
	private static int res7f090064 = 2131296356;
	private static int res7f09005b = 2131296347;
	private static int res7f090058 = 2131296344;
	private static int res7f090014 = 2131296276;
	private static int res7f090013 = 2131296275;
	private static int res7f09000e = 2131296270;
	private static int res7f090006 = 2131296262;
	private static int res7f090005 = 2131296261;
	private static int res7f09001e = 2131296286;
	private static int res7f090021 = 2131296289;
	private static int res7f090016 = 2131296278;
	private static int res7f090000 = 2131296256;
	private static int res7f090012 = 2131296274;
	private static int res7f090011 = 2131296273;
	private static int res7f090019 = 2131296281;
	private static int res7f090023 = 2131296291;
	private static int res7f090020 = 2131296288;
	private static int res7f09003b = 2131296315;
	private static int res7f09003c = 2131296316;
	private static int res7f09003d = 2131296317;
	private static int res7f09001c = 2131296284;
	private static int res7f09006e = 2131296366;
	private static int res7f090025 = 2131296293;
	private static int res7f090017 = 2131296279;
	private static int res7f090030 = 2131296304;
	private static int res7f090031 = 2131296305;
	private static int res7f090032 = 2131296306;
	private static int res7f090001 = 2131296257;
	private static int res7f090002 = 2131296258;
	private static int res7f090069 = 2131296361;
	private static int res7f09005d = 2131296349;
	private static int res7f090060 = 2131296352;
	private static int res7f090063 = 2131296355;
	private static int res7f090065 = 2131296357;
	private static int res7f09005c = 2131296348;
	private static int res7f090035 = 2131296309;
	private static int res7f09002a = 2131296298;
	private static int res7f090015 = 2131296277;
	private static int res7f090061 = 2131296353;
	private static int res7f090018 = 2131296280;
	private static int res7f090043 = 2131296323;
	private static int res7f090057 = 2131296343;
	private static int res7f09001d = 2131296285;
	private static int res7f090059 = 2131296345;
	private static int res7f090068 = 2131296360;
	private static int res7f090024 = 2131296292;
	private static int res7f09005a = 2131296346;
	private static int res7f090046 = 2131296326;
	private static int res7f09005f = 2131296351;
	private static int res7f09004e = 2131296334;
	private static int res7f09004d = 2131296333;
	private static int res7f090053 = 2131296339;
	private static int res7f09002d = 2131296301;
	private static int res7f090033 = 2131296307;
	private static int res7f09002f = 2131296303;
	private static int res7f09002e = 2131296302;
	private static int res7f090034 = 2131296308;
	private static int res7f090066 = 2131296358;
	private static int res7f090055 = 2131296341;
	private static int res7f090056 = 2131296342;
	private static int res7f090036 = 2131296310;
}
