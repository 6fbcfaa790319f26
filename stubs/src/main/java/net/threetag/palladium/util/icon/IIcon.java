// Stand-in for Palladium's IIcon: something an ability can show as its icon (no drawing here).
package net.threetag.palladium.util.icon;

public interface IIcon {
}
