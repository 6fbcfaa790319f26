/*
 * Fills GlobalAlienRegistry with six fixed id–name pairs, where id 0 ("na") matches the value the
 * slot properties default to.
 */
package net.lanlemex.blazepack.registry;

public class BlazepackAliens {
    public static void init() {
        GlobalAlienRegistry.register(0, "na");
        GlobalAlienRegistry.register(1, "crystalface");
        GlobalAlienRegistry.register(2, "blazefoot");
        GlobalAlienRegistry.register(3, "yoshmu");
        GlobalAlienRegistry.register(4, "soundbyte");
        GlobalAlienRegistry.register(5, "flux");
    }
}
