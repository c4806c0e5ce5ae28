/*
 * Keeps one static set of ad network handlers and drives them as a group. dispatchCreate,
 * dispatchPause and dispatchDestroy pass an activity's lifecycle to each handler that has been
 * created, always in the same field order. All handles and the chain position are static, so every
 * instance of this class and every activity share them. getNextFallbackNetwork moves the shared
 * position forward and scans the chain for the next network. When it finds one, it points that
 * network's listener at this manager and sets the network up inside the banner view passed in.
 * resetFallbackIndex sends the scan back to its start.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.view.View;

/**
 * Manages the fallback chain for ad networks.
 */
@SuppressWarnings("unused")
public final class AdFallbackManager implements AdFallbackListener {
    // Holds the first instance of your network
    private static AdMobAdNetwork firstNetwork;

    // Holds the second instance of your network
    private static AdNetworkHandlerB secondNetwork;

    // Holds the third instance of your network
    private static AdNetworkHandlerC thirdNetwork;

    // Holds the fourth instance of your network
    private static AdNetworkHandlerD fourthNetwork;

    // Holds the fifth instance of your network
    private static AdNetworkHandlerE fifthNetwork;

    // Holds the LeadBolt network
    private static LeadBoltAdNetwork leadBoltNetwork;

    // Holds the sixth instance of your network
    private static AdNetworkHandlerF sixthNetwork;

    // Holds the seventh instance of your network
    private static AdNetworkHandlerG seventhNetwork;

    // Holds the eighth instance of your network
    private static AdNetworkHandlerH eighthNetwork;

    // Holds the empty class to stop ads from showing up.
    private static NoOpAdNetwork noOpNetwork;

    // Holds the ninth instance of your network
    private static NoOpAdNetworkOne ninthNetwork;

    // Holds the tenth instance of your network
    private static AdNetworkHandlerJ tenthNetwork;

    // Holds the eleventh instance of your network
    private static NoOpAdNetworkTwo eleventhNetwork;

    /**
     * Shared chain position for every instance. resetFallbackIndex sets it to 0, and each
     * getNextFallbackNetwork call with a non-null view adds one before scanning, so the first call
     * after a reset scans from 1.
     */
    private static int currentFallbackIndex;

    /**
     * Whether the fallback chain is enabled.
     */
    private static final boolean fallbackEnabled = false;

    /**
     * Verbose logging flag for the fallback chain.
     */
    private static final boolean verboseLogging = false;

    // Fallback chain indices
    private static int networkIndexA = -1;
    private static int networkIndexB = -1;
    private static int networkIndexC = -1;
    private static int networkIndexD = -1;
    private static int networkIndexE = -1;
    private static int networkIndexF = 0;
    private static int networkIndexG = -1;
    private static int networkIndexH = -1;
    private static int networkIndexI = -1;
    private static int networkIndexJ = -1;
    private static int networkIndexK = -1;
    private static int networkIndexL = -1;
    private static int networkIndexM = -1;
    private static int networkIndexN = -1;
    private static int networkIndexO = -1;
    private static int networkIndexP = -1;
    private static int networkIndexQ = -1;
    private static int networkIndexR = -1;
    private static int networkIndexS = -1;
    private static int networkIndexT = -1;
    private static int networkIndexU = -1;
    private static int networkIndexV = -1;
    private static int networkIndexW = -1;
    private static int networkIndexX = -1;
    private static int networkIndexY = -1;
    private static int networkIndexZ = -1;

    private static boolean initialized = false;

    // Highest index that takes part in the fallback chain.
    private static final int maxFallbackIndex = Math.max(fallbackEnabled ? 1 : 0, 7);


    /**
     * Calls onCreate on each non-null handle in declaration order. A handle that is still null is
     * skipped, not created, so only handles made earlier see the new activity.
     */
    static void dispatchCreate(final Activity context) {
        if (firstNetwork != null) {
            firstNetwork.onCreate(context);
        }
        if (secondNetwork != null) {
            secondNetwork.onCreate(context);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onCreate(context);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onCreate(context);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onCreate(context);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onCreate(context);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onCreate(context);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onCreate(context);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onCreate(context);
        }
        if (noOpNetwork != null) {
            noOpNetwork.onCreate(context);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onCreate(context);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onCreate(context);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onCreate(context);
        }
    }

    static void checkNetworks() {
    }

    /**
     * Passes onPause on in the same order as dispatchCreate and skips null handles.
     */
    static void dispatchPause(final Activity context) {
        if (firstNetwork != null) {
            firstNetwork.onPause(context);
        }
        if (secondNetwork != null) {
            secondNetwork.onPause(context);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onPause(context);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onPause(context);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onPause(context);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(context);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onPause(context);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onPause(context);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onPause(context);
        }
        if (noOpNetwork != null) {
            noOpNetwork.onPause(context);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onPause(context);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onPause(context);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onPause(context);
        }
    }

    static void clearNetworks() {
    }

    /**
     * Passes onDestroy on in the same order. The fields are not cleared afterwards, so the same
     * handles still receive later dispatch calls.
     */
    static void dispatchDestroy(final Activity context) {
        if (firstNetwork != null) {
            firstNetwork.onDestroy(context);
        }
        if (secondNetwork != null) {
            secondNetwork.onDestroy(context);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onDestroy(context);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onDestroy(context);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onDestroy(context);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDestroy(context);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onDestroy(context);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onDestroy(context);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onDestroy(context);
        }
        if (noOpNetwork != null) {
            noOpNetwork.onDestroy(context);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onDestroy(context);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onDestroy(context);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onDestroy(context);
        }
    }

    /**
     * Sets the shared position back to 0; because the field is static, this affects every
     * instance.
     */
    @Override
    public void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    @Override
    public void getNextFallbackNetwork(final View whichbannerview) {
        // With a null banner view the call does nothing, and the position does not move.
        if (whichbannerview != null) {

            // The position is raised before the scan, so the scan never starts where the previous
            // call left it; from 2, for example, it checks 3 through 7.
            currentFallbackIndex++;

            AdNetwork nextNetwork = null;

            // Scans upward to maxFallbackIndex and stops at the first position that yields a
            // network. A network is picked only when fallbackEnabled is true and the position
            // equals -1.
            for (int i = currentFallbackIndex; i <= maxFallbackIndex; i++) {
                // -1 is LeadBolt's place in the chain
                if (fallbackEnabled && i == -1) {
                    if (leadBoltNetwork == null) {
                        // Created on first selection and kept in the static field, so later
                        // selections and lifecycle dispatches use the same instance.
                        leadBoltNetwork = new LeadBoltAdNetwork();
                    }

                    nextNetwork = leadBoltNetwork;
                    break;
                }
            }

            if (nextNetwork != null) {
                // The chosen network can now reach this manager through the AdFallbackListener
                // methods, and it is flagged as shown.
                nextNetwork.listener = this;
                nextNetwork.shown = true;
            }

            if (nextNetwork != null) {
                // The view found for the network's layout id under whichbannerview goes to
                // setupView. If no view is found, setupView is skipped and the network stays
                // flagged as shown.
                final View view = ViewFinder.findView(whichbannerview, nextNetwork.getLayoutId());
                if (view != null) {
                    nextNetwork.setupView(view);
                }
            }
        }
    }
}
