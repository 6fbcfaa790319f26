// Stand-in for Palladium's PalladiumProperties: its own player properties standing for the movement keys.
package net.threetag.palladium.util.property;

public class PalladiumProperties {

    public static final PalladiumProperty<Boolean> FORWARD_KEY_DOWN = new BooleanProperty("forward_key_down").sync(SyncType.EVERYONE);
    public static final PalladiumProperty<Boolean> LEFT_KEY_DOWN = new BooleanProperty("left_key_down").sync(SyncType.EVERYONE);
    public static final PalladiumProperty<Boolean> RIGHT_KEY_DOWN = new BooleanProperty("right_key_down").sync(SyncType.EVERYONE);
}
