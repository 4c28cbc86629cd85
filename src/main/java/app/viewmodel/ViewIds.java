/*
 * Exposes one view resource id as a static constant.
 */
package app.viewmodel;

public final class ViewIds {
    public static final int resourceId = com.selvetix.R.id.app_ui2;
}
