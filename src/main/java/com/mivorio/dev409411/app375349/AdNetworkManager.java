/*
 * Chooses which banner ad network to show and forwards Activity lifecycle events to whichever
 * network objects exist. selectNetwork draws a random number from 0 to 99 and compares it with
 * cumulative cut-offs built from per-network percentages. getNextFallbackNetwork is the
 * AdFallbackListener callback that each chosen network gets as its listener; it walks network
 * indices upward from a shared counter. resetFallbackIndex or a fresh selection sets that counter
 * back to 0. All state is static, so every instance shares the same network objects, percentages
 * and fallback position. Only the AdMob and LeadBolt objects are created here, lazily through
 * their getters, and LeadBolt is switched off by a constant.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdNetworkManager implements AdFallbackListener {
    private static AdNetworkHandlerH handlerH;
    private static NoOpAdNetwork noOpAdNetwork;
    private static AdMobAdNetwork adMobNetwork;
    private static AdNetworkHandlerB handlerB;
    private static AdNetworkHandlerC handlerC;
    private static AdNetworkHandlerD handlerD;
    private static AdNetworkHandlerE handlerE;
    private static AdNetworkHandlerF handlerF;
    private static LeadBoltAdNetwork leadBoltNetwork;
    private static NoOpAdNetworkTwo noOpAdNetworkTwo;
    private static NoOpAdNetworkOne noOpAdNetworkOne;
    /**
     * Per-network shares out of 100. The value -1 means unset, which makes the sum miss 100 and
     * triggers the even split in selectNetwork.
     */
    private static int adMobPercentage = -1;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adZerkPercentage = -1;
    private static int media152Percentage = -1;
    private static int leadBoltPercentage = -1;
    private static int adIQuityPercentage = -1;
    private static int amazonPercentage = -1;
    private static int samsungAdHubPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int startAppPercentage = -1;
    private static int airpushPercentage = -1;
    private static int staticAdPercentage = -1;
    /**
     * Cumulative upper bounds for the random draw: a network is picked when the draw is below its
     * cut-off and not below the cut-offs checked before it. The value -1 marks a cut-off as not
     * computed.
     */
    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int media152CutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int startAppCutOff = -1;
    private static int airpushCutOff = -1;
    private static int staticAdCutOff = -1;
    private static boolean adMobDisabled = false;
    /**
     * While this is false, selectNetwork rebuilds the cut-offs from the percentages on each call;
     * setAdMobDisabled sets it back to false.
     */
    private static boolean percentagesInitialized = false;
    private static AdNetworkHandlerG handlerG;
    private static AdNetworkHandlerJ handlerJ;
    /**
     * Start index of the last fallback walk, where 1 is the AdMob slot and 4 the LeadBolt slot; 0
     * means no fallback has run since the last reset.
     */
    private static int currentFallbackIndex;
    private static final boolean leadBoltEnabled = false;
    private static final boolean adsEnabled = true;
    /**
     * Evaluated once at class load, while adMobDisabled is still false and leadBoltEnabled is
     * false, so it is max(1, 7) = 7 and does not follow later setAdMobDisabled calls.
     */
    private static final int maxNetworkIndex = Math.max(countEnabledNetworks(), 7);

    static  {
        currentFallbackIndex = 0;
    }

    /**
     * Forwards the create event to each network object that has been built, in a fixed order. The
     * null checks skip networks that were never created, so calling this before any network exists
     * does nothing.
     */
    static void onCreate(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onCreate(activity);
        }
        if (handlerB != null) {
            handlerB.onCreate(activity);
        }
        if (handlerC != null) {
            handlerC.onCreate(activity);
        }
        if (handlerD != null) {
            handlerD.onCreate(activity);
        }
        if (handlerE != null) {
            handlerE.onCreate(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onCreate(activity);
        }
        if (handlerF != null) {
            handlerF.onCreate(activity);
        }
        if (handlerG != null) {
            handlerG.onCreate(activity);
        }
        if (noOpAdNetwork != null) {
            noOpAdNetwork.onCreate(activity);
        }
        if (handlerH != null) {
            handlerH.onCreate(activity);
        }
        if (noOpAdNetworkOne != null) {
            noOpAdNetworkOne.onCreate(activity);
        }
        if (handlerJ != null) {
            handlerJ.onCreate(activity);
        }
        if (noOpAdNetworkTwo != null) {
            noOpAdNetworkTwo.onCreate(activity);
        }
    }

    // Changing the AdMob state invalidates all computed cut-offs.
    static void setAdMobDisabled(boolean adMobDisabled) {
        // Only a real change of the flag clears state, and the percentages themselves are kept.
        // The next selectNetwork therefore reapplies the even split only if the enabled shares no
        // longer sum to 100.
        if (adMobDisabled != AdNetworkManager.adMobDisabled) {
            percentagesInitialized = false;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            media152CutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            staticAdCutOff = -1;
            adMobCutOff = -1;
        }
        AdNetworkManager.adMobDisabled = adMobDisabled;
    }

    /**
     * Same order and null checks as onCreate, for the pause event.
     */
    static void onPause(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onPause(activity);
        }
        if (handlerB != null) {
            handlerB.onPause(activity);
        }
        if (handlerC != null) {
            handlerC.onPause(activity);
        }
        if (handlerD != null) {
            handlerD.onPause(activity);
        }
        if (handlerE != null) {
            handlerE.onPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(activity);
        }
        if (handlerF != null) {
            handlerF.onPause(activity);
        }
        if (handlerG != null) {
            handlerG.onPause(activity);
        }
        if (noOpAdNetwork != null) {
            noOpAdNetwork.onPause(activity);
        }
        if (handlerH != null) {
            handlerH.onPause(activity);
        }
        if (noOpAdNetworkOne != null) {
            noOpAdNetworkOne.onPause(activity);
        }
        if (handlerJ != null) {
            handlerJ.onPause(activity);
        }
        if (noOpAdNetworkTwo != null) {
            noOpAdNetworkTwo.onPause(activity);
        }
    }

    static void clear() {
    }

    /**
     * Same order and null checks as onCreate, for the destroy event.
     */
    static void onDestroy(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onDestroy(activity);
        }
        if (handlerB != null) {
            handlerB.onDestroy(activity);
        }
        if (handlerC != null) {
           handlerC.onDestroy(activity);
        }
        if (handlerD != null) {
            handlerD.onDestroy(activity);
        }
        if (handlerE != null) {
            handlerE.onDestroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDestroy(activity);
        }
        if (handlerF != null) {
            handlerF.onDestroy(activity);
        }
        if (handlerG != null) {
            handlerG.onDestroy(activity);
        }
        if (noOpAdNetwork != null) {
            noOpAdNetwork.onDestroy(activity);
        }
        if (handlerH != null) {
            handlerH.onDestroy(activity);
        }
        if (noOpAdNetworkOne != null) {
            noOpAdNetworkOne.onDestroy(activity);
        }
        if (handlerJ != null) {
            handlerJ.onDestroy(activity);
        }
        if (noOpAdNetworkTwo != null) {
            noOpAdNetworkTwo.onDestroy(activity);
        }
    }

    static void reset()
    {
    }

    /**
     * Counts AdMob unless it is disabled, plus LeadBolt when its constant is on. With the current
     * constants this is 1, or 0 after setAdMobDisabled(true).
     */
    private static int countEnabledNetworks() {
        int networkCount =  adMobDisabled ? 0 : 1;
        if (leadBoltEnabled) {
            networkCount++;
        }
        return networkCount;
    }

    /**
     * Creates the AdMob network on first use and returns the same instance afterwards, so
     * lifecycle forwarding reaches the object that selection handed out.
     */
    private static AdNetwork getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobAdNetwork();
        }
        return adMobNetwork;
    }

    private static AdNetwork getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltAdNetwork();
        }
        return leadBoltNetwork;
    }

    /**
     * Sets the counter back so that the next fallback call starts again at index 1.
     */
    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    /**
     * Moves to the network slot after the last one tried and binds that network into the parent
     * view tree.
     */
    @Override
    public final void getNextFallbackNetwork(View parent) {
        AdNetwork adNetwork = null;
        // A null parent leaves the counter unchanged and picks nothing.
        if (parent != null) {
            // The counter stores the start index of this walk, not where a network was found.
            // Trace with AdMob enabled: counter 0 gives index 1 and AdMob; the next call starts at
            // 2, runs to 7 without a match, and sets up no network.
            int adNetworkIndex = currentFallbackIndex + 1;
            currentFallbackIndex = adNetworkIndex;
            while (adNetworkIndex <= maxNetworkIndex) {
                if (!adMobDisabled && adNetworkIndex == 1) {
                    adNetwork = getAdMobNetwork();
                    break;
                }
                if (leadBoltEnabled && adNetworkIndex == 4) {
                    adNetwork = getLeadBoltNetwork();
                    break;
                }
                adNetworkIndex++;
            }
            // Points the picked network back at this manager and marks it as not yet shown.
            if (adNetwork != null) {
                adNetwork.listener = this;
                adNetwork.shown = false;
            }
            if (adNetwork != null) {
                // Looks up the network's layout inside parent; when the lookup finds no view,
                // setupView is not called.
                View view = ViewFinder.findView(parent, adNetwork.getLayoutId());
                if (view != null) {
                    adNetwork.setupView(view);
                }
            }
        }
    }

    /**
     * Returns the network to show for this request, or null when the draw falls past every cut-off
     * or no network is enabled.
     */
    public final AdNetwork selectNetwork() {
        AdNetwork adNetwork = null;
        if (adsEnabled) {
            // The draw is in 0..99 and is compared with the cut-offs below.
            int nextInt = new Random().nextInt(100);
            int enabledNetworkCount = countEnabledNetworks();
            int percentageSum = 0;
            if (!adMobDisabled) {
                percentageSum = adMobPercentage;
            }
            if (leadBoltEnabled) {
                percentageSum += leadBoltPercentage;
            }
            // Spread 100% evenly over the enabled networks when the configured shares don't add up.
            if (percentageSum != 100 && enabledNetworkCount > 0) {
                // Example with two enabled networks: share 50 and remainder 0, so each gets 50.
                // With only AdMob enabled, its share is 100. Any remainder goes to the first
                // enabled network, AdMob before LeadBolt.
                int remainder = 100 % enabledNetworkCount;
                int share;
                if (enabledNetworkCount == 1) {
                    share = 100;
                } else {
                    share = 100 / enabledNetworkCount;
                }
                if (!adMobDisabled) {
                    adMobPercentage = share + remainder;
                    remainder = 0;
                }
                if (leadBoltEnabled) {
                    leadBoltPercentage = share + remainder;
                }
            }
            // Cut-offs are running totals: AdMob 50 and LeadBolt 50 give cut-offs 50 and 100, so a
            // draw of 73 picks LeadBolt and a draw of 12 picks AdMob.
            if (!percentagesInitialized) {
                percentageSum = 0;
                if (!adMobDisabled) {
                    adMobCutOff = adMobPercentage;
                    percentageSum = adMobPercentage;
                }
                if (leadBoltEnabled) {
                    leadBoltCutOff = percentageSum + leadBoltPercentage;
                    percentageSum += leadBoltPercentage;
                }
            }
            // The enabled check runs before each comparison, so the cut-off of a disabled network
            // is never compared.
            if (!adMobDisabled && nextInt < adMobCutOff) {
                adNetwork = getAdMobNetwork();
            } else if (leadBoltEnabled && nextInt < leadBoltCutOff) {
                adNetwork = getLeadBoltNetwork();
            } else {
                adNetwork = null;
            }
            // Setting the counter to 0 means a later fallback walk starts from index 1, the AdMob
            // slot.
            if (adNetwork != null) {
                adNetwork.listener = this;
                adNetwork.shown = false;
                currentFallbackIndex = 0;
            }
        }
        return adNetwork;
    }

}
