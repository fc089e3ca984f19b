/*
 * Describes a navigation entry: a title or a title resource id, order and position values, a
 * target class or tag with optional Bundle arguments, and enabled and count values. Many
 * constructors fill different subsets of these fields and chain to each other, and any field a
 * constructor does not set keeps its Java default. The entry can be written to a Parcel, but only
 * the resource id, order, position and arguments are carried through it.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalveno.generic.DalveNoApplication;

import java.io.Serializable;

public class NavDestination implements Serializable, Parcelable {

    private String title;
    private Bundle args;
    private int titleResId, order, position;
    private Class<?> targetClass;
    private boolean enabled;
    private int count;
    private String tag;

    public NavDestination(int titleResId, int order) {
        // Resolves the title through DalveNoApplication.getInstance(), so the application instance
        // must exist before this constructor runs.
        this.title = DalveNoApplication.getInstance().getString(titleResId);
        this.titleResId = titleResId;
        this.order = order;
    }

    public NavDestination(int titleResId, int order, int position) {
        this(titleResId, order);
        this.position = position;
    }

    public NavDestination(int titleResId, int order, int position, int count) {
        this(titleResId, order);
        this.position = position;
        this.count = count;
    }

    public NavDestination(int titleResId, int order, int position, Bundle args) {
        this(titleResId, order, position);
        this.args = args;
    }

    public NavDestination(int titleResId, int order, int position, String tag, Bundle args) {
        this(titleResId, order, position);
        this.tag = tag;
        this.args = args;
    }

    /**
     * Unlike the other resource-id constructors, this one does not resolve title, which stays
     * null; the enabled constructors with a position resolve it afterwards.
     */
    public NavDestination(int titleResId, int order, boolean enabled) {
        this.titleResId = titleResId;
        this.order = order;
        this.enabled = enabled;
    }

    public NavDestination(int titleResId, int order, boolean enabled, int position) {
        this(titleResId, order, enabled);
        this.title = DalveNoApplication.getInstance().getString(titleResId);
        this.position = position;
    }

    public NavDestination(int titleResId, int order, boolean enabled, int position, Bundle args) {
        this(titleResId, order, enabled, position);
        this.args = args;
    }

    public NavDestination(String title, int order) {
        this.title = title;
        this.order = order;
    }

    public NavDestination(String title, int order, int position) {
        this(title, order);
        this.position = position;
    }

    /**
     * The second parameter is a position, not an order: this chains with order fixed at -1.
     */
    public NavDestination(String title, int position, Bundle args) {
        this(title, -1, position);
        this.args = args;
    }

    public NavDestination(String title, int order, Class<?> targetClass) {
        this.title = title;
        this.order = order;
        this.targetClass = targetClass;
    }

    public NavDestination(String title, int order, Class<?> targetClass, Bundle args) {
        this(title, order, targetClass);
        this.args = args;
    }

    public NavDestination(String title, int order, Class<?> targetClass, Bundle args, boolean enabled) {
        this(title, order, targetClass);
        this.args = args;
        this.enabled = enabled;
    }

    public NavDestination(String title, String tag, int order, Class<?> targetClass, boolean enabled) {
        this.title = title;
        this.tag = tag;
        this.order = order;
        this.targetClass = targetClass;
        this.enabled = enabled;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Title, target class, tag,
     * enabled and count are not in the parcel, so a rebuilt instance has them as null, false or 0.
     */
    private NavDestination(Parcel in) {
        this.titleResId = in.readInt();
        this.order = in.readInt();
        this.position = in.readInt();
        this.args = in.readParcelable(Bundle.class.getClassLoader());
    }

    /**
     * createFromParcel always builds a plain NavDestination, so a subclass such as IntentNavItem
     * comes back without its own fields.
     */
    public static final Creator<NavDestination> CREATOR = new Creator<NavDestination>() {
        @Override
        public NavDestination createFromParcel(Parcel in) {
            return new NavDestination(in);
        }

        @Override
        public NavDestination[] newArray(int size) {
            return new NavDestination[size];
        }
    };

    public Bundle getArgs() {
        return args;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getPosition() {
        return position;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, because a Parcel is read back by
        // position, not by name.
        dest.writeInt(this.titleResId);
        dest.writeInt(this.order);
        dest.writeInt(this.position);
        dest.writeParcelable(this.args, flags);
    }
}
