/*
 * Holds private static int fields with fixed values and no methods. The values lie between
 * 2131099648 and 2131099706 and are declared out of numeric order, so look a field up by name, not
 * by position. Because the fields are not final, they are not compile-time constants and javac
 * does not inline them. The class offers no accessor for them.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public final class DimenIds {
    private static int dimen7f060026 = 2131099686;
    private static int dimen7f060027 = 2131099687;
    private static int dimen7f060028 = 2131099688;
    private static int dimen7f060023 = 2131099683;
    private static int dimen7f060030 = 2131099696;
    private static int dimen7f06001d = 2131099677;
    private static int dimen7f060025 = 2131099685;
    private static int dimen7f06001b = 2131099675;
    private static int dimen7f06001a = 2131099674;
    private static int dimen7f06001e = 2131099678;
    private static int dimen7f06001c = 2131099676;
    private static int dimen7f060019 = 2131099673;
    private static int dimen7f060032 = 2131099698;
    private static int dimen7f060033 = 2131099699;
    private static int dimen7f060031 = 2131099697;
    private static int dimen7f060034 = 2131099700;
    private static int dimen7f060036 = 2131099702;
    private static int dimen7f060035 = 2131099701;
    private static int dimen7f060037 = 2131099703;
    private static int dimen7f060029 = 2131099689;
    private static int dimen7f060021 = 2131099681;
    private static int dimen7f060020 = 2131099680;
    private static int dimen7f060024 = 2131099684;
    private static int dimen7f06002d = 2131099693;
    private static int dimen7f06002b = 2131099691;
    private static int dimen7f06002c = 2131099692;
    private static int dimen7f060006 = 2131099654;
    private static int dimen7f060022 = 2131099682;
    private static int dimen7f06002f = 2131099695;
    private static int dimen7f06002e = 2131099694;
    private static int dimen7f060038 = 2131099704;
    private static int dimen7f060039 = 2131099705;
    private static int dimen7f06002a = 2131099690;
    private static int dimen7f06003a = 2131099706;
    private static int dimen7f06000c = 2131099660;
    private static int dimen7f060009 = 2131099657;
    private static int dimen7f06000a = 2131099658;
    private static int dimen7f06000b = 2131099659;
    private static int dimen7f060008 = 2131099656;
    private static int dimen7f060007 = 2131099655;
    private static int dimen7f060018 = 2131099672;
    private static int dimen7f060017 = 2131099671;
    private static int dimen7f06000d = 2131099661;
    private static int dimen7f06000e = 2131099662;
    private static int dimen7f060010 = 2131099664;
    private static int dimen7f060011 = 2131099665;
    private static int dimen7f060012 = 2131099666;
    private static int dimen7f06000f = 2131099663;
    private static int dimen7f060013 = 2131099667;
    private static int dimen7f060015 = 2131099669;
    private static int dimen7f060016 = 2131099670;
    private static int dimen7f060014 = 2131099668;
    private static int dimen7f060000 = 2131099648;
    private static int dimen7f060003 = 2131099651;
    private static int dimen7f060004 = 2131099652;
    private static int dimen7f060005 = 2131099653;
    private static int dimen7f060002 = 2131099650;
    private static int dimen7f060001 = 2131099649;
    private static int dimen7f06001f = 2131099679;
}
