/*
 * Condition that passes when the int stored under a configurable key in the player's persistent
 * data equals 3. WallRunUpCondition reads the same default key but tests for 2, so for a given key
 * at most one of the two holds.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;

public class WallRunDownCondition extends Condition {

    private final String key;

    public WallRunDownCondition(String key) {
        this.key = key;
    }

    @Override
    public boolean active(DataContext context) {
        Player player = context.getPlayer();
        if (player == null) return false;

        CompoundTag tag = player.getPersistentData();
        // Any value other than 3, including whatever the tag yields for an absent key, makes this
        // false.
        return tag.m_128451_(this.key) == 3;
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.WALL_RUN_DOWN.get();
    }

    public static class Serializer extends ConditionSerializer {

        @Override
        public Condition make(JsonObject json) {
            // data_name picks the key to read; without it the key is wall_run.
            String key = json.has("data_name") ? json.get("data_name").getAsString() : "wall_run";
            return new WallRunDownCondition(key);
        }

        @Override
        public String getDocumentationDescription() {
            return "True when wall running downward.";
        }
    }
}
