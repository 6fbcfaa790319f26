// Stand-in for Palladium's SyncType: who a property's value is sent to; the client tick copies EVERYONE and SELF values
// from the server player to the local player.
package net.threetag.palladium.util.property;

public enum SyncType {
    EVERYONE,
    SELF,
    NONE
}
