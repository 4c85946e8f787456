/*
 * Value holder pairing a display name with a drawable icon, both set by the constructor.
 */
package app.dialog;

import android.graphics.drawable.Drawable;

public class NamedIcon {
    public String name;
    public Drawable icon;

    public NamedIcon(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
