/*
 * Looks up resource ids by name at run time through Resources.getIdentifier, always in the calling
 * context's own package. Each public getter only fixes the resource type: layout, id, string,
 * drawable or anim. A name with no matching resource gives 0, and callers get that 0 back
 * unchanged.
 */
package com.solnevio.sdk.utils;

import android.content.Context;

/**
 * <h3>按名称取资源id</h3>
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }
}
