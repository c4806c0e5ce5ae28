package com.mivorio.dev409411.app375349;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's share intent and the activities that take it, one builder per model name.
 */
final class ShareIntentBuilder {
    private static final Map<String, ShareIntentBuilder> instances = new HashMap<String, ShareIntentBuilder>();

    private final Context context;
    private final Intent shareIntent;

    private ShareIntentBuilder(Context context) {
        this.context = context;
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
    }

    static synchronized ShareIntentBuilder getInstance(Context context, String modelName) {
        ShareIntentBuilder builder = instances.get(modelName);
        if (builder == null) {
            builder = new ShareIntentBuilder(context.getApplicationContext());
            instances.put(modelName, builder);
        }
        return builder;
    }

    /**
     * Read afresh on each call, so apps installed since are listed.
     */
    private List<ResolveInfo> getTargets() {
        return context.getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    /** The targets' labels, in the order of their indexes. */
    List<CharSequence> getTargetLabels() {
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo target : getTargets()) {
            labels.add(target.loadLabel(context.getPackageManager()));
        }
        return labels;
    }

    /**
     * The share intent aimed at the target at that index, or null for an unknown index.
     */
    Intent buildIntent(int index) {
        List<ResolveInfo> targets = getTargets();
        if (index < 0 || index >= targets.size()) {
            return null;
        }
        ActivityInfo activity = targets.get(index).activityInfo;
        Intent intent = new Intent(shareIntent);
        intent.setComponent(new ComponentName(activity.packageName, activity.name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
