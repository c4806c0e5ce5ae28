/*
 * Picks the interstitial ad network for a request by comparing a random draw from 0 to 99 with a
 * cut-off. The AdMob share is forced to 100 on every call, so the draw always lands below the
 * cut-off and the single lazily created AdMob interstitial is returned. The clear and reset
 * methods have empty bodies and change no state.
 */
package com.mivorio.dev409411.app375349;

import java.util.Random;

public final class AdPercentageSelector {
    /**
     * Every other percentage and cut-off field copies this initial -1 at class load, so all of
     * them start at -1. Only adMobPercentage and adMobCutOff change later.
     */
    private static int adMobPercentage = -1;
    private static int millennialMediaPercentage = adMobPercentage;
    private static int mobPartnerPercentage = adMobPercentage;
    private static int tapgagePercentage = adMobPercentage;
    private static int amazonPercentage = adMobPercentage;
    private static int samsungAdHubPercentage = adMobPercentage;
    private static int appLovinPercentage = adMobPercentage;
    private static int startAppPercentage = adMobPercentage;
    private static int airpushPercentage = adMobPercentage;
    private static int appBrainPercentage = adMobPercentage;
    private static int adMobCutOff = adMobPercentage;
    private static int millennialMediaCutOff = adMobPercentage;
    private static int mobPartnerCutOff = adMobPercentage;
    private static int tapgageCutOff = adMobPercentage;
    private static int amazonCutOff = adMobPercentage;
    private static int samsungAdHubCutOff = adMobPercentage;
    private static int appLovinCutOff = adMobPercentage;
    private static int startAppCutOff = adMobPercentage;
    private static int airpushCutOff = adMobPercentage;
    private static boolean percentagesInitialized = false;
    private static AdMobInterstitialAdNetwork adMobNetwork;
    private static SecondaryInterstitialAdNetwork secondaryNetwork;
    private static TertiaryInterstitialAdNetwork tertiaryNetwork;
    private static QuaternaryInterstitialAdNetwork quaternaryNetwork;
    private static int mobileCorePercentage = adMobPercentage;
    private static int mobileCoreCutOff = adMobPercentage;
    private static int appBrainCutOff = adMobPercentage;

    public static InterstitialAdNetwork selectAdNetwork()
    {
        Random random = new Random();
        int nRandomValue = random.nextInt(100);
        InterstitialAdNetwork adNetwork = null;
        // Any value other than 100, including the initial -1, is replaced, so AdMob always takes
        // the full share.
        if(100 != adMobPercentage)
        {
            adMobPercentage = 100;
        }
        // percentagesInitialized stays false in this class, so the cut-off is copied from the
        // share on every call and is 100.
        if(!percentagesInitialized)
        {
            adMobCutOff = adMobPercentage;
        }
        // nextInt(100) returns at most 99, which is below 100, so this branch is always taken.
        if(nRandomValue < adMobCutOff)
        {
            // Created once and reused, so every request gets the same AdMob interstitial object.
            if ( adMobNetwork == null )
            {
                adMobNetwork = new AdMobInterstitialAdNetwork("ca-app-pub-0000000000000000/0000000000");
            }
            adNetwork = adMobNetwork;
        }
        else 
        {
            adNetwork = null;
        }
        if (adNetwork != null)
        {
            // Marks the returned network as chosen before handing it back.
            adNetwork.selected = true;
        }
        return adNetwork;
    }

    static void clear()
    {
    }

    static void reset()
    {
    }

    static void clearTertiaryAndSecondary()
    {
    }

    static void clearQuaternary()
    {
    }

    static void clearTertiaryAndQuaternary()
    {
    }

    static void clearSecondary()
    {
    }
}
