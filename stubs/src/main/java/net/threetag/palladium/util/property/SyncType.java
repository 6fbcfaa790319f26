// Stand-in for Palladium's SyncType: who a property's value would be sent to (kept only as a label, there is no network sync).
package net.threetag.palladium.util.property;

public enum SyncType {
    EVERYONE,
    SELF,
    NONE
}
