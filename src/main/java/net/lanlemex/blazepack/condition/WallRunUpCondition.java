/*
 * Condition that passes when the int under a configurable key in the player's persistent data
 * equals 2; it pairs with WallRunDownCondition, which reads the same default key and tests for 3.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;

public class WallRunUpCondition extends Condition {

    private final String key;

    public WallRunUpCondition(String key) {
        this.key = key;
    }

    @Override
    public boolean active(DataContext context) {
        Player player = context.getPlayer();
        // With no player in the context the result is false.
        if (player == null) return false;

        CompoundTag tag = player.getPersistentData();
        // Only exactly 2 passes; a value of 3 belongs to the downward condition.
        return tag.m_128451_(this.key) == 2;
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.WALL_RUN_UP.get();
    }

    public static class Serializer extends ConditionSerializer {

        @Override
        public Condition make(JsonObject json) {
            // Without data_name the key read is wall_run.
            String key = json.has("data_name") ? json.get("data_name").getAsString() : "wall_run";
            return new WallRunUpCondition(key);
        }

        @Override
        public String getDocumentationDescription() {
            return "True when wall running upward.";
        }
    }
}
